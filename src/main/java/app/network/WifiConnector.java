/*
 * Connects to one network by building a configuration from the SSID and password, asking
 * WifiManager to add and enable it, and then following supplicant broadcasts through a receiver
 * registered on the application context. The callback hears every state change and then at most
 * one outcome: an error code, or success once the state is COMPLETED and the current SSID matches.
 * The receiver unregisters itself on either outcome, so it stays registered if neither arrives.
 * When the system refuses the network, the callback gets -1 at once and no receiver is registered.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Connects to one network through WifiManager (the way before Android 10): adds it with its
 * passphrase, enables it, then reports the supplicant's progress until it connects or fails.
 */
public class WifiConnector {
    public final Context context;
    public final String ssid;
    public final String password;
    public final WifiManager wifiManager;

    public interface WifiConnectionCallback {
        void onConnected(String ssid);

        void onStateChanged(SupplicantState state);

        /** reason: a WifiManager.ERROR_* code, or -1 when the system refused the network. */
        void onError(int reason);
    }

    public WifiConnector(Context context, String ssid, String password) {
        // The receiver in connect is registered on this context and unregistered from it, so both
        // calls use the same object.
        this.context = context.getApplicationContext();
        this.ssid = ssid;
        this.password = password;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public void connect(final WifiConnectionCallback callback) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes a plain-text SSID in double quotes, e.g. MyNet becomes "MyNet".
        // The same quoted form is compared with getConnectionInfo().getSSID() in the receiver.
        config.SSID = "\"" + ssid + "\"";
        // An open network has no passphrase
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // A quoted preSharedKey marks the value as a plain-text passphrase rather than a hex
            // key.
            config.preSharedKey = "\"" + password + "\"";
        }
        int networkId = wifiManager.addNetwork(config);
        // The check stops at the first failure, so enableNetwork is only tried once addNetwork has
        // returned a valid id.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            callback.onError(-1);
            return;
        }
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                callback.onStateChanged(state);
                // A missing extra yields -1, which is also the no-error sentinel here, so an error
                // code reaches onError only when the broadcast carries one.
                int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                if (error != -1) {
                    // The receiver is unregistered before the callback runs, so a callback that
                    // throws still leaves no receiver behind.
                    context.unregisterReceiver(this);
                    callback.onError(error);
                } else if (state == SupplicantState.COMPLETED
                        && ("\"" + ssid + "\"").equals(wifiManager.getConnectionInfo().getSSID())) {
                    context.unregisterReceiver(this);
                    callback.onConnected(ssid);
                }
            }
        }, new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
    }
}
