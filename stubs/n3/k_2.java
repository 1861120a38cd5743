// Stand-in for a SQLiteEventStore lambda of Google's datatransport runtime (internal, not served); it reads nothing.
package n3;

public final class k_2 implements l_2.b_2 {
    public k_2(l_2 store, int kind) {
    }

    @Override
    public Object apply(Object input) {
        return null;
    }
}
