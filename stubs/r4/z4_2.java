// Stand-in for the measurement screen info of Google Play services measurement (internal, not served).
package r4;

public class z4_2 {
    public long c;
    public String a;
    public String b;
}
