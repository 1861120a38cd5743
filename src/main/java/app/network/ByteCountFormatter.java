/*
 * Turns a byte count into a short size string with at most one decimal place, scaling by powers of
 * 1024 and picking the largest unit below the next threshold.
 */
package app.network;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ByteCountFormatter {
    public static String formatBytes(long bytes) {
        NumberFormat nf = new DecimalFormat();
        nf.setMaximumFractionDigits(1);

        if (bytes < 1024) {
            try {
                return nf.format((double)bytes) + " Byte(s)";
            } catch (Exception exception) {
                return bytes + " Byte(s)";
            }
        }
        // Example: 1536 bytes gives 1536 / 1024 = 1.5, printed as "1.5KB".
        if (bytes < 1024 * 1024) {
            return nf.format((double)bytes / (double)1024) + "KB";
        }
        if (bytes < 1024 * 1024 * 1024) {
            return nf.format((double)bytes / (double)(1024 * 1024)) + "MB";
        }
        if (bytes < 1024L * 1024 * 1024 * 1024) {
            return nf.format((double)bytes / (double)(1024 * 1024 * 1024)) + "GB";
        }
        return nf.format((double)bytes / (double)(1024 * 1024 * 1024) / (double)1024) + "TB";
    }

}
