package app.ixtetia.handlers;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import taltetra.wifirefresh.ixtetia.Activity.RouterWebpageActivity;

/**
 * Custom WebViewClient for handling web page loading and errors within a RouterWebpageActivity.
 */
public class RouterWebViewClient extends WebViewClient {
    public final RouterWebpageActivity activity;

    /**
     * Constructor for RouterWebViewClient.
     *
     * @param activity The RouterWebpageActivity associated with this WebViewClient.
     */
    public RouterWebViewClient(RouterWebpageActivity activity) {
        this.activity = activity;
    }

    /**
     * The layouts switch only while the loading dialog is showing. After it is dismissed, later
     * page loads leave them as they are.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // Check if the loading dialog is showing
        if (activity.loadingDialog.isShowing()) {
            // Dismiss the loading dialog
            activity.loadingDialog.dismiss();
            // Show the content layout and hide the error layout
            activity.binding.contentLayout.setVisibility(View.VISIBLE);
            activity.binding.errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps to the error layout and dismisses the loading dialog, so that onPageFinished leaves the
     * error layout showing.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Display a toast message to notify the user of the error
        Toast.makeText(activity, "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();
        activity.loadingDialog.dismiss();
        // Hide the content layout and display the error layout
        activity.binding.contentLayout.setVisibility(View.GONE);
        activity.binding.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Load the URL within the WebView
        view.loadUrl(url);
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // passing it to another app.
        return true;
    }
}
