package app.ixtetia.handlers;

import android.net.wifi.SupplicantState;
import android.widget.Toast;

import app.network.WifiConnector;
import taltetra.wifirefresh.ixtetia.Activity.WifiDetailActivity;

/**
 * Callback for WifiConnector that reports WiFi connection events to the WifiDetailActivity,
 * such as when the device is successfully connected to a network or
 * when there is an error during the connection process.
 */
public class WifiConnectionListener implements WifiConnector.WifiConnectionCallback {
    /**
     * The activity hosts the toasts. onConnected leaves the screen via onBackPressed, onError
     * keeps it open, and onStateChanged ignores intermediate supplicant states, so the user sees
     * only the outcome.
     */
    public final WifiDetailActivity activity;

    /**
     * Constructor for the WifiConnectionListener.
     *
     * @param activity The WifiDetailActivity associated with this listener.
     */
    public WifiConnectionListener(WifiDetailActivity activity) {
        // The activity is held for as long as the connector keeps this callback.
        this.activity = activity;
    }

    /**
     * Called when the device is successfully connected to a WiFi network.
     *
     * @param ssid The SSID of the connected network.
     */
    @Override
    public void onConnected(String ssid) {
        // Display a toast message indicating successful connection
        Toast.makeText(activity, "Connected Successfully", Toast.LENGTH_SHORT).show();
        // Navigate back to the previous activity
        activity.onBackPressed();
    }

    /**
     * Called when there is an error during the WiFi connection process.
     *
     * @param errorCode The error code indicating the specific issue.
     */
    @Override
    public void onError(int errorCode) {
        // Display a toast message indicating a connection error
        Toast.makeText(activity, "Connection Error", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the WiFi connection state changes; nothing is done here.
     *
     * @param state The new SupplicantState of the WiFi connection.
     */
    @Override
    public void onStateChanged(SupplicantState state) {
    }
}
