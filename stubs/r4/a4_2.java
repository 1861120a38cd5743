// Stand-in for the measurement service implementation of Google Play services measurement (internal, not served).
package r4;

public class a4_2 {
    public e6_2 c;
}
