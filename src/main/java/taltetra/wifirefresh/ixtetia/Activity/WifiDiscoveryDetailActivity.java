/*
 * Fills the detail screen's four text views from string extras of the starting intent, keyed
 * DEVICENAME, DEVICEIP, DEVICEMAC and DEVICEADDRESS; it reads them once and never refreshes them.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fixwifi.repairtool.mywifi.R;

/**
 * One detected device: the name, IP, MAC and address extras DeviceClickListener puts in.
 */
public class WifiDiscoveryDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the lookups below can find their views; an absent extra
        // comes back null, which a TextView shows as empty text.
        setContentView(R.layout.activity_wifi_discovery_detail);
        ((TextView) findViewById(R.id.detail_name)).setText(getIntent().getStringExtra("DEVICENAME"));
        ((TextView) findViewById(R.id.detail_ip)).setText(getIntent().getStringExtra("DEVICEIP"));
        ((TextView) findViewById(R.id.detail_mac)).setText(getIntent().getStringExtra("DEVICEMAC"));
        ((TextView) findViewById(R.id.detail_address)).setText(getIntent().getStringExtra("DEVICEADDRESS"));
    }
}
