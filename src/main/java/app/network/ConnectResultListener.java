/*
 * Reports the outcome of a WifiConnector attempt started from ConnectWifiDialog. Both outcomes
 * show a toast and notify the dialog's optional connectCallback, and a failure also opens a fresh
 * dialog for the same scan result.
 */
package app.network;

import android.net.wifi.SupplicantState;
import android.widget.Toast;

public class ConnectResultListener implements WifiConnector.WifiConnectionCallback {
    public final ConnectWifiDialog dialog;

    public ConnectResultListener(ConnectWifiDialog connectWifiDialog) {
        this.dialog = connectWifiDialog;
    }

    @Override
    public void onStateChanged(SupplicantState supplicantState) {
    }

    @Override
    public void onError(int reason) {
        Toast.makeText(this.dialog.context, "Please enter correct password", Toast.LENGTH_SHORT).show();
        if (this.dialog.connectCallback != null) {
            this.dialog.connectCallback.onConnectFinished();
        }
        // A new dialog is built so the user can retry, because the original one is cancelled right
        // after the connect click.
        new ConnectWifiDialog(this.dialog.context, this.dialog.scanResult).show();
    }

    @Override
    public void onConnected(String details) {
        Toast.makeText(this.dialog.context, "Connected", Toast.LENGTH_SHORT).show();
        if (this.dialog.connectCallback != null) {
            this.dialog.connectCallback.onConnectFinished();
        }
    }
}
