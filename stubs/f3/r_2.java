// Stand-in for the TransportContext (b() = backend name, d() = priority) of Google's datatransport runtime (internal, not served).
package f3;

public abstract class r_2 {
    public abstract String b();

    public abstract Object d();
}
