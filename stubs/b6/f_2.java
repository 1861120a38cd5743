// Stand-in for the Play Core logger (internal, not served).
package b6;

import android.util.Log;

import java.util.Locale;

public class f_2 {
    public void a(String format, Object... args) {
        Log.i("PlayCore", String.format(Locale.US, format, args));
    }

    public void b(String format, Object... args) {
        Log.e("PlayCore", String.format(Locale.US, format, args));
    }

    public void e(String format, Object... args) {
        Log.d("PlayCore", String.format(Locale.US, format, args));
    }
}
