package app.rating;

import android.view.View;

/**
 * Click handler that permanently opts out by storing never_show and then dismissing the dialog.
 */
public class NeverShowButtonListener implements View.OnClickListener {
    /**
     * Reference to the dialog instance
     */
    public final RatingDialog dialog;

    /**
     * Constructor
     *
     * @param dialog the dialog
     */
    public NeverShowButtonListener(final RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // Set "never show again" preference to true
        dialog.editor.putBoolean("never_show", true).apply();
        // Dismiss the dialog
        dialog.dismissButton.performClick();

    }
}
