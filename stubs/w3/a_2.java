// Stand-in for a thread helper of Google Play services (internal); b() tells whether this is the main thread.
package w3;

import android.os.Looper;

public final class a_2 {
    public static boolean b() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
