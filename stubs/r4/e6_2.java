// Stand-in for the measurement service core of Google Play services measurement (internal, not served).
package r4;

import java.util.List;

public abstract class e6_2 {
    public List<Runnable> p;

    public abstract void a();

    public abstract l6_2 z(String packageName);

    public abstract void n(b_2 property, l6_2 appData);

    public abstract void r(b_2 property, l6_2 appData);

    public abstract Worker b();

    public abstract void g();

    public abstract void J(l6_2 appData);

    public abstract void u();

    public interface Worker {
        void i();
    }
}
