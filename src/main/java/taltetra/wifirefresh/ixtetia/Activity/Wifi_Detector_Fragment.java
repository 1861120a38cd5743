/*
 * Finds devices on the local Wi-Fi. startScan reads the DHCP info, publishes the gateway as
 * NetworkChecker.hotspotIp, starts the ripple and hands the own address to a background thread.
 * There, scan probes all 254 hosts of the own /24 through a 32-thread pool, joins each answering
 * address with its MAC from /proc/net/arp, and names the own address after the phone model. The
 * result replaces the devices list on the UI thread, where the ripple is stopped and hidden and
 * the count is shown.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.NetworkChecker;
import app.wifi.adapter.WifiHistoryAdapter;
import callback.DetectorCallback;
import fixwifi.repairtool.mywifi.R;
import model.WifiEntry;
import net.velraria.DeviceInfo;
import taltetra.wifirefresh.ixtetia.Classes.RippleBackground;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Who is connected: tries every address of the Wi-Fi's /24 off the main thread while the ripple
 * animates, then lists the devices that answered. A tap opens WifiDiscoveryDetailActivity.
 */
public class Wifi_Detector_Fragment extends AppCompatActivity implements DetectorCallback {
    public static final String TAG = "Wifi_Detector";
    /** Milliseconds each address gets to answer. */
    public static final int REACH_TIMEOUT = 500;
    /**
     * Backing data for the list; this class changes it only inside the runOnUiThread block,
     * replacing it wholesale when a scan ends.
     */
    public final ArrayList<WifiEntry> devices = new ArrayList<>();
    public WifiHistoryAdapter adapter;
    public RippleBackground rippleBackground;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detector);
        rippleBackground = findViewById(R.id.ripple_background);
        statusText = findViewById(R.id.detector_status);
        RecyclerView recyclerView = findViewById(R.id.devices_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WifiHistoryAdapter(this, devices, this);
        recyclerView.setAdapter(adapter);
        startScan();
    }

    public void startScan() {
        DhcpInfo dhcpInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        // Copied into a final local so that the background thread's anonymous Runnable can capture
        // it.
        final int ipAddress = dhcpInfo.ipAddress;
        // the gateway is the router the list marks
        if (dhcpInfo.gateway != 0) {
            NetworkChecker.hotspotIp = toIp(dhcpInfo.gateway);
        }
        statusText.setText(R.string.wifidetect_scanning);
        setRipplesVisible(View.VISIBLE);
        rippleBackground.animatorSet.start();
        // Runs off the main thread because scan blocks: with 32 threads and a 500 ms timeout, 254
        // silent addresses take eight rounds, about four seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<WifiEntry> found = scan(ipAddress);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and then adding everything swaps in the whole result in one UI
                        // step, so a rescan never mixes old and new devices.
                        devices.clear();
                        devices.addAll(found);
                        adapter.notifyDataSetChanged();
                        rippleBackground.animatorSet.cancel();
                        setRipplesVisible(View.INVISIBLE);
                        statusText.setText(getString(R.string.wifidetect_found, found.size()));
                    }
                });
            }
        }).start();
    }

    /** The ripple circles start hidden: they show only while the scan runs. */
    public void setRipplesVisible(int visibility) {
        for (View ripple : rippleBackground.rippleViewList) {
            ripple.setVisibility(visibility);
        }
    }

    /** A DHCP address (first octet in the low byte) as dotted text. */
    public static String toIp(int address) {
        return (address & 255) + "." + ((address >> 8) & 255) + "." + ((address >> 16) & 255) + "." + ((address >> 24) & 255);
    }

    /** The addresses tried: every host of the /24 that holds ipAddress, x.y.z.1 to x.y.z.254. */
    public static List<String> subnetAddresses(int ipAddress) {
        String own = toIp(ipAddress);
        String prefix = own.substring(0, own.lastIndexOf('.') + 1);
        List<String> addresses = new ArrayList<>();
        // Skips .0 and .255 but includes the phone's own address, which later gets the model name.
        for (int i = 1; i < 255; i++) {
            addresses.add(prefix + i);
        }
        return addresses;
    }

    /** Tries the subnet's addresses in parallel; the ones that answer, in address order. */
    public List<WifiEntry> scan(int ipAddress) {
        String own = toIp(ipAddress);
        // Up to 32 probes wait on their timeouts at once.
        ExecutorService pool = Executors.newFixedThreadPool(32);
        List<Future<DeviceInfo>> answers = new ArrayList<>();
        // Futures are stored in address order, which is the order their results are read back in.
        for (final String address : subnetAddresses(ipAddress)) {
            answers.add(pool.submit(new Callable<DeviceInfo>() {
                @Override
                public DeviceInfo call() throws Exception {
                    // A literal IP string needs no DNS query, so this only wraps the address.
                    InetAddress inetAddress = InetAddress.getByName(address);
                    // Null stands for no answer within REACH_TIMEOUT; the reading loop skips it.
                    return inetAddress.isReachable(REACH_TIMEOUT) ? new DeviceInfo(inetAddress) : null;
                }
            }));
        }
        List<WifiEntry> found = new ArrayList<>();
        Map<String, String> arpTable = null;
        // get blocks until that address's probe ends, so the loop finishes only after every probe
        // is done.
        for (Future<DeviceInfo> answer : answers) {
            try {
                DeviceInfo device = answer.get();
                if (device == null) {
                    continue;
                }
                // read once the pings have filled the table
                if (arpTable == null) {
                    arpTable = readArpTable();
                }
                // The MAC stays null when the table has no row for this IP.
                device.macAddress = arpTable.get(device.ipAddress);
                // The phone's own address is listed under the device model instead of its
                // hostname.
                String name = device.ipAddress.equals(own) ? Build.MODEL : device.hostname;
                found.add(new WifiEntry(name, device.ipAddress, device.macAddress, device.hostname));
            } catch (Exception e) {
                Log.e(TAG, "scan", e);
            }
        }
        // Every future has already been waited on, so no probe is still queued when the pool is
        // shut down.
        pool.shutdown();
        return found;
    }

    /** IP to MAC from /proc/net/arp; empty where the system does not show it. */
    public static Map<String, String> readArpTable() {
        Map<String, String> table = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            // Discards the header row.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                // Columns are split on runs of whitespace: the first is the IP and the fourth is
                // the hardware address.
                String[] columns = line.trim().split("\\s+");
                // Rows with fewer than four columns, or with an all-zero hardware address, are
                // left out.
                if (columns.length >= 4 && !columns[3].equals("00:00:00:00:00:00")) {
                    table.put(columns[0], columns[3]);
                }
            }
        } catch (Exception e) {
            // Any read error is logged, and whatever was parsed so far is returned, which may be
            // an empty map.
            Log.e(TAG, "arp table not readable", e);
        }
        return table;
    }
}
