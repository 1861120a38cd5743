/*
 * Robolectric shadows that feed fixed traffic figures to code calling NetworkStatsManager. Tests
 * fill DEVICE (network type to {rx, tx}) and BY_UID (network type to uid to {rx, tx}), and the
 * Manager shadow turns those arrays into NetworkStats.Bucket objects. register must run before the
 * app asks for the netstats service, so that a manager exists to be shadowed. Device summaries
 * come back as one bucket. Per-uid summaries come back as a NetworkStats whose Stats shadow hands
 * out a queue of buckets one at a time. The maps and failure are static, so every caller sees them
 * until a test changes them.
 */
package app.wifitest;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Network stats for tests: per network type {rx, tx} for the device and per uid. */
public class NetworkStatsShadows {
    public static final Map<Integer, long[]> DEVICE = new HashMap<>();
    public static final Map<Integer, Map<Integer, long[]>> BY_UID = new HashMap<>();
    /** When set, device queries throw it. */
    public static RuntimeException failure;

    /** Lets getSystemService("netstats") return a NetworkStatsManager, as on a device. */
    public static void register() {
        // Binds a proxy of INetworkStatsService whose methods return null or defaults. The
        // shadowed manager methods never call into it, so it only has to exist for the service
        // lookup to succeed.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                ReflectionHelpers.createNullProxy(INetworkStatsService.class));
    }

    /**
     * Builds a bucket by writing its private fields through reflection, because Bucket has no
     * public setters. A null array, meaning no entry for that type or uid, gives zero rx and tx.
     * For example, bucket(1000, {500, 20}) gives uid 1000, rx 500 and tx 20.
     */
    static NetworkStats.Bucket bucket(int uid, long[] bytes) {
        NetworkStats.Bucket b = new NetworkStats.Bucket();
        ReflectionHelpers.setField(b, "mUid", uid);
        ReflectionHelpers.setField(b, "mRxBytes", bytes == null ? 0 : bytes[0]);
        ReflectionHelpers.setField(b, "mTxBytes", bytes == null ? 0 : bytes[1]);
        return b;
    }

    @Implements(NetworkStatsManager.class)
    public static class Manager {
        @Implementation
        protected NetworkStats.Bucket querySummaryForDevice(int type, String subscriberId, long start, long end) {
            // Checked first, so a test can make device summaries throw an exception of its
            // choosing. querySummary never looks at this field.
            if (failure != null) throw failure;
            // The device total is reported under uid -1. A type with no entry gives a bucket of
            // zeros rather than null.
            return bucket(-1, DEVICE.get(type));
        }

        @Implementation
        protected NetworkStats querySummary(int type, String subscriberId, long start, long end) {
            // The NetworkStats is created through the no-op shadow constructor below, so the real
            // constructor never sees the null context and service.
            NetworkStats stats = Shadow.newInstance(NetworkStats.class,
                    new Class<?>[]{Context.class, NetworkTemplate.class, int.class, long.class, long.class, INetworkStatsService.class},
                    new Object[]{null, null, 0, 0L, 0L, null});
            // Each call builds a fresh NetworkStats and fills its queue from BY_UID for that type.
            // A type with no entry leaves the queue empty, so hasNextBucket is false at once.
            Stats shadow = Shadow.extract(stats);
            for (Map.Entry<Integer, long[]> e : BY_UID.getOrDefault(type, new HashMap<>()).entrySet()) {
                shadow.buckets.add(bucket(e.getKey(), e.getValue()));
            }
            return stats;
        }
    }

    @Implements(NetworkStats.class)
    public static class Stats {
        /**
         * The queue the caller drains. Buckets leave from the front, in the HashMap's iteration
         * order rather than the order the test inserted them.
         */
        final List<NetworkStats.Bucket> buckets = new ArrayList<>();

        /**
         * Replaces the real constructor with a no-op, so the null arguments from querySummary are
         * never used.
         */
        @Implementation
        protected void __constructor__(Context c, NetworkTemplate t, int flags, long start, long end, INetworkStatsService s) {
        }

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket out) {
            // Copies the uid, rx and tx of the front bucket into the caller's bucket, which is how
            // the platform fills a caller-supplied bucket. On an empty queue remove(0) throws
            // instead of returning false, so callers check hasNextBucket first.
            NetworkStats.Bucket b = buckets.remove(0);
            ReflectionHelpers.setField(out, "mUid", b.getUid());
            ReflectionHelpers.setField(out, "mRxBytes", b.getRxBytes());
            ReflectionHelpers.setField(out, "mTxBytes", b.getTxBytes());
            return true;
        }

        /**
         * There is nothing to release, because the queue is only a list in memory.
         */
        @Implementation
        protected void close() {
        }
    }
}
