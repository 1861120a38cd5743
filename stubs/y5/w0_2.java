// Stand-in for an extraction task of Play Core asset packs (internal, not served).
package y5;

public class w0_2 {
    public int b;
}
