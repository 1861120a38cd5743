// Stand-in for the messenger connection of Google Play services cloud messaging IPC (internal, not served).
package app.tasks;

import java.util.concurrent.Executor;

public abstract class n_2 {
    public o_2 e;
    public int c;
    public Client h;

    public abstract void a(int code, String message);

    public static class Client {
        public Executor b;
    }
}
