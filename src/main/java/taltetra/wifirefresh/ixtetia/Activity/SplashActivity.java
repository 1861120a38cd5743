package taltetra.wifirefresh.ixtetia.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ixtetia.handlers.SplashCountDownTimer;
import fixwifi.repairtool.mywifi.R;
import taltetra.wifirefresh.ixtetia.Classes.SecretTextView;

/**
 * The launcher: shows the app's name fading in, then SplashCountDownTimer opens RMainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    /** Set once the splash has handed over to the main screen. */
    public static boolean splashShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SecretTextView appName = findViewById(R.id.splash_app_name);
        appName.show();
        // Runs 3000 ms and ticks every 1000 ms; the timer, not this activity, opens the main
        // screen.
        new SplashCountDownTimer(this, 3000, 1000).start();
    }
}
