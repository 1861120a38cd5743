// Stand-in for the SynchronizationGuard with its CriticalSection (a_2) of Google's datatransport runtime (internal, not served).
package o3;

public interface b_2 {
    interface a_2<T> {
        T c();
    }
}
