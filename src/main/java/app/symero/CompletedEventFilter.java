/*
 * Accepts names that start with "event" and lack a trailing underscore, so pending event files are
 * left out.
 */
package app.symero;

import java.io.File;
import java.io.FilenameFilter;

public final class CompletedEventFilter implements FilenameFilter {
    public static final CompletedEventFilter INSTANCE = new CompletedEventFilter();
    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
