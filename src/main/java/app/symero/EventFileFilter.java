/*
 * Accepts every name starting with "event", including pending event files that end with an
 * underscore.
 */
package app.symero;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter INSTANCE = new EventFileFilter();
    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith("event");
    }
}
