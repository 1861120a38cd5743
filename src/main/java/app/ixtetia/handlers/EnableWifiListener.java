package app.ixtetia.handlers;

import android.view.View;

import taltetra.wifirefresh.ixtetia.Activity.RWiFIActivity;

/**
 * Listener for enabling WiFi when the associated view is clicked.
 * Implements {@link View.OnClickListener} to handle click events.
 */
public class EnableWifiListener implements View.OnClickListener {

    public final RWiFIActivity activity;

    /**
     * Constructs an {@code EnableWifiListener} with a reference to the hosting activity.
     *
     * @param activity The {@link RWiFIActivity} instance.
     */
    public EnableWifiListener(RWiFIActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the associated view is clicked.
     * Enables WiFi when the view is clicked.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view) {
        // setWifiEnabled reports whether the request was accepted; that result is not used, so
        // nothing here shows whether Wi-Fi actually turned on.
        activity.wifiManager.setWifiEnabled(true);
    }
}
