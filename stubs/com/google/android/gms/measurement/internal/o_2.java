// Stand-in for the measurement service client of Google Play services measurement (internal, not served).
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

public abstract class o_2 {
    public e_2 d;
    public MeasurementHost a;

    public abstract void t();

    // What a lost service connection does to the client is not known; nothing here.
    public static void w(o_2 client, ComponentName name) {
    }
}
