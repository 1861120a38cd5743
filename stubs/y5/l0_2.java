// Stand-in for the extractor looper of Play Core asset packs (internal, not served).
package y5;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class l0_2 {
    public static b6.f_2 k = new b6.f_2();
    public AtomicBoolean j = new AtomicBoolean(false);
    public Source i;
    public Store h;
    public Handler<f0_2> b;
    public Handler<o1_2> c;
    public Handler<c1_2> d;
    public Handler<e1_2> e;
    public Handler<h1_2> f;
    public Handler<k1_2> g;

    public abstract void a(int sessionId, Exception error);

    public interface Source {
        w0_2 a();
    }

    public interface Store {
        Object E();
    }

    public interface Handler<T> {
        void a(T task);
    }
}
