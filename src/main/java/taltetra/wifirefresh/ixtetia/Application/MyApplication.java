/*
 * Sets up the process at start-up and holds an inner helper for app-open ads. onCreate stores the
 * static instance, schedules AppInitTask on the UI thread, configures the shared AppLovin SDK
 * object and then starts SDK initialisation with an AppLovinInitListener. When that callback
 * arrives, the listener builds AppOpenAppLovin, which loads an ad at once and loads a new one
 * whenever an ad is hidden or fails to display. onCreate also starts the Wi-Fi notification
 * service if the stored preference allows it.
 */
package taltetra.wifirefresh.ixtetia.Application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;

import app.ads.AppInitTask;
import app.network.AppPrefs;
import fixwifi.repairtool.mywifi.R;
import taltetra.wifirefresh.ixtetia.Services.NotifcationWifiService;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static MyApplication instance;
    /**
     * Stays 0 unless other code assigns it.
     */
    public static int status;
    /**
     * Stays null until the SDK initialisation callback assigns it, so any reader must allow for
     * null.
     */
    public AppOpenAppLovin appOpenAppLovin;
    @Override
    public void onCreate() {
        Context context = getApplicationContext();
        super.onCreate();

        // Must be assigned before initializeSdk below, because AppLovinInitListener passes this
        // static to AppOpenAppLovin as its Context.
        instance = this;

        // TimeUnit turns 2 seconds into 2000 ms, so AppInitTask.INSTANCE runs on the UI thread
        // about two seconds after start-up.
        AppLovinSdkUtils.runOnUiThreadDelayed(AppInitTask.INSTANCE, TimeUnit.SECONDS.toMillis(2 ));

        AdSettings.setDataProcessingOptions(new String[]{});

        // The mediation provider and the settings below go to the same SDK singleton before
        // initializeSdk, so initialisation starts with them already in place.
        AppLovinSdk.getInstance(this).setMediationProvider("max");

        AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);

        // The mediation debugger opens over the app, so only debuggable builds show it.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AppLovinSdk.getInstance(this).showMediationDebugger();
        }

        // Devices whose advertising ID is in this list receive test ads.
        AppLovinSdk.getInstance( this ).getSettings().setTestDeviceAdvertisingIds( Arrays.asList("TEST_DEVICE_ADVERTISING_ID_1",
                "TEST_DEVICE_ADVERTISING_ID_2", "TEST_DEVICE_ADVERTISING_ID_3", "TEST_DEVICE_ADVERTISING_ID_4",
                "TEST_DEVICE_ADVERTISING_ID_5"));

        // Initialisation is asynchronous; the listener's callback is the only shown place that
        // creates appOpenAppLovin.
        AppLovinSdk.initializeSdk(this, new AppLovinInitListener(this));
        // The Wi-Fi notification is on unless switched off in the settings tab.
        if (new AppPrefs(this).preferences.getInt("PREF_NOTIFICATION_WIFI", 1) == 1) {
            // The default of 1 means a preference that was never stored counts as switched on.
            ContextCompat.startForegroundService(this, new Intent(this, NotifcationWifiService.class)
                    .setAction("ACTION_START_FOREGROUND_SERVICE"));
        }

    }

    /**
     * Every ActivityLifecycleCallbacks method here has an empty body.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Inner class, so each instance is tied to a MyApplication; it listens for both process
     * lifecycle events and MAX ad events.
     */
    public class AppOpenAppLovin implements LifecycleObserver, MaxAdListener {

        public MaxAppOpenAd appOpenAd;
        public Context context;

        public AppOpenAppLovin(Context context){
            this.context = context;
            // Registering with the process lifecycle lets onStart receive ON_START whenever the
            // whole app comes to the foreground.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            // The ad unit ID comes from a string resource.
            appOpenAd = new MaxAppOpenAd(context.getString(R.string.openad_applovin_ad), context);
            // The listener is set before loadAd so that the load's callbacks reach this object.
            appOpenAd.setListener(this);
            appOpenAd.loadAd();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
        }

        @Override
        public void onAdLoaded(final MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        }

        @Override
        public void onAdDisplayed(final MaxAd ad) {

        }

        @Override
        public void onAdHidden(final MaxAd ad) {
            // Preload the next ad
            appOpenAd.loadAd();
        }

        @Override
        public void onAdClicked(final MaxAd ad) {

        }

        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            // Preload the next ad
            appOpenAd.loadAd();
        }
    }

}
