package app.ixtetia.handlers;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

import fixwifi.repairtool.mywifi.R;

import java.util.Objects;

import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Activity.SplashActivity;
import taltetra.wifirefresh.ixtetia.Application.MyApplication;

/**
 * CountDownTimer implementation for managing the display of splash ads and navigating to the main activity.
 */
public class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity activity;

    /**
     * Constructor for SplashCountDownTimer.
     *
     * @param activity           The SplashActivity to work with.
     * @param millisInFuture     The total duration until the timer completes.
     * @param countDownInterval The interval at which the onTick callback is triggered.
     */
    public SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Nothing here acts on the countdown; only onFinish navigates.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        Objects.requireNonNull(activity);
    }

    @Override
    public void onFinish() {
        Objects.requireNonNull(activity);
        Application application = activity.getApplication();

        // Without a MyApplication, the ad step is skipped and the main screen opens at once.
        if (!(application instanceof MyApplication)) {
            Log.e("SplashActivity", "Failed to cast application to MyApplication.");
            SplashActivity.splashShown = true;
            activity.startActivity(new Intent(activity, RMainActivity.class));
            return;
        }

        MyApplication app = (MyApplication) application;
        MyApplication.AppOpenAppLovin appOpenAppLovin = app.appOpenAppLovin;

        // All three checks must pass for an ad to be shown or loaded; without them the main screen
        // opens at once.
        if (appOpenAppLovin != null && appOpenAppLovin.appOpenAd != null && AppLovinSdk.getInstance(appOpenAppLovin.context).isInitialized()) {
            if (appOpenAppLovin.appOpenAd.isReady()) {
                // The ad is shown before RMainActivity starts; its unit key comes from a string
                // resource.
                appOpenAppLovin.appOpenAd.showAd(appOpenAppLovin.context.getString(R.string.openad_applovin_ad));
                SplashActivity.splashShown = true;
                activity.startActivity(new Intent(activity, RMainActivity.class));
            } else {
                // Load a new ad if the current one is not ready
                appOpenAppLovin.appOpenAd.loadAd();
                SplashActivity.splashShown = true;
                activity.startActivity(new Intent(activity, RMainActivity.class));
            }
        } else {
            SplashActivity.splashShown = true;
            activity.startActivity(new Intent(activity, RMainActivity.class));
        }
    }
}
