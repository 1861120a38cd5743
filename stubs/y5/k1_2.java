// Stand-in for one kind of extraction task of Play Core asset packs (internal, not served).
package y5;

public class k1_2 extends w0_2 {
    public Object c;
    public Object e;
    public Object f;
}
