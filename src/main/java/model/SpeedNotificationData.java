package model;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * The speeds the notification shows. The service writes the byte-per-second rates and adds each
 * to its History, which turns it into the value and unit of the matching SpeedInfo.
 */
public class SpeedNotificationData {
    public final Context context;
    public long totalSpeed;
    public long downloadSpeed;
    public long uploadSpeed;
    public final SpeedInfo total = new SpeedInfo();
    public final SpeedInfo download = new SpeedInfo();
    public final SpeedInfo upload = new SpeedInfo();
    public final History totalHistory = new History(total);
    public final History downloadHistory = new History(download);
    public final History uploadHistory = new History(upload);
    public boolean isActive;

    public SpeedNotificationData(Context context) {
        this.context = context;
    }

    /** A speed as the notification shows it, e.g. value "1.5" and unit "KB/s". */
    public static class SpeedInfo {
        public String value = "0";
        public String unit = "B/s";

        /** Picks B/s, KB/s or MB/s (base 1024) with at most one decimal. */
        public void set(long bytesPerSec) {
            DecimalFormat format = new DecimalFormat("0.#");
            if (bytesPerSec < 1024) {
                value = String.valueOf(bytesPerSec);
                unit = "B/s";
            } else if (bytesPerSec < 1024 * 1024) {
                value = format.format(bytesPerSec / 1024.0);
                unit = "KB/s";
            } else {
                value = format.format(bytesPerSec / (1024.0 * 1024.0));
                unit = "MB/s";
            }
        }
    }

    /** The latest sample of one speed, kept as text and in its SpeedInfo. */
    public static class History {
        public final SpeedInfo info;
        public String latest = "0 B/s";

        public History(SpeedInfo info) {
            this.info = info;
        }

        public static void add(History history, long bytesPerSec) {
            history.info.set(bytesPerSec);
            history.latest = history.info.value + " " + history.info.unit;
        }
    }
}
