// Stand-in for the asset pack extraction error of Play Core asset packs (internal, not served).
package y5;

public class k0_2 extends RuntimeException {
    public int c;
}
