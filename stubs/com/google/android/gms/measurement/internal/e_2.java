// Stand-in for the measurement service interface of Google Play services measurement (internal, not served).
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

public interface e_2 {
    void l(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
