package app.ixtetia.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import taltetra.wifirefresh.ixtetia.Activity.RWiFIActivity;

/**
 * OnClickListener responsible for opening the Wi-Fi settings when clicked.
 */
public class OpenWifiSettingsListener implements View.OnClickListener {

    /** Reference to the RWiFIActivity for starting the WiFi settings activity. */
    public final RWiFIActivity activity;

    /**
     * Constructor to initialize the OpenWifiSettingsListener.
     *
     * @param activity The RWiFIActivity instance.
     */
    public OpenWifiSettingsListener(RWiFIActivity activity) {
        this.activity = activity;
    }

    /**
     * Override method to handle the click event, opening the Wi-Fi settings activity.
     *
     * @param v The View that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Plain startActivity with the system Wi-Fi settings action, so no result comes back to
        // this activity. The user returns by leaving settings.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
