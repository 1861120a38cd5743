// Stand-in for the report FileStore of Firebase Crashlytics (internal, not served).
package app.symero;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract here, unlike Crashlytics' concrete FileStore, which lists reports and builds session
 * paths itself.
 */
public abstract class FileStore {
    public File sessionsDir;

    public abstract List<File> getPriorityReports();

    public abstract List<File> getNativeReports();

    public abstract List<File> getReports();

    public abstract File getSessionDir(String sessionId);

    public abstract File getSessionFile(String sessionId, String fileName);

    public static <T> List<T> safeArrayToList(T[] array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static boolean recursiveDelete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child);
            }
        }
        return file.delete();
    }
}
