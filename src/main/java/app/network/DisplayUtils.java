/*
 * Converts dp to pixels by scaling by densityDpi/160 and truncating; 10 dp at 480 dpi gives 30 px.
 */
package app.network;

import android.content.Context;

public final class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0f));
    }
}
