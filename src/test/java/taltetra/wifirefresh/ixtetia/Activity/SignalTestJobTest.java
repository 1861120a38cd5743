/*
 * Tests the signal screen against a faked Wi-Fi connection. @Before grants location permissions
 * and installs a WifiInfo in the COMPLETED supplicant state at -55 dBm; rssi() changes the value
 * by installing the info again. One test starts polling from the tools tab, records a reading,
 * watches a drop and stops; the other calls updateSignalStrength directly to check each band
 * boundary.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fixwifi.repairtool.mywifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignalTestJobTest {
    private WifiInfo info;

    @Before
    public void connectedWifi() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        rssi(-55);
    }

    /**
     * The info is installed again on every change, so the screen's next read from WifiManager
     * returns the new RSSI.
     */
    private void rssi(int value) {
        shadowOf(info).setRssi(value);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * After the tools tab click, 2 s of looper time pass before the signal test entry is clicked.
     */
    private static WifiSignalTestActivity openFromToolsTab() {
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        main.findViewById(R.id.tab_tools).performClick();
        idle(2000);
        main.findViewById(R.id.tools_signaltest_ll).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WifiSignalTestActivity.class, intent).setup().get();
    }

    @Test
    public void pollsRecordsAndStops() {
        WifiSignalTestActivity screen = openFromToolsTab();
        TextView band = screen.findViewById(R.id.signaltest_value_strength);

        // The first start click begins polling: after 1 s of looper time, -55 dBm shows as "good"
        // and the speedometer reads -55.
        screen.findViewById(R.id.signaltest_card_start).performClick();
        idle(1000);
        assertEquals("good", band.getText().toString());
        assertEquals(-55f, screen.speedometer.getSpeed(), 0f);

        // Record adds the current reading as a single history row, written as "-55 dBm".
        screen.findViewById(R.id.signaltest_card_record).performClick();
        idle(100);
        RecyclerView history = screen.findViewById(R.id.signaltesthistory_rv);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("-55 dBm", ((TextView) history.getChildAt(0).findViewById(R.id.textview_dbm)).getText().toString());

        // -120 dBm is below the weakest band, so the next poll shows "no signal", which proves
        // polling continues after the record.
        rssi(-120);
        idle(1000);
        assertEquals("no signal", band.getText().toString());

        // A second click on the start card stops polling and resets the speedometer to 0 and the
        // label to "Strength".
        screen.findViewById(R.id.signaltest_card_start).performClick();
        idle(100);
        assertEquals(0f, screen.speedometer.getSpeed(), 0f);
        assertEquals("Strength", band.getText().toString());
    }

    @Test
    public void bandsHaveInclusiveLowerBounds() {
        WifiSignalTestActivity screen = Robolectric.buildActivity(WifiSignalTestActivity.class).setup().get();
        TextView band = screen.findViewById(R.id.signaltest_value_strength);
        // The pairs sit on both sides of each boundary: -50 is excellent and -51 good, -60 good
        // and -61 fair, -70 fair and -71 weak, -100 weak and -101 no signal. So each band includes
        // its lower bound.
        int[] rssi = {-50, -51, -60, -61, -70, -71, -100, -101};
        String[] expected = {"excellent", "good", "good", "fair", "fair", "weak", "weak", "no signal"};
        for (int i = 0; i < rssi.length; i++) {
            rssi(rssi[i]);
            screen.updateSignalStrength();
            assertEquals(rssi[i] + " dBm", expected[i], band.getText().toString());
        }
    }
}
