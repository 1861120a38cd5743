/*
 * Shows a dialog that asks for the password of one scanned Wi-Fi network and tries to join it when
 * Connect is pressed. On API 29 and later it files a NetworkRequest with a WifiNetworkSpecifier,
 * and networkCallback binds the process to the granted network or closes the dialog when the
 * network is losing or lost. Below 29 it hands the SSID and password to WifiConnector with a
 * ConnectResultListener. The password field's masking follows showPasswordCheck, both at
 * construction and through PasswordToggleListener, and both buttons end by cancelling the dialog.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import fixwifi.repairtool.mywifi.R;

import java.text.DecimalFormat;

import x9.ConnectCallback;

public class ConnectWifiDialog
extends AlertDialog
implements View.OnClickListener {
    /**
     * Assigned only in onClick's connect branch, before requestNetwork; networkCallback reads it,
     * and those callbacks can only fire after that registration.
     */
    public ConnectivityManager connectivityManager;
    /**
     * Optional; ConnectResultListener calls it when a WifiConnector attempt ends and checks it for
     * null first.
     */
    public ConnectCallback connectCallback;
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback(){

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (connectivityManager != null) {
                // Binding routes this process's later sockets over the requested Wi-Fi network
                // instead of the system default.
                connectivityManager.bindProcessToNetwork(network);
            }
            Log.e("getssid", "success: ");
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            Log.e("getssid", "losing: ");
            // Closes the dialog as soon as the system signals that the network is about to go.
            ConnectWifiDialog.this.cancel();
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            ConnectWifiDialog.this.cancel();
            // The request ends with its network.
            connectivityManager.unregisterNetworkCallback(this);
            Log.e("getssid", "lost: " + network.toString());
        }
    };
    public EditText passwordEdit;
    public CardView cancelButton;
    public final Context context;
    public CheckBox showPasswordCheck;
    public TextView nameText;
    public final ScanResult scanResult;
    public final View rootView;

    public ConnectWifiDialog(Context context, ScanResult scanResult) {
        super(context, R.style.Theme_Dialog);
        new DecimalFormat("0.0");
        this.context = context;
        this.scanResult = scanResult;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.rdialog_connect_wifi, null);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setView(this.rootView);
        this.nameText = this.rootView.findViewById(R.id.dialog_wifi__tv_name_wifi);
        this.passwordEdit = this.rootView.findViewById(R.id.dialog_wifi__et_password);
        this.showPasswordCheck = this.rootView.findViewById(R.id.dialog_wifi__cb_show_pass);
        this.cancelButton = this.rootView.findViewById(R.id.dialog_wifi__tv_cancel);
        this.rootView.findViewById(R.id.dialog_wifi__tv_connect).setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // Sets the initial masking from the checkbox state so the field matches it before any
        // toggle fires.
        if (!this.showPasswordCheck.isChecked()) {
            this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        this.showPasswordCheck.setOnCheckedChangeListener(new PasswordToggleListener(this));
        ((InputMethodManager)this.getContext().getSystemService("input_method")).toggleSoftInputFromWindow(this.passwordEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        this.nameText.setText(scanResult.SSID);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // Views other than the two buttons return without closing; Cancel and Connect both fall
        // through to cancel().
        switch (view.getId()) {
            default: {
                return;
            }
            case R.id.dialog_wifi__tv_cancel: {
                break;
            }
            case R.id.dialog_wifi__tv_connect: {
                ConnectivityManager.NetworkCallback callback;
                NetworkRequest request;
                this.connectivityManager = (ConnectivityManager)this.context.getApplicationContext().getSystemService("connectivity");
                // WifiNetworkSpecifier requests exist from API level 29; older versions go through
                // WifiConnector instead.
                if (Build.VERSION.SDK_INT >= 29) {
                    // A WPA3-only (SAE) network takes a WPA3 passphrase, and an empty field asks for
                    // the network as open.
                    String passphrase = this.passwordEdit.getText().toString();
                    WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder().setSsid(this.scanResult.SSID);
                    if (!passphrase.isEmpty()) {
                        // A network listing SAE without PSK gets a WPA3 passphrase. One listing
                        // both, as a WPA2/WPA3 transition network does, or PSK alone, gets a WPA2
                        // passphrase.
                        if (this.scanResult.capabilities.contains("SAE") && !this.scanResult.capabilities.contains("PSK")) {
                            builder.setWpa3Passphrase(passphrase);
                        } else {
                            builder.setWpa2Passphrase(passphrase);
                        }
                    }
                    WifiNetworkSpecifier specifier = builder.build();
                    callback = this.networkCallback;
                    request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).setNetworkSpecifier(specifier).build();
                    // The callback is registered here and stays registered until onLost
                    // unregisters it.
                    this.connectivityManager.requestNetwork(request, callback);
                    break;
                } else {
                    Context ctx = this.context;
                    ScanResult scanResult = this.scanResult;
                    String ssid = scanResult.SSID;
                    // The security type is looked up but its result is not used
                    if (!scanResult.capabilities.contains("WEP") && !scanResult.capabilities.contains("WPA")
                            && !scanResult.capabilities.contains("PSK")) {
                        scanResult.capabilities.contains("EAP");
                    }
                    String password = this.passwordEdit.getText().toString();
                    // The listener keeps this dialog for its context, scan result and
                    // connectCallback, which stay readable after the cancel() below.
                    new WifiConnector(ctx, ssid, password).connect(new ConnectResultListener(this));
                    break;
                }
            }
        }
        // Runs for Cancel and after a connect attempt has started; results arrive later through
        // networkCallback or ConnectResultListener.
        this.cancel();
    }
}
