/*
 * Reads total device traffic in a time window from NetworkStatsManager, for mobile data or Wi-Fi,
 * and puts the received and sent bytes into a UsageSummary. Both methods reset the shared static
 * fields usageSummary and lastBucket on entry, so each call replaces what the previous one left
 * there. The returned object is the one stored in usageSummary.
 */
package app.network;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.util.Log;

import java.util.Calendar;

import model.UsageSummary;

public class NetworkUsageQuery {
    public static NetworkStats.Bucket lastBucket;
    public static UsageSummary usageSummary = null;

    public static UsageSummary queryMobileUsage(Calendar start, Calendar end, String subscriberId, NetworkStatsManager networkStatsManager) {
        usageSummary = new UsageSummary();
        lastBucket = null;

        try {
            // A RemoteException or SecurityException leaves lastBucket null, so the summary is
            // returned as constructed, with no byte counts set.
            lastBucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, subscriberId, start.getTimeInMillis(), end.getTimeInMillis());
        } catch (RemoteException e) {
        } catch (SecurityException e) {
        }

        if (lastBucket != null) {
            usageSummary.setRX(lastBucket.getRxBytes());
            usageSummary.setTX(lastBucket.getTxBytes());
        }

        return usageSummary;
    }

    public static UsageSummary queryWifiUsage(Calendar start, Calendar end, NetworkStatsManager networkStatsManager) {
        usageSummary = new UsageSummary();
        lastBucket = null;

        try {
            // Wi-Fi stats are not tied to a subscriber, so the subscriber ID is passed as null.
            lastBucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, null, start.getTimeInMillis(), end.getTimeInMillis());
        } catch (RemoteException e) {
        } catch (SecurityException e) {
        }

        if (lastBucket != null) {
            Log.e("fffhfhfhfhf", "getDataWifi: ----rx----" + lastBucket.getRxBytes() + "--tx--" + lastBucket.getTxBytes() + "---packets rx---" + lastBucket.getRxPackets() + "---packets rtx---" + lastBucket.getTxPackets());
            usageSummary.setRX(lastBucket.getRxBytes());
            usageSummary.setTX(lastBucket.getTxBytes());
        }

        return usageSummary;
    }
}
