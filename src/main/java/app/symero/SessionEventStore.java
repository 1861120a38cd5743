/*
 * Stores per-session events as UTF-8 JSON files and collects report files for sending. writeEvent
 * serializes an event and writes it as a numbered event file in the session directory. It then
 * trims completed event files to the configured maximum. readFile and writeFile are the plain text
 * I/O helpers. The event counter is shared by all calls on one instance, so file numbers rise in
 * call order.
 */
package app.symero;

import android.util.Log;

import com.applovin.exoplayer2.g.f.e_2;
import com.applovin.exoplayer2.j.l_2;
import com.google.firebase.encoders.DataEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import crashreport.DiscoveryAdapter;
import crashsettings.SettingsController;
import crashsettings.SettingsProvider;
import reportjson.ReportJsonTransform;

public class SessionEventStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final ReportJsonTransform SERIALIZER = new ReportJsonTransform();
    public static final Comparator<? super File> FILE_ORDER = e_2.f;
    public static final int MAX_EVENT_FILES = 15;
    /**
     * Matches both pending (underscore-suffixed) and completed event files.
     */
    public static final FilenameFilter EVENT_FILTER = EventFileFilter.INSTANCE;

    public final FileStore fileStore;
    public final SettingsProvider settings;
    /**
     * Supplies event file numbers; getAndIncrement gives each writeEvent call on this instance a
     * distinct number, starting at 0.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    /**
     * Priority and native reports are sorted together and placed first. Regular reports are sorted
     * on their own and appended after them, so a regular report never comes before a priority or
     * native one.
     */
    public final List<File> getFilesToSend() {
        List<File> files = new ArrayList<>();
        FileStore store = this.fileStore;
        files.addAll(store.getPriorityReports());
        files.addAll(store.getNativeReports());
        Comparator<? super File> comparator = FILE_ORDER;
        Collections.sort(files, comparator);
        List<File> reports = store.getReports();
        Collections.sort(reports, comparator);
        files.addAll(reports);
        return files;
    }

    /**
     * Reads the whole file into memory and decodes it as UTF-8.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of stream; a zero count also ends the loop.
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            String content = new String(byteArrayOutputStream.toByteArray(), UTF_8);
            fileInputStream.close();
            return content;
        } catch (Throwable error) {
            try {
                fileInputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    public void writeEvent(DiscoveryAdapter.Session.Event event, String sessionId, boolean addSuffix) {
        // Read once per call, before writing, so the trim below uses the limit in force at this
        // moment.
        int maxEvents = ((SettingsController) this.settings).getSettings().getSessionSettings().maxEvents;
        ReportJsonTransform transform = SERIALIZER;
        Objects.requireNonNull(transform);
        DataEncoder encoder = ReportJsonTransform.JSON_ENCODER;
        Objects.requireNonNull(encoder);
        StringWriter stringWriter = new StringWriter();
        // An IOException from encoding is ignored, and json is then whatever the writer holds.
        try {
            encoder.encode(event, stringWriter);
        } catch (IOException ignored) {
        }
        String json = stringWriter.toString();
        int eventNumber = this.eventCounter.getAndIncrement();
        String suffix = addSuffix ? "_" : "";
        StringBuilder nameBuilder = new StringBuilder("event");
        // Zero-padded to ten digits so names sort lexically in numeric order; counter 7 gives
        // event0000000007, or event0000000007_ when addSuffix is true.
        nameBuilder.append(String.format(Locale.US, "%010d", Integer.valueOf(eventNumber)));
        nameBuilder.append(suffix);
        String fileName = nameBuilder.toString();
        try {
            File eventFile = this.fileStore.getSessionFile(sessionId, fileName);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(eventFile), UTF_8);
            try {
                outputStreamWriter.write(json);
                outputStreamWriter.close();
            } catch (Throwable error) {
                try {
                    outputStreamWriter.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        } catch (IOException e) {
            // A failed write is only logged; the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        // Drop the oldest completed events beyond the configured limit
        List<File> eventFiles = FileStore.safeArrayToList(this.fileStore.getSessionDir(sessionId).listFiles(CompletedEventFilter.INSTANCE));
        // Only names without the trailing underscore are listed, so pending files are neither
        // counted nor deleted.
        Collections.sort(eventFiles, l_2.e);
        // Files are deleted from the front of the sorted list until at most maxEvents remain; with
        // 18 files and maxEvents 15, the first three are removed.
        int size = eventFiles.size();
        for (File file : eventFiles) {
            if (size <= maxEvents) {
                return;
            }
            FileStore.recursiveDelete(file);
            size--;
        }
    }

    /**
     * Entry names of the sessions directory, without duplicates and in descending string order.
     */
    public SortedSet<String> listSessionIds() {
        String[] list = this.fileStore.sessionsDir.list();
        return new TreeSet<>(FileStore.safeArrayToList(list)).descendingSet();
    }

    public SessionEventStore(FileStore fileStore, SettingsProvider settings) {
        this.fileStore = fileStore;
        this.settings = settings;
    }

    /**
     * Overwrites the file with content encoded as UTF-8, closing the writer on both success and
     * failure.
     */
    public static void writeFile(File file, String content) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, UTF_8);
        try {
            outputStreamWriter.write(content);
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    /**
     * Deletes in list order; the boolean result of each File.delete is discarded.
     */
    public final void deleteFiles(List<File> list) {
        Iterator<File> it = list.iterator();
        while (it.hasNext()) {
            it.next().delete();
        }
    }
}
