/*
 * Styles and shows a dialog in one call: it colors the passed window, sets the dialog window's
 * drawable background and its cancelability, then shows it.
 */
package app.ixtetia.handlers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class DialogHelper {
    public static void showStyledDialog(int color, Window window, Dialog dialog, int backgroundRes, boolean cancelable) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.getWindow().setBackgroundDrawableResource(backgroundRes);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
