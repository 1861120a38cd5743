// Stand-in for the asset pack state store of Play Core asset packs (internal, not served).
package y5;

public interface a2_2 {
    void c(int sessionId);
}
