// Stand-in for the measurement bundle receiver of Google Play services measurement (internal, not served).
package l4;

public interface s0_2 {
}
