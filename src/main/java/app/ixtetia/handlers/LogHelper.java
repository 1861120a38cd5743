package app.ixtetia.handlers;

import android.util.Log;

/**
 * Utility class to handle logging with a StringBuilder.
 */
public final class LogHelper {
    /**
     * Appends to the caller's builder, so each call logs all text gathered so far at error level.
     */
    public static void appendAndLog(StringBuilder sb, String message, String tag) {
        sb.append(message);
        Log.e(tag, sb.toString());
    }
}
