package app.ixtetia.handlers;

import android.view.View;

import taltetra.wifirefresh.ixtetia.Activity.RWiFIActivity;

/**
 * Listener for refreshing the Wi-Fi list when triggered.
 * <p>
 * This listener is responsible for handling the refresh action, specifically,
 * refreshing the list of Wi-Fi networks by invoking the {@link RWiFIActivity#refreshWifiList()} method.
 * </p>
 */
public class RefreshWifiListener implements View.OnClickListener {

    public final RWiFIActivity activity;

    /**
     * Constructor to initialize the RefreshWifiListener with the associated RWiFIActivity.
     *
     * @param activity The RWiFIActivity instance.
     */
    public RefreshWifiListener(RWiFIActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click calls refreshWifiList directly; this listener adds no state or throttling of its
     * own.
     */
    @Override
    public void onClick(View v) {
        activity.refreshWifiList();
    }
}
