// Stand-in for the PriorityMapping of Google's datatransport runtime (internal, not served); every priority maps to 0.
package q3;

public final class a_2 {
    public static int a(Object priority) {
        return 0;
    }
}
