/*
 * Holds four static strings with server-selection names; they are not final, so a reassignment
 * changes the value every reader sees.
 */
package app.network;

import java.util.ArrayList;

public class PrefConstants {

    static {
        new ArrayList<>();
    }

    public static String serverSelectionPosition = "SERVERSELECTIONPOSITION";
    public static String serverSelectionKey = "SERVERSELECTIONPOSITION_KEY";
    public static String serverSelectionTitleKey = "SERVERSELECTIONPOSITION_KEY_TITLE";
    public static String serverSelectionDescriptionKey = "SERVERSELECTIONPOSITION_KEY_DESCRIPTION";


}
