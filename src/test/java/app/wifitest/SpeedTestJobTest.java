/*
 * Robolectric end-to-end tests of the speed test flow against a SpeedTestServer on a local port.
 * Wi-Fi, DHCP, location and connectivity are all set up through shadows. Setup clears the static
 * InternetSpeedDatabase.instance, so an earlier test's database is not reused, and tearDown stops
 * the server. Each screen is built from the intent the previous screen recorded, and click
 * advances the clock before every tap. runSpeedTest polls in real time because the measurement
 * runs on the test activity's executor. It then shuts that executor down, and stored rows are read
 * back through the repository's LiveData.
 */
package app.wifitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.network.PrefConstants;
import fixwifi.repairtool.mywifi.R;
import model.Record;
import speedtestserver.SpeedTestServer;
import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Activity.ServerSelectionActivity;
import taltetra.wifirefresh.ixtetia.Activity.SpeedTestActivity;
import taltetra.wifirefresh.ixtetia.Activity.TestResultDetailsActivity;
import taltetra.wifirefresh.ixtetia.Activity.TestResultHistory;
import taltetra.wifirefresh.ixtetia.RoomDataBase.InternetSpeedDatabase;
import taltetra.wifirefresh.ixtetia.RoomDataBase.InternetSpeedRepository;

