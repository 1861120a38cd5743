/*
 * Sets the active network of Robolectric's connectivity shadow to Wi-Fi, then mobile, then none,
 * and checks the code NetworkUtils.getConnectionType returns for each.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** getConnectionType: 1 Wi-Fi, 2 mobile, 0 none. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTypeTest {

    @Test
    public void wifiMobileAndNone() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Both network infos are connected and differ only in type: TYPE_WIFI gives 1 and
        // TYPE_MOBILE gives 2.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, NetworkUtils.getConnectionType(context));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, NetworkUtils.getConnectionType(context));

        // No active network at all gives 0.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils.getConnectionType(context));
    }
}
