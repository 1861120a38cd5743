package taltetra.wifirefresh.ixtetia.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fixwifi.repairtool.mywifi.R;

/**
 * Shows the app's privacy policy (string resource privacy_policy_text).
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.privacy_back).setOnClickListener(v -> finish());
    }
}
