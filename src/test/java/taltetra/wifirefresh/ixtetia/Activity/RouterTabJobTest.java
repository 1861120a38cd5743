/*
 * Exercises the main screen's router tab: the router list built from the routersData resource
 * arrays, search filtering, the gateway web page, and the IP configuration screen with its share
 * text. Network state is supplied through Robolectric shadows of WifiManager, ConnectivityManager
 * and LocationManager and through Settings.Secure. The public-IP lookup goes over HTTP to a
 * one-connection local server set as the JVM proxy, and @After clears those properties. Unlike the
 * ping test's version, await polls in 10 ms steps for up to 500 rounds and does not assert by
 * itself.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wifi.adapter.RouterAdapter;
import fixwifi.repairtool.mywifi.R;
import model.InfoItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RouterTabJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RMainActivity main;

    /**
     * When the limit passes, it returns quietly, and the caller's later assertions or a null
     * adapter fail instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * After the tab click, one idle commits what the click posted. The list is then polled until
     * an adapter is attached, because it may not have one yet when the tab appears.
     */
    private RecyclerView openRouterTab() throws InterruptedException {
        main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        main.findViewById(R.id.tab_router).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.router_data);
        await(() -> list.getAdapter() != null);
        return list;
    }

    private WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The proxy properties are global to the JVM. If they were left set, later tests would send
     * plain HTTP to a port that has been closed.
     */
    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void listsEveryRouterEntry() throws Exception {
        // Each routersData entry is the resource id of a string array: index 0 must equal the
        // company and index 3 the password, with the same count and order as the adapter.
        RouterAdapter adapter = (RouterAdapter) openRouterTab().getAdapter();
        TypedArray entries = app.getResources().obtainTypedArray(R.array.routersData);
        assertEquals(entries.length(), adapter.getItemCount());
        for (int i = 0; i < entries.length(); i++) {
            String[] entry = app.getResources().getStringArray(entries.getResourceId(i, 0));
            assertEquals(entry[0], adapter.routers.get(i).company);
            assertEquals(entry[3], adapter.routers.get(i).password);
        }
    }

    @Test
    public void searchKeepsMatchesOrShowsNotFound() throws Exception {
        RouterAdapter adapter = (RouterAdapter) openRouterTab().getAdapter();
        EditText search = main.findViewById(R.id.seach_bar);
        // "LINK" keeps TP-Link, D-Link and Linksys in resource order, so the match ignores case
        // and finds the text anywhere in the name.
        search.setText("LINK");
        List<String> brands = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) brands.add(adapter.routers.get(i).company);
        assertEquals(List.of("TP-Link", "D-Link", "Linksys"), brands);

        // A search with no match shows not_found and hides the data layout.
        search.setText("zzz");
        assertEquals(View.VISIBLE, main.findViewById(R.id.not_found).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.dataLaytout).getVisibility());

        // Clearing the search hides the keyboard and shows the whole list again.
        InputMethodManager keyboard = main.getSystemService(InputMethodManager.class);
        // The keyboard is shown first, so the later check proves that clearing the text hid it.
        keyboard.showSoftInput(search, 0);
        search.setText("");
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.dataLaytout).getVisibility());
        // Six items, the whole list again.
        assertEquals(6, adapter.getItemCount());
    }

    /**
     * The gateway is set before the tab opens, so the web page button passes that address to
     * RouterWebpageActivity.
     */
    private RouterWebpageActivity openWebPage() throws Exception {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0; // 192.168.1.1
        shadowOf(wifi()).setDhcpInfo(dhcp);
        openRouterTab();
        main.findViewById(R.id.router_webpage).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RouterWebpageActivity.class, intent).setup().get();
    }

    @Test
    public void webPageLoadsTheGateway() throws Exception {
        RouterWebpageActivity page = openWebPage();
        WebView web = page.binding.webView;
        assertEquals("http://192.168.1.1/", shadowOf(web).getLastLoadedUrl());

        // The test calls the WebViewClient callbacks directly: after a finished load the loading
        // dialog is gone and the content shows, and an error (-2 is
        // WebViewClient.ERROR_HOST_LOOKUP) then swaps the content for the error layout.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://192.168.1.1/");
        assertFalse(page.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, page.binding.contentLayout.getVisibility());
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", "http://192.168.1.1/");
        assertEquals(View.VISIBLE, page.binding.errorLayout.getVisibility());
        assertEquals(View.GONE, page.binding.contentLayout.getVisibility());
    }

    /** A page that fails while the loading dialog shows keeps the error view when it finishes. */
    @Test
    public void webPageErrorStaysAfterLoadFinishes() throws Exception {
        RouterWebpageActivity page = openWebPage();
        WebView web = page.binding.webView;
        // Here the order is reversed: the finish that follows an error must close the dialog
        // without showing the content again.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", "http://192.168.1.1/");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://192.168.1.1/");
        assertFalse(page.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, page.binding.errorLayout.getVisibility());
        assertEquals(View.GONE, page.binding.contentLayout.getVisibility());
    }

    @Test
    public void ipConfigurationListsDhcpRowsAndSharesThem() throws Exception {
        // The public-IP page is served by a local stand-in reached as the HTTP proxy.
        ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The server thread accepts one connection, reads the request once (up to 8192 bytes)
        // without parsing it, and writes a fixed page whose yourip span holds the address the
        // screen must show. Errors are swallowed, so the thread ends quietly if the socket closes
        // first.
        new Thread(() -> {
            try (Socket s = proxy.accept()) {
                s.getInputStream().read(new byte[8192]);
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nConnection: close\r\n\r\n"
                        + "<div id=\"yourip\"><h1>Your IP: <span>203.0.113.7</span></h1></div>").getBytes());
            } catch (Exception ignored) {
            }
        }).start();
        // HttpURLConnection sends plain-HTTP requests for any host through this proxy, so the IP
        // page request reaches the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));

        // Location permissions and an enabled GPS provider are set before the screen opens; with
        // them in place the expected text starts with the SSID row.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This ID shows up as the Mac Address row "ab:cd:ef:12", split into pairs joined by
        // colons.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abcdef12");
        // A connected Wi-Fi network gives the "Status:  Connected" and "Type:  Wifi" rows.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifi()).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x1701A8C0;     // 192.168.1.23
        dhcp.gateway = 0x0101A8C0;       // 192.168.1.1
        dhcp.netmask = 0x00FFFFFF;       // 255.255.255.0
        dhcp.dns1 = 0x08080808;          // 8.8.8.8; dns2 stays 0.0.0.0 and gets no row
        // The server address gives the DHCP Server row. The lease is shown as the raw number,
        // 86400, with no unit conversion.
        dhcp.serverAddress = 0x0101A8C0;
        dhcp.leaseDuration = 86400;
        shadowOf(wifi()).setDhcpInfo(dhcp);

        openRouterTab();
        main.findViewById(R.id.ipInfobtn).performClick();
        RConfigureActivity screen = Robolectric.buildActivity(RConfigureActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The proxy is closed once the items have loaded, because it only ever answers one
        // request.
        await(() -> screen.adapter.items != null);
        proxy.close();

        // The share text must match exactly, including its spacing: "SSID:" has no space after the
        // colon, "Subnet Mask:" has one, and the other rows have two.
        String expected = "SSID:HomeNet\nStatus:  Connected\nType:  Wifi\nIP Address:  192.168.1.23\n"
                + "Public IP:  203.0.113.7\nGateway:  192.168.1.1\nSubnet Mask: 255.255.255.0\n"
                + "Mac Address:  ab:cd:ef:12\nDNS1:  8.8.8.8\nDHCP Server:  192.168.1.1\nLease Duration:  86400";
        List<String> titles = new ArrayList<>();
        for (InfoItem item : screen.adapter.items) titles.add(item.titleText);
        assertEquals(List.of("SSID", "Status", "Type", "IP Address", "Public IP", "Gateway", "Subnet Mask",
                "Mac Address", "DNS1", "DHCP Server", "Lease Duration"), titles);
        // Row 3 is IP Address, the DHCP ipAddress shown in dotted form.
        assertEquals("192.168.1.23", screen.adapter.items.get(3).valueText);
        // A row bound before the list has placed it shows the item at the bound position.
        RecyclerView.ViewHolder row = screen.adapter.createViewHolder(screen.recyclerView, 0);
        screen.adapter.bindViewHolder(row, 3);
        assertEquals("192.168.1.23", ((TextView) row.itemView.findViewById(R.id.value)).getText().toString());

        // The share button starts a chooser; the actual send intent with the text sits in the
        // chooser's EXTRA_INTENT.
        screen.findViewById(R.id.sharebtn).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
