// Stand-in for the asset pack manager of Play Core asset packs (internal, not served).
package y5;

public class p_2 {
    public v0_2 g;
    public l0_2 h;
}
