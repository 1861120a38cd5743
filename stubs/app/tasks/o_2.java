// Stand-in for the messenger wrapper of Google Play services cloud messaging IPC (internal, not served).
package app.tasks;

import android.os.IBinder;
import android.os.RemoteException;

public class o_2 {
    public o_2(IBinder binder) throws RemoteException {
    }
}
