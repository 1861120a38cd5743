/*
 * Robolectric tests that drive the channel analysis tool from the main screen. tapAnalysisTool
 * opens the tools tab and taps the analysis entry, after which the started intent is read and the
 * analysis activity is built from it. The first test feeds four fake scan results and checks the
 * rows, channel numbers, the WPA3 label and row expansion. The second checks that without location
 * permission only a permission request starts, and the third pins SignalUtils.toChannel at band
 * edges. The settings-client shadow makes the location check report success.
 */
package app.wifitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import fixwifi.repairtool.mywifi.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowScanResult;
import signal.SignalUtils;
import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Activity.Wifi_ChannelAnalysisActivity;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChannelAnalysisJobTest.LocationOnSettingsClient.class)
public class ChannelAnalysisJobTest {

    /** Play services' location settings check, answering "location is on". */
    @Implements(SettingsClient.class)
    public static class LocationOnSettingsClient {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            // Returns an already completed task, so listeners on the location check run without
            // waiting.
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
        }
    }

    private Activity tapAnalysisTool() {
        Activity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        main.findViewById(R.id.tab_tools).performClick();
        // Runs main-looper work scheduled up to two seconds ahead, so the tools tab is shown
        // before its analysis entry is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.tools_analysis_ll).performClick();
        // Flushes the click's queued work so that a started activity or permission request is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void listsNetworksInRangeWithTheirChannels() {
        // Granted before the tap; the permission test leaves them out and so takes the request
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Frequencies of 2412, 2437, 5180 and 2462 MHz are channels 1, 6, 36 and 11.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home", "00:11:22:33:44:01", "[WPA2-PSK-CCMP]", -40, 2412),
                ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:02", "[ESS]", -60, 2437),
                ShadowScanResult.newInstance("Office", "00:11:22:33:44:03", "[WEP]", -70, 5180),
                ShadowScanResult.newInstance("Flat", "00:11:22:33:44:04", "[RSN-SAE-CCMP][ESS]", -75, 2462)));

        // Robolectric records started activities without launching them, so the screen is built by
        // hand from the recorded intent.
        Intent intent = shadowOf(tapAnalysisTool()).getNextStartedActivity();
        assertEquals(Wifi_ChannelAnalysisActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(Wifi_ChannelAnalysisActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.channel_recyclerview);
        // One row per scan result, in scan order.
        assertEquals(4, list.getChildCount());
        // The Flat network's raw [RSN-SAE-CCMP][ESS] capabilities must display as the label WPA3.
        assertEquals("WPA3", ((TextView) list.getChildAt(3).findViewById(R.id.capabilities_textView)).getText().toString());
        // Only the first three rows are checked here; Flat at 2462 MHz would show channel 11.
        String[] channels = {"1", "6", "36"};
        for (int i = 0; i < 3; i++) {
            assertEquals(channels[i], ((TextView) list.getChildAt(i).findViewById(R.id.channel_textView)).getText().toString());
        }
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.ssid__bssid_textView)).getText().toString());

        View row = list.getChildAt(1);
        // Rows start collapsed; tapping the main area shows the sub layout.
        assertEquals(View.GONE, row.findViewById(R.id.sub_layout).getVisibility());
        row.findViewById(R.id.main_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after the click, since rebinding can give the position a different view.
        View expanded = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.sub_layout).getVisibility());
        // The expanded row shows the frequency with a MHz unit.
        assertEquals("2437 MHz", ((TextView) expanded.findViewById(R.id.frequency_textView)).getText().toString());
    }

    @Test
    public void withoutLocationPermissionAsksForItAndOpensNothing() {
        Activity main = tapAnalysisTool();
        // Robolectric reports a permission request as a started activity with this action; the
        // null that follows shows the analysis screen was not opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void toChannelCoversBothBands() {
        // 2.4 GHz channels 1 to 13 are 5 MHz apart starting from 2412, so 2472 gives 13, while
        // 2484 is the separate channel 14. In the 5 GHz band, 5180 gives 36 and 5825 gives 165,
        // each computed as (f - 5000) / 5.
        assertEquals(1, SignalUtils.toChannel(2412));
        assertEquals(13, SignalUtils.toChannel(2472));
        assertEquals(14, SignalUtils.toChannel(2484));
        assertEquals(36, SignalUtils.toChannel(5180));
        assertEquals(165, SignalUtils.toChannel(5825));
    }
}
