// Stand-in for the measurement app metadata of Google Play services measurement (internal, not served).
package r4;

public class l6_2 {
    public String c_4;
}
