// Stand-in for the measurement service connection of Google Play services measurement (internal, not served).
package r4;

public class l5_2 {
    public com.google.android.gms.measurement.internal.o_2 e;
}
