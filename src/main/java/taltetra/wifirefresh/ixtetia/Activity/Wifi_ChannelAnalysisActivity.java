/*
 * Builds a channel list from the Wi-Fi manager's scan results. onCreate wires a RecyclerView to
 * the networks list, shows whatever results are already cached, then asks for a fresh scan. Each
 * SCAN_RESULTS_AVAILABLE broadcast reruns showScanResults, which refills the same list in place
 * and tells the adapter to redraw. The receiver stays registered from onCreate to onDestroy.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wifi.adapter.ChannelAnalysisAdapter;
import fixwifi.repairtool.mywifi.R;
import model.WifiNetwork;
import signal.SignalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Wi-Fi networks in range with their channels; the list is rebuilt on each new scan.
 */
public class Wifi_ChannelAnalysisActivity extends AppCompatActivity {
    /**
     * Six colours handed out by row position and reused in turn, so the seventh network gets the
     * first colour again.
     */
    public static final int[] COLORS = {Color.rgb(21, 101, 192), Color.rgb(46, 125, 50), Color.rgb(198, 40, 40),
            Color.rgb(249, 168, 37), Color.rgb(106, 27, 154), Color.rgb(0, 131, 143)};
    public WifiManager wifiManager;
    public final List<WifiNetwork> networks = new ArrayList<>();
    public ChannelAnalysisAdapter adapter;
    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showScanResults();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_analysis);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        RecyclerView recyclerView = findViewById(R.id.channel_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChannelAnalysisAdapter(this, networks);
        recyclerView.setAdapter(adapter);
        // Registered before startScan so that the broadcast for this first scan is not missed.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        showScanResults();
        wifiManager.startScan();
    }

    /** One row per scan result, each in its own colour. */
    public void showScanResults() {
        // Clearing first means a new scan replaces the rows instead of appending to them.
        networks.clear();
        for (ScanResult result : wifiManager.getScanResults()) {
            // The colour index is the list size before this add: rows 0 to 5 take COLORS[0] to
            // COLORS[5], and row 6 wraps back to COLORS[0]. A frequency of 2437 becomes the
            // channel text "6".
            networks.add(new WifiNetwork(result.SSID, result.BSSID, String.valueOf(result.frequency), String.valueOf(result.level),
                    result.capabilities, String.valueOf(SignalUtils.toChannel(result.frequency)), COLORS[networks.size() % COLORS.length]));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; a receiver left registered after the activity
        // is destroyed is leaked.
        unregisterReceiver(scanReceiver);
        super.onDestroy();
    }
}
