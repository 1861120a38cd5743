// Stand-in for a Play Core asset-pack store call (internal, not served).
package androidx.appcompat.widget;

import android.os.Bundle;

public class z_2 {
    public z_2(y5.v0_2 store, Bundle bundle) {
    }
}
