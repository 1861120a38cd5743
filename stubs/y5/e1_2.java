// Stand-in for one kind of extraction task of Play Core asset packs (internal, not served).
package y5;

public class e1_2 extends w0_2 {
    public Object c;
    public Object d;
    public Object e;
}
