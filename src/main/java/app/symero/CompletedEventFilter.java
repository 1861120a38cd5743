package app.symero;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class CompletedEventFilter implements FilenameFilter {
    public static final CompletedEventFilter INSTANCE = new CompletedEventFilter();
    @Override
    public final boolean accept(File file, String str) {
        // Accepts only event files whose names do not end in "_", the suffix writeEvent adds when
        // addSuffix is true.
        Charset charset = SessionEventStore.UTF_8;
        return str.startsWith("event") && !str.endsWith("_");
    }
}
