/*
 * Exercises the Wi-Fi list screen opened from the main screen's tools tab, its connect dialog, and
 * the connector that joins a network, using Robolectric's Wi-Fi, connectivity and location
 * shadows. Every test starts with location allowed, GPS on, Wi-Fi on and two scanned networks.
 * Tapping a secured network opens a dialog whose connect asks the connectivity manager for a
 * network through a specifier, and requested reads that specifier back from the shadow by
 * reflection. Supplicant state broadcasts play the system's answer, letting the tests drive a
 * wrong-password retry and a successful connection.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ConnectResultListener;
import app.network.ConnectWifiDialog;
import app.network.WifiConnector;
import fixwifi.repairtool.mywifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WifiNetworksJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    /**
     * The signal is fixed at -50 dBm and only SSID and capabilities vary; the screen's security
     * label follows the bracketed capabilities text.
     */
    private static ScanResult scan(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = -50;
        return result;
    }

    private static void idle() {
        // Advances the main looper 100 ms so posted work and broadcast receivers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Before
    public void wifiOnWithNetworks() {
        // Location permission and an enabled GPS provider are set before any screen opens; each
        // test then sees Wi-Fi on and two networks, a WPA2 one at position 0 and an open one at
        // position 1.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(scan("HomeNet", "[WPA2-PSK-CCMP][ESS]"), scan("Cafe", "[ESS]")));
    }

    private static RWiFIActivity openFromToolsTab() {
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        main.findViewById(R.id.tab_tools).performClick();
        // The tools tab is clicked first, and two seconds of looper time pass before the detect
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.detect).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RWiFIActivity.class, intent).setup().get();
    }

    private static ConnectWifiDialog tapNetwork(RWiFIActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.wifilist_list);
        // The dialog the tap opened is taken as the latest one shown; a tap that opens no dialog
        // leaves an older dialog as the latest.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return (ConnectWifiDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void wifiOffShowsEnableLayoutAndEnableTurnsItOn() {
        // Wi-Fi is off before the screen opens, so the screen shows the enable layout in place of
        // results.
        wifi.setWifiEnabled(false);
        RWiFIActivity screen = openFromToolsTab();
        assertEquals(View.VISIBLE, screen.enableLayout.getVisibility());
        assertEquals(View.GONE, screen.resultsLayout.getVisibility());
        screen.findViewById(R.id.wifilist_enable).performClick();
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void listsNetworksAndConnectsWithThePassphrase() {
        RWiFIActivity screen = openFromToolsTab();
        RecyclerView list = screen.findViewById(R.id.wifilist_list);
        assertEquals(View.VISIBLE, screen.resultsLayout.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Cafe", ((TextView) row.findViewById(R.id.wifirow_name)).getText().toString());
        // Cafe's capabilities, [ESS], name no security, so its row reads Open.
        assertEquals("Open", ((TextView) row.findViewById(R.id.wifirow_security)).getText().toString());

        ConnectWifiDialog dialog = tapNetwork(screen, 0);
        assertTrue(dialog.isShowing());
        assertEquals("HomeNet", dialog.nameText.getText().toString());
        dialog.passwordEdit.setText("secret123");
        dialog.rootView.findViewById(R.id.dialog_wifi__tv_connect).performClick();

        WifiNetworkSpecifier specifier = requested(dialog);
        assertEquals("HomeNet", specifier.ssidPatternMatcher.getPath());
        // The passphrase reaches the specifier's configuration in double quotes, the form
        // WifiConfiguration keeps a passphrase in.
        assertEquals("\"secret123\"", specifier.wifiConfiguration.preSharedKey);

        // An open network starts the detail screen rather than a password dialog.
        tapNetwork(screen, 1);
        assertEquals(WifiDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The specifier of the network that the dialog's connect asked for. */
    private static WifiNetworkSpecifier requested(ConnectWifiDialog dialog) {
        // Reads Robolectric's private static map of registered network callbacks and takes the
        // request stored for the dialog's callback; it relies on the shadow's field names
        // networkCallbacks and request.
        Map<?, ?> requests = ReflectionHelpers.getStaticField(ShadowConnectivityManager.class, "networkCallbacks");
        NetworkRequest request = ReflectionHelpers.getField(requests.get(dialog.networkCallback), "request");
        return (WifiNetworkSpecifier) request.getNetworkSpecifier();
    }

    /** A WPA3-only network is asked for with a WPA3 passphrase; an empty field asks for it as open. */
    @Test
    public void wpa3NetworkTakesWpa3PassphraseAndEmptyFieldAsksOpen() {
        // A single network, so position 0 is Wpa3Net; the SAE in its capabilities is what the SAE
        // key-management check depends on.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Wpa3Net", "[WPA2-SAE-CCMP][ESS]")));
        RWiFIActivity screen = openFromToolsTab();
        ConnectWifiDialog dialog = tapNetwork(screen, 0);
        dialog.passwordEdit.setText("secret123");
        dialog.rootView.findViewById(R.id.dialog_wifi__tv_connect).performClick();
        assertTrue(requested(dialog).wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.SAE));

        // A second tap opens a fresh dialog whose password field starts empty.
        ConnectWifiDialog empty = tapNetwork(screen, 0);
        empty.rootView.findViewById(R.id.dialog_wifi__tv_connect).performClick();
        assertTrue(requested(empty).wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }

    private void supplicantBroadcast(SupplicantState state, int error) {
        // The cast selects the Parcelable overload of putExtra; an error of -1 means no error
        // extra is added.
        Intent intent = new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) state);
        if (error != -1) intent.putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, error);
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void wrongPasswordReopensTheDialogAndRefreshesTheList() {
        RWiFIActivity screen = openFromToolsTab();
        ConnectWifiDialog dialog = tapNetwork(screen, 0);
        // The dialog is cancelled and the connector is started directly with a listener built on
        // it, so a retry must show a new dialog rather than reshow this one.
        dialog.cancel();
        new WifiConnector(screen, "HomeNet", "wrong").connect(new ConnectResultListener(dialog));
        // The scan is cut to HomeNet alone, so a refreshed list shows one row instead of two.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("HomeNet", "[WPA2-PSK-CCMP][ESS]")));

        // A disconnect with an authentication error is how a wrong password reaches the listener.
        supplicantBroadcast(SupplicantState.DISCONNECTED, WifiManager.ERROR_AUTHENTICATING);
        ConnectWifiDialog again = (ConnectWifiDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertEquals("HomeNet", again.nameText.getText().toString());
        assertEquals(1, screen.adapter.getItemCount());
    }

    @Test
    public void connectorAddsTheNetworkAndReportsSuccess() {
        List<String> events = new ArrayList<>();
        // The app context is passed rather than an activity; the callback records each event as
        // text so their order can be checked.
        new WifiConnector(app, "HomeNet", "secret123").connect(new WifiConnector.WifiConnectionCallback() {
            public void onConnected(String ssid) { events.add("connected " + ssid); }
            public void onStateChanged(SupplicantState state) { events.add(String.valueOf(state)); }
            public void onError(int reason) { events.add("error " + reason); }
        });
        // connect adds the network to the configured list, with SSID and passphrase in double
        // quotes, and enables it.
        WifiConfiguration added = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"HomeNet\"", added.SSID);
        assertEquals("\"secret123\"", added.preSharedKey);
        assertTrue(shadowOf(wifi).isNetworkEnabled(added.networkId));

        // The connection info now names HomeNet, the network the connector was asked to join.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(info);
        supplicantBroadcast(SupplicantState.COMPLETED, -1);
        // The second COMPLETED broadcast must add no event: one completed connection yields just a
        // state event and then the connected event.
        supplicantBroadcast(SupplicantState.COMPLETED, -1);
        assertEquals(Arrays.asList("COMPLETED", "connected HomeNet"), events);
    }
}
