package taltetra.wifirefresh.ixtetia.Activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;
import java.util.List;

import app.ixtetia.handlers.EnableWifiListener;
import app.ixtetia.handlers.LocationSettingsListener;
import app.ixtetia.handlers.OpenWifiSettingsListener;
import app.ixtetia.handlers.RefreshWifiListener;
import app.network.ConnectWifiDialog;
import fixwifi.repairtool.mywifi.R;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Lists the Wi-Fi networks the phone sees. Wi-Fi off shows the enable layout; location off asks
 * for the location settings (LocationSettingsListener, request 1000). A secured network opens the
 * password dialog, an open one its detail screen.
 */
public class RWiFIActivity extends AppCompatActivity {
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public WifiManager wifiManager;
    public View connectedLayout, resultsLayout, enableLayout, progressLayout;
    public TextView connectedName;
    public WifiListAdapter adapter;

    public final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                adapter.setResults(wifiManager.getScanResults());
            } else if (!isInitialStickyBroadcast()) {
                checkState();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rwifi);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectedLayout = findViewById(R.id.wifilist_connected);
        resultsLayout = findViewById(R.id.wifilist_results);
        enableLayout = findViewById(R.id.wifilist_enable_layout);
        progressLayout = findViewById(R.id.wifilist_progress);
        connectedName = findViewById(R.id.wifilist_connected_name);
        findViewById(R.id.wifilist_enable).setOnClickListener(new EnableWifiListener(this));
        findViewById(R.id.wifilist_refresh).setOnClickListener(new RefreshWifiListener(this));
        findViewById(R.id.wifilist_settings).setOnClickListener(new OpenWifiSettingsListener(this));
        RecyclerView list = findViewById(R.id.wifilist_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WifiListAdapter();
        list.setAdapter(adapter);

        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(wifiReceiver, filter);
        checkState();
    }

    /** Wi-Fi off: the enable layout. Location off: the settings check. Otherwise the list. */
    public void checkState() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            showLayouts(View.GONE, View.GONE, View.VISIBLE, View.GONE);
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showLayouts(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            showConnectedState();
        } else {
            showLayouts(View.GONE, View.GONE, View.GONE, View.VISIBLE);
            requestLocationSettings();
        }
    }

    public void showLayouts(int connected, int results, int enable, int progress) {
        connectedLayout.setVisibility(connected);
        resultsLayout.setVisibility(results);
        enableLayout.setVisibility(enable);
        progressLayout.setVisibility(progress);
    }

    public void requestLocationSettings() {
        GoogleApiClient client = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
        client.connect();
        LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(true).build();
        LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest).setResultCallback(new LocationSettingsListener(this));
    }

    /** Shows the network the phone is connected to, then lists what it sees. */
    public void showConnectedState() {
        WifiInfo info = wifiManager.getConnectionInfo();
        connectedName.setText(info == null || info.getNetworkId() == -1
                ? getString(R.string.wifilist_not_connected) : info.getSSID().replace("\"", ""));
        refreshWifiList();
    }

    @AfterPermissionGranted(1001)
    public void refreshWifiList() {
        if (EasyPermissions.hasPermissions(this, REQUIRED_PERMISSIONS)) {
            wifiManager.startScan();
            adapter.setResults(wifiManager.getScanResults());
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location), 1001, REQUIRED_PERMISSIONS);
        }
    }

    public static boolean isSecured(ScanResult result) {
        return result.capabilities.contains("WEP") || result.capabilities.contains("WPA")
                || result.capabilities.contains("PSK") || result.capabilities.contains("EAP");
    }

    public void openNetwork(ScanResult result) {
        if (isSecured(result)) {
            ConnectWifiDialog dialog = new ConnectWifiDialog(this, result);
            dialog.connectCallback = this::refreshWifiList;
            dialog.show();
        } else {
            startActivity(new Intent(this, WifiDetailActivity.class).putExtra(WifiDetailActivity.EXTRA_SCAN_RESULT, result));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: the location settings dialog started by LocationSettingsListener
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            checkState();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }

    /** One row per scanned network: name, security, signal. */
    public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.Holder> {
        public List<ScanResult> results = new ArrayList<>();

        public void setResults(List<ScanResult> results) {
            this.results = results;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(RWiFIActivity.this).inflate(R.layout.row_wifi_network, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final ScanResult result = results.get(position);
            holder.name.setText(result.SSID);
            holder.security.setText(isSecured(result) ? R.string.wifilist_secured : R.string.wifilist_open);
            holder.signal.setText(result.level + " " + getString(R.string.signaltest_dbm));
            holder.itemView.setOnClickListener(v -> openNetwork(result));
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView name, security, signal;

            public Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.wifirow_name);
                security = itemView.findViewById(R.id.wifirow_security);
                signal = itemView.findViewById(R.id.wifirow_signal);
            }
        }
    }
}
