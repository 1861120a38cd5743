// Stand-in for the Uploader with its WorkScheduler (d) of Google's datatransport runtime (internal, not served).
package m3;

public class e_2 {
    public Scheduler d;

    public interface Scheduler {
        void b(f3.r_2 context, int attempt);
    }
}
