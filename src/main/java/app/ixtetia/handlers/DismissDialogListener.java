package app.ixtetia.handlers;

import android.app.Dialog;
import android.view.View;

import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;

/**
 * A custom listener for handling the dismissal of a dialog in a {@link taltetra.wifirefresh.ixtetia.Activity.MainActivity}.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * Constructs a new {@link DismissDialogListener} instance.
     *
     * @param activity The {@link MainActivity} instance.
     * @param dialog   The {@link Dialog} instance to be dismissed.
     */
    public DismissDialogListener(RMainActivity activity, Dialog dialog) {
        // The activity argument is not stored; only the dialog is kept.
        this.dialog = dialog;
    }

    /**
     * Called when the associated view is clicked.
     *
     * @param v The associated view.
     */
    @Override
    public void onClick(View v) {
        // dismiss() rather than cancel(), so a cancel listener on the dialog does not run.
        dialog.dismiss();
    }
}
