// Stand-in for the connection's queued-request runner of Google Play services cloud messaging IPC (internal, not served); it runs nothing.
package app.tasks;

public class k_2 implements Runnable {
    public k_2(n_2 connection, int kind) {
    }

    @Override
    public void run() {
    }
}
