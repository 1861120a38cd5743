// Stand-in for the failure-listener holder of Play Core tasks (not served).
package g6;

public class g_2 {
    public final Object c = new Object();
    public Object d;
}
