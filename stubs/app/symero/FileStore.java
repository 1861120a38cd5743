// Stand-in for the report FileStore of Firebase Crashlytics (internal, not served).
package app.symero;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileStore {
    public final File sessionsDir;
    private final File priorityReportsDir;
    private final File nativeReportsDir;
    private final File reportsDir;

    public FileStore(File root) {
        sessionsDir = new File(root, "sessions");
        priorityReportsDir = new File(root, "priority-reports");
        nativeReportsDir = new File(root, "native-reports");
        reportsDir = new File(root, "reports");
    }

    public List<File> getPriorityReports() {
        return safeArrayToList(priorityReportsDir.listFiles());
    }

    public List<File> getNativeReports() {
        return safeArrayToList(nativeReportsDir.listFiles());
    }

    public List<File> getReports() {
        return safeArrayToList(reportsDir.listFiles());
    }

    public File getSessionDir(String sessionId) {
        File dir = new File(sessionsDir, sessionId);
        dir.mkdirs();
        return dir;
    }

    public File getSessionFile(String sessionId, String fileName) {
        return new File(getSessionDir(sessionId), fileName);
    }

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
