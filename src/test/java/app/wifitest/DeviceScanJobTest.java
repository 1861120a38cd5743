/*
 * Robolectric tests of the device scan. The first fakes DHCP info on loopback addresses, opens the
 * scan from the tools tab and waits for the background scan. It then checks the listed devices,
 * the gateway published to NetworkChecker, the own-device label and the detail screen. The second
 * checks the /24 address list on its own.
 */
package app.wifitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.NetworkChecker;

import fixwifi.repairtool.mywifi.R;
import model.WifiEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Activity.WifiDiscoveryDetailActivity;
import taltetra.wifirefresh.ixtetia.Activity.Wifi_Detector_Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanJobTest {
    /** 127.0.0.5 as the Wi-Fi manager reports it (first octet in the low byte). */
    private static final int OWN_IP = 127 | (5 << 24);

    @Test
    public void listsAnsweringDevicesAndOpensDetails() throws Exception {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = OWN_IP;
        dhcp.gateway = 127 | (1 << 24);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);

        Activity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        main.findViewById(R.id.tab_tools).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.discovery).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built from the recorded intent, since Robolectric does not launch started activities;
        // setup runs onCreate, which starts the scan.
        Wifi_Detector_Fragment screen = Robolectric.buildActivity(Wifi_Detector_Fragment.class, intent).setup().get();
        // Waits up to 600 times 100 ms, a minute at most. The scan runs on its own thread, and
        // idling the main looper delivers its runOnUiThread update, which fills devices in one
        // step.
        for (int i = 0; i < 600 && screen.devices.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> ips = new ArrayList<>();
        for (WifiEntry device : screen.devices) {
            ips.add(device.ip);
        }
        assertTrue(ips.toString(), ips.contains("127.0.0.1") && ips.contains("127.0.0.5"));
        int own = ips.indexOf("127.0.0.5");
        assertEquals(Build.MODEL, screen.devices.get(own).name);
        assertEquals("127.0.0.1", NetworkChecker.hotspotIp);

        RecyclerView list = screen.findViewById(R.id.devices_recyclerview);
        // Scrolling makes sure the own row is bound before its view holder is looked up.
        list.scrollToPosition(own);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(own);
        // The own device's signal text ends with the wifidetect_mydevice string.
        assertTrue(((TextView) row.itemView.findViewById(R.id.textview_dbm)).getText().toString()
                .endsWith(screen.getString(R.string.wifidetect_mydevice)));
        row.itemView.performClick();
        // Tapping the row starts the detail screen with the device's extras.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        Activity detailScreen = Robolectric.buildActivity(WifiDiscoveryDetailActivity.class, detail).setup().get();
        assertEquals(Build.MODEL, ((TextView) detailScreen.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("127.0.0.5", ((TextView) detailScreen.findViewById(R.id.detail_ip)).getText().toString());
        // The address extra matches the entry's address field.
        assertEquals(screen.devices.get(own).address,
                ((TextView) detailScreen.findViewById(R.id.detail_address)).getText().toString());
    }

    @Test
    public void subnetWalkTriesEveryHostOfTheSlash24() {
        List<String> tried = Wifi_Detector_Fragment.subnetAddresses(192 | (168 << 8) | (1 << 16) | (37 << 24));
        assertEquals(254, tried.size());
        assertEquals("192.168.1.1", tried.get(0));
        assertEquals("192.168.1.254", tried.get(253));
        assertTrue(tried.contains("192.168.1.37"));
    }
}
