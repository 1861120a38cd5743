package taltetra.wifirefresh.ixtetia.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.ixtetia.handlers.OptimisedStatusTask;
import databinding.ActivitySpeedBoosterBinding;

/**
 * The speed booster, opened with the string extra DOCLICK "boostclick": it shows the scan, and
 * once the scan time has passed OptimisedStatusTask switches it to "all apps optimised".
 */
public class RSpeedBoosterActivity extends AppCompatActivity {
    /** How long the scan is shown, in milliseconds. */
    public static final long SCAN_MS = 3000;

    public ActivitySpeedBoosterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpeedBoosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new Handler(Looper.getMainLooper()).postDelayed(new OptimisedStatusTask(this), SCAN_MS);
    }
}