/**
 * Test tab -> choose a server -> speed test against the stand-in server on 127.0.0.1 -> row saved;
 * a test against a server that answers nothing stores no row; and the no-internet panel when there is no connection.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {
    private Application app;
    private SpeedTestServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        InternetSpeedDatabase.instance = null;
        // Port 0 asks for any free port, and the port actually used is read back with getPort.
        server = new SpeedTestServer(0);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        // The SSID is set with quotes around it, and the screen must show HomeNet without them.
        shadowOf(wifiInfo).setSSID("\"HomeNet\"");
        shadowOf(wifiInfo).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("192.168.1.23"));
        // DhcpInfo stores each IPv4 address as a packed int. These values supply the device and
        // gateway addresses the first test looks for on screen.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x1701A8C0;
        dhcp.gateway = 0x0101A8C0;
        dhcp.netmask = 0x00FFFFFF;
        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        shadowOf(wifiManager).setDhcpInfo(dhcp);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void setConnected(boolean connected) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Not connected means no active network info at all, rather than a disconnected one.
        if (!connected) {
            shadowOf(cm).setActiveNetworkInfo(null);
            return;
        }
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // INTERNET plus VALIDATED marks the Wi-Fi network as having working internet, for code
        // that checks capabilities.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The test tab as the app opens it, after the system's connectivity broadcast. */
    private RMainActivity openTestTab(Intent intent) {
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class, intent).setup().get();
        click(main, R.id.tab_test);
        // Idling after the broadcast lets its receivers update the tab before the caller reads the
        // screen.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps a view; the clock first moves on past the screens' one-second double-tap guard. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Start on the test tab; returns the details screen that the finished test opens, once its row is stored. */
    private Intent runSpeedTest(RMainActivity main) throws InterruptedException {
        click(main, R.id.startspeedtest);
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeedTestActivity.class.getName(), start.getComponent().getClassName());
        SpeedTestActivity test = Robolectric.buildActivity(SpeedTestActivity.class, start).setup().get();
        Intent details = null;
        // Polls up to 300 times at 100 ms, about 30 s, idling each time so results posted from the
        // executor are handled. details stays null if nothing opened in that time.
        for (int i = 0; i < 300 && details == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            details = shadowOf(test).getNextStartedActivity();
        }
        // Shuts the executor down and waits for it, so no background work carries on into tearDown
        // or the next test.
        test.executor.shutdown();
        assertTrue(test.executor.awaitTermination(10, TimeUnit.SECONDS));
        return details;
    }

    @Test
    public void choosesServerMeasuresAndSavesResult() throws Exception {
        setConnected(true);
        RMainActivity main = openTestTab(new Intent(app, RMainActivity.class));
        assertEquals("HomeNet", text(main, R.id.test_connection_name));
        assertTrue(text(main, R.id.id_deviceiptext).contains("192.168.1.23"));
        assertTrue(text(main, R.id.id_serveriptext).contains("192.168.1.1"));

        click(main, R.id.changeserver);
        ServerSelectionActivity selection = Robolectric.buildActivity(ServerSelectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = selection.findViewById(R.id.server_list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutCardRoot).performClick();
        SharedPreferences prefs = app.getSharedPreferences(PrefConstants.serverSelectionPosition, Context.MODE_PRIVATE);
        assertEquals(app.getResources().getStringArray(R.array.speedtest_server_addresses)[1],
                prefs.getString(PrefConstants.serverSelectionDescriptionKey, null));
        Intent back = shadowOf(selection).getNextStartedActivity();
        assertEquals(1, back.getIntExtra("CHANGEFRAG", 0));

        // the stored server address points the app at the stand-in server
        String address = "http://127.0.0.1:" + server.getPort();
        // Replaces the chosen server's address after the selection has been checked. commit writes
        // synchronously, so the reopened tab reads the new address.
        prefs.edit().putString(PrefConstants.serverSelectionDescriptionKey, address).commit();
        // Reopens the main screen from the intent the selection screen sent back.
        main = openTestTab(back);
        Intent details = runSpeedTest(main);
        // The server counts the bytes it sent and received, and these must equal the activity's
        // fixed download and upload sizes.
        assertEquals(SpeedTestActivity.DOWNLOAD_BYTES, server.bytesSent.get());
        assertEquals(SpeedTestActivity.UPLOAD_BYTES, server.bytesReceived.get());
        // The result reaches the details screen as a serialized Record under INTERNETSPEED_MODEL.
        Record shown = (Record) details.getSerializableExtra("INTERNETSPEED_MODEL");
        assertEquals(address, shown.networkServerIp);
        assertTrue(Double.parseDouble(shown.networkSpeedDownload) > 0);
        assertTrue(Double.parseDouble(shown.networkSpeedUpload) > 0);

        // The saved row arrives asynchronously through LiveData, so the observed value is polled
        // for up to 100 × 50 ms until a non-empty list appears.
        LiveData<List<Record>> rows = new InternetSpeedRepository(app).dao.findByKey("HomeNet");
        final Object[] saved = new Object[1];
        rows.observeForever(value -> saved[0] = value);
        for (int i = 0; i < 100 && (saved[0] == null || ((List<?>) saved[0]).isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        Record row = ((List<Record>) saved[0]).get(0);
        assertEquals("Wi-Fi", row.networkType);
        assertEquals(shown.networkSpeedDownload, row.networkSpeedDownload);
    }

    @Test
    public void failedTestShowsResultStoresNoRowAndHistoryOpens() throws Exception {
        setConnected(true);
        // a network of its own: the view-model factory keeps the first test's application, and with it its database
        shadowOf(app.getSystemService(WifiManager.class).getConnectionInfo()).setSSID("\"CafeNet\"");
        int closedPort;
        // Opens and closes a socket on a free port, so the server address points at a port with
        // nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        app.getSharedPreferences(PrefConstants.serverSelectionPosition, Context.MODE_PRIVATE).edit()
                .putString(PrefConstants.serverSelectionDescriptionKey, "http://127.0.0.1:" + closedPort).commit();
        RMainActivity main = openTestTab(new Intent(app, RMainActivity.class));
        Intent details = runSpeedTest(main);
        // The details list keeps each metric at a fixed child position: index 3 is the download
        // line and index 7 the loss line.
        LinearLayout shown = Robolectric.buildActivity(TestResultDetailsActivity.class, details).setup().get().findViewById(R.id.details_list);
        assertEquals("Download: -", ((TextView) shown.getChildAt(3)).getText().toString());
        // With no answers at all, the loss is 100 percent, printed with two decimals.
        assertEquals("Loss: 100.00 %", ((TextView) shown.getChildAt(7)).getText().toString());

        click(main, R.id.history);
        TestResultHistory history = Robolectric.buildActivity(TestResultHistory.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The history adapter is set only once the database query returns, so it is polled.
        for (int i = 0; i < 100 && history.adapter == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // No row was stored for CafeNet, so the list is empty and the no-history layout is
        // visible.
        assertEquals(0, history.adapter.getItemCount());
        assertEquals(View.VISIBLE, history.viewBinding.noHistoryLayout.getVisibility());
    }

    @Test
    public void noConnectionShowsNoInternetPanel() {
        setConnected(false);
        RMainActivity main = openTestTab(new Intent(app, RMainActivity.class));
        // Without a connection, the no-internet panel shows and the main content is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.nointernet_ll).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.root_ll).getVisibility());
    }
}
