// Stand-in for a measurement scheduled task of Google Play services measurement (internal, not served).
package r4;

public abstract class k_2 {
    public long c;

    public abstract void b();
}
