/*
 * Shows the SSID and the signal in dBm of the ScanResult passed under EXTRA_SCAN_RESULT. Tapping
 * the button connects to that network with an empty password and reports through
 * WifiConnectionListener.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ixtetia.handlers.WifiConnectionListener;
import app.network.WifiConnector;
import fixwifi.repairtool.mywifi.R;

/**
 * One open (passwordless) network from the Wi-Fi list, with a button that connects to it.
 */
public class WifiDetailActivity extends AppCompatActivity {
    public static final String EXTRA_SCAN_RESULT = "scanResult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);
        // The caller must put a ScanResult under this key; its fields are read below without a
        // null check.
        final ScanResult result = getIntent().getParcelableExtra(EXTRA_SCAN_RESULT);
        ((TextView) findViewById(R.id.wifidetail_name)).setText(result.SSID);
        ((TextView) findViewById(R.id.wifidetail_signal)).setText(result.level + " " + getString(R.string.signaltest_dbm));
        // The empty string is passed as the password, which fits the open networks this screen
        // shows.
        findViewById(R.id.wifidetail_connect).setOnClickListener(
                v -> new WifiConnector(this, result.SSID, "").connect(new WifiConnectionListener(this)));
    }
}
