/*
 * Loads the Wi-Fi gateway's own web page into a JavaScript-enabled WebView while a progress dialog
 * is showing. The activity passes itself to RouterWebViewClient, and that client is the part that
 * reacts as the page loads or fails.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.ixtetia.handlers.RouterWebViewClient;
import fixwifi.repairtool.mywifi.R;

/**
 * Opens the router's own web page: the gateway address from the Wi-Fi DHCP info, in a WebView.
 * RouterWebViewClient switches between the page and the error view.
 */
public class RouterWebpageActivity extends AppCompatActivity {
    /**
     * Kept in a field rather than a local, so the dialog can still be reached through the activity
     * after onCreate returns.
     */
    public Dialog loadingDialog;
    public Binding binding;

    /** The screen's views (layout activity_router_webpage). */
    public static class Binding {
        public final View contentLayout;
        public final View errorLayout;
        public final WebView webView;

        /**
         * Must be built after setContentView; before it, every findViewById here would return
         * null.
         */
        public Binding(AppCompatActivity activity) {
            contentLayout = activity.findViewById(R.id.contentLayout);
            errorLayout = activity.findViewById(R.id.errorLayout);
            webView = activity.findViewById(R.id.webView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_webpage);
        binding = new Binding(this);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.webpage_loading));
        loadingDialog = progressDialog;
        loadingDialog.show();

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String gateway = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new RouterWebViewClient(this));
        binding.webView.loadUrl("http://" + gateway + "/");
    }
}
