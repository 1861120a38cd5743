// Stand-in for a broadcast handler of Play Core asset packs (internal, not served).
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.Intent;

public class h_2 {
    public Context c_4;
    public Receiver b;

    public interface Receiver {
        void a(Context context, Intent intent);
    }
}
