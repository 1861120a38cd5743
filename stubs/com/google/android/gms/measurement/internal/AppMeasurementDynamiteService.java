// Stand-in for the measurement service of Google Play services measurement (internal, not served).
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public MeasurementHost c_4;
}
