package taltetra.wifirefresh.ixtetia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

import app.network.AppPrefs;
import fixwifi.repairtool.mywifi.R;
import model.Record;

/**
 * Shows one stored speed-test result, passed as "INTERNETSPEED_MODEL", with its speeds in the unit
 * chosen in the settings. "ISFROMTESTFRAGMENT" is true when the test screen opened it; back then
 * returns to the main screen's test tab.
 */
public class TestResultDetailsActivity extends AppCompatActivity {

    public Record record;
    public boolean fromTestFragment;
    public String unit;
    public LinearLayout detailsList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_testresult_details);
        fromTestFragment = getIntent().getBooleanExtra("ISFROMTESTFRAGMENT", false);
        // The caller must pass the record; without it, record is null and the first addRow throws.
        record = (Record) getIntent().getSerializableExtra("INTERNETSPEED_MODEL");
        // Any value other than "MB/s" or "KB/s", including the default, shows Mbps.
        unit = new AppPrefs(this).preferences.getString("PREF_SELECTED_UNIT", "Mbps");
        detailsList = findViewById(R.id.details_list);

        addRow(R.string.details_date, record.networkDate);
        addRow(R.string.details_name, record.networkName);
        addRow(R.string.details_type, record.networkType);
        addRow(R.string.history_download, speed(record.networkSpeedDownload));
        addRow(R.string.history_upload, speed(record.networkSpeedUpload));
        addRow(R.string.details_ping, record.networkPing + " ms");
        addRow(R.string.details_jitter, record.networkJitter + " ms");
        addRow(R.string.details_loss, record.networkLoss + " %");
        addRow(R.string.details_bandwidth, record.networkBandwidth);
        addRow(R.string.details_internal_ip, record.networkInternalIp);
        addRow(R.string.details_external_ip, record.networkExternalIp);
        addRow(R.string.details_subnet_mask, record.networkSubnetMask);
        addRow(R.string.details_server_name, record.networkBroadbandServerName);
        addRow(R.string.details_server_ip, record.networkServerIp);
    }

    public void addRow(int label, String value) {
        TextView row = new TextView(this);
        // Padding is in pixels, not dp.
        row.setPadding(0, 8, 0, 8);
        row.setText(getString(label) + ": " + value);
        detailsList.addView(row);
    }

    /**
     * Stored speeds are in Mbps: MB/s is one eighth of that, KB/s is 125 times it (as in the
     * history list). A dash (no measurement) is shown as it is.
     */
    public String speed(String mbps) {
        // Must be the same dash string SpeedTestActivity stores for a speed it could not measure;
        // any other text reaches parseDouble.
        if (mbps.equals(getString(R.string.dash))) {
            return mbps;
        }
        switch (unit) {
            case "MB/s":
                // For example, 10 Mbps shows as "1.25" MB/s and "1250" KB/s. "#.##" drops trailing
                // zeros.
                return new DecimalFormat("#.##").format(Double.parseDouble(mbps) * .125) + " " + getString(R.string.test_txt_mbp_s);
            case "KB/s":
                return new DecimalFormat("#").format(Double.parseDouble(mbps) * 125.0) + " " + getString(R.string.test_txt_kbp_s);
            default:
                return new DecimalFormat("#.##").format(Double.parseDouble(mbps)) + " " + getString(R.string.test_txt_mbps);
        }
    }

    @Override
    public void onBackPressed() {
        if (fromTestFragment) {
            // CHANGEFRAG 1 selects the test tab. finish() keeps this screen off the back stack.
            startActivity(new Intent(this, RMainActivity.class).putExtra("CHANGEFRAG", 1));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
