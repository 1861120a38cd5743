// Stand-in for the measurement scheduler host of Google Play services measurement (internal, not served).
package r4;

public abstract class c4_2 {
    public abstract Object f();

    public abstract Worker b();

    public interface Worker {
        void s(Runnable runnable);
    }
}
