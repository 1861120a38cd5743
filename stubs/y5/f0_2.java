// Stand-in for one kind of extraction task of Play Core asset packs (internal, not served).
package y5;

public class f0_2 extends w0_2 {
}
