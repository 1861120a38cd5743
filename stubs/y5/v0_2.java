// Stand-in for the asset pack store of Play Core asset packs (internal, not served).
package y5;

public abstract class v0_2 {
    public abstract Object b(androidx.appcompat.widget.z_2 call);
}
