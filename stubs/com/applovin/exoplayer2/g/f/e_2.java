// Stand-in for a bundled comparator of the AppLovin SDK (Crashlytics' latest-name-first file order; internal, not served).
package com.applovin.exoplayer2.g.f;

import java.io.File;
import java.util.Comparator;

public final class e_2 {
    public static final Comparator<File> f = (a, b) -> b.getName().compareTo(a.getName());
}
