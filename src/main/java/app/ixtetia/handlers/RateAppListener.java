package app.ixtetia.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;

/**
 * Listener for handling the click on the "Rate" button in a dialog for the WiFi repair app.
 */
public class RateAppListener implements View.OnClickListener {

    public final RMainActivity activity;
    public final Dialog dialog;

    /**
     * Constructs a RateAppListener with the parent activity and the dialog containing the "Rate" button.
     *
     * @param activity The parent activity hosting the dialog.
     * @param dialog   The dialog containing the "Rate" button.
     */
    public RateAppListener(RMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The market: URI needs an installed handler; without one, nothing opens and the dialog is
     * still cancelled.
     */
    @Override
    public void onClick(View v) {
        // Open the Google Play Store for rating the app.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No app store on this device.
        }
        // cancel() rather than dismiss(), so a cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
