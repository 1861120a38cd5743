// Stand-in for the measurement conditional user property of Google Play services measurement (internal, not served).
package r4;

public class b_2 {
    public Value e;
    public String c_4;

    public interface Value {
        Object q();
    }
}
