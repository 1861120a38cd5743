package app.rating;

import android.view.View;

/**
 * Click handler for the "later" button. It dismisses the dialog and optionally records the click.
 */
public class LaterButtonListener implements View.OnClickListener {
    /**
     * Reference to the dialog instance
     */
    public final RatingDialog dialog;
    /**
     * Whether a click on "later" is recorded
     */

    public final boolean laterEnabled;

    /**
     * Constructor
     *
     * @param dialog       the dialog
     * @param laterEnabled whether a click on "later" is recorded
     */
    public LaterButtonListener(final RatingDialog dialog, final boolean laterEnabled) {
        this.dialog = dialog;
        this.laterEnabled = laterEnabled;
    }

    @Override
    public void onClick(final View view) {
        // The later_click flag is stored only when this is enabled. apply() writes it
        // asynchronously.
        if (laterEnabled) {
            dialog.editor.putBoolean("later_click", true).apply();
        }
        // Dismiss the dialog
        dialog.dismissButton.performClick();
    }
}
