// Stand-in for a bundled comparator of the AppLovin SDK (Crashlytics' oldest-event-first order, names compared without the "_" suffix; internal, not served).
package com.applovin.exoplayer2.j;

import java.io.File;
import java.util.Comparator;

public final class l_2 {
    public static final Comparator<File> e = (a, b) -> name(a).compareTo(name(b));

    private static String name(File file) {
        String name = file.getName();
        return name.endsWith("_") ? name.substring(0, name.length() - 1) : name;
    }
}
