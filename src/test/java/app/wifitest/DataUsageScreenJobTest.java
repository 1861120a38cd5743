/*
 * Robolectric tests for the data usage screen, backed by the network-stats shadows. The @Before
 * method fills fake per-network and per-app byte counts, installs two apps and resets the screen's
 * static period and filter. clickDataUsage sets the usage-access app op, opens the main activity
 * and taps the data usage entry, and row forces a layout so that list rows exist. The tests check
 * the rendered rows, the permission dialog path, and the seven day ranges and query sums directly.
 */
package app.wifitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.NetworkUsageQuery;
import fixwifi.repairtool.mywifi.R;
import model.UsagePeriod;
import model.UsageSummary;
import r4.ListUtils;
import taltetra.wifirefresh.ixtetia.Activity.DataUsageActivity;
import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;

/** The data usage screen, opened from the settings tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NetworkStatsShadows.Manager.class, NetworkStatsShadows.Stats.class})
public class DataUsageScreenJobTest {
    Application app;

    @Before
    public void stats() {
        app = RuntimeEnvironment.getApplication();
        NetworkStatsShadows.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Each array is {received, sent} in bytes, as the assertions on wifi.received and
        // wifi.sent show: Wi-Fi today is 1536 received and 512 sent.
        NetworkStatsShadows.DEVICE.put(ConnectivityManager.TYPE_WIFI, new long[]{1536, 512});
        // Mobile is 3 MiB received plus 1 KiB sent, 3146752 bytes in all.
        NetworkStatsShadows.DEVICE.put(ConnectivityManager.TYPE_MOBILE, new long[]{3 * 1024 * 1024, 1024});
        Map<Integer, long[]> wifi = new HashMap<>();
        // Per-app Wi-Fi: uid 10001 (Zeta) has 2048 received, and uid 10002 (Alpha) has 1024 each
        // way.
        wifi.put(10001, new long[]{2048, 0});
        wifi.put(10002, new long[]{1024, 1024});
        Map<Integer, long[]> mobile = new HashMap<>();
        // Only Zeta used mobile data, 5 MiB received, so the mobile filter shows one row.
        mobile.put(10001, new long[]{5 * 1024 * 1024, 0});
        NetworkStatsShadows.BY_UID.put(ConnectivityManager.TYPE_WIFI, wifi);
        NetworkStatsShadows.BY_UID.put(ConnectivityManager.TYPE_MOBILE, mobile);
        install("com.example.zeta", "Zeta", 10001);
        install("com.example.alpha", "Alpha", 10002);
        // These are static, so they are set before each test rather than left over from a previous
        // one; with period 1 the usage list has a single Today row.
        DataUsageActivity.selectedPeriod = 1;
        DataUsageActivity.selectedFilter = 1;
    }

    void install(String pkg, String label, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    RMainActivity clickDataUsage(int usageAccess) {
        // The mode decides the path: MODE_ALLOWED opens the screen, while MODE_IGNORED leaves a
        // permission dialog instead.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), usageAccess);
        // CHANGEFRAG 5 opens the main activity on the tab that holds datausage_ll, which is
        // clicked straight after.
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class, new Intent().putExtra("CHANGEFRAG", 5)).setup().get();
        // Lets delayed main-looper work up to two seconds ahead run, so the entry is in place
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.datausage_ll).performClick();
        return main;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at a fixed 480 by 4000 pixels makes the RecyclerView bind its
        // rows; without it the view holder lookup finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void todayWeekAndAppsPerNetwork() {
        // Robolectric does not launch the screen, so it is built from the recorded intent.
        Intent open = shadowOf(clickDataUsage(AppOpsManager.MODE_ALLOWED)).getNextStartedActivity();
        assertEquals(DataUsageActivity.class.getName(), open.getComponent().getClassName());
        DataUsageActivity screen = Robolectric.buildActivity(DataUsageActivity.class, open).setup().get();

        assertEquals(1, screen.usageList.getAdapter().getItemCount());
        View today = row(screen.usageList, 0);
        assertEquals("Today", text(today, R.id.txtDataUsageMTitleDS));
        // 1536 bytes shows as 1.5KB, and 1536 + 512 = 2048 shows as 2KB; the mobile 3145728 bytes
        // received shows as 3MB.
        assertEquals("1.5KB", text(today, R.id.txtDataUsageMWifiRxDS));
        assertEquals("2KB", text(today, R.id.txtDataUsageMWifiTotalDS));
        assertEquals("3MB", text(today, R.id.txtDataUsageMSimOneRxDS));

        screen.periodSelect.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.period_byweek).performClick();
        // Switching to weekly gives one row per day, seven in all.
        assertEquals(7, screen.usageList.getAdapter().getItemCount());

        // Apps sorted by name, Wi-Fi first, then mobile.
        View first = row(screen.appList, 0);
        assertEquals("Alpha", text(first, R.id.titletext));
        // Alpha's total is 1024 received plus 1024 sent, which is 2KB.
        assertEquals("2KB", text(first, R.id.totaltext));
        assertEquals("Zeta", text(row(screen.appList, 1), R.id.titletext));
        screen.filterSelect.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.filter_mobile).performClick();
        // Under the mobile filter only Zeta has traffic, and its 5 MiB received appears in the
        // subtext view as 5MB.
        assertEquals(1, screen.appList.getAdapter().getItemCount());
        assertEquals("5MB", text(row(screen.appList, 0), R.id.titlesubtext));
    }

    @Test
    public void withoutUsageAccessThePermissionDialogShows() {
        RMainActivity main = clickDataUsage(AppOpsManager.MODE_IGNORED);
        // Without usage access nothing is started; the dialog with an allow button is shown
        // instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.allow));
    }

    @Test
    public void periodRangesAndUsageSummary() {
        List<UsagePeriod> periods = ListUtils.lastSevenDays(app);
        assertEquals(7, periods.size());
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Day 0 starts at today's midnight and day 1 ends there, so the days run back to back into
        // the past; day 6 starts six days earlier.
        assertEquals(midnight.getTimeInMillis(), periods.get(0).start.getTimeInMillis());
        assertEquals(midnight.getTimeInMillis(), periods.get(1).end.getTimeInMillis());
        midnight.add(Calendar.DAY_OF_MONTH, -6);
        assertEquals(midnight.getTimeInMillis(), periods.get(6).start.getTimeInMillis());

        NetworkStatsManager nsm = (NetworkStatsManager) app.getSystemService(Context.NETWORK_STATS_SERVICE);
        UsageSummary wifi = NetworkUsageQuery.queryWifiUsage(periods.get(0).start, periods.get(0).end, nsm);
        // The Wi-Fi query for today returns exactly the device-level counts put into the shadow.
        assertEquals(1536, wifi.received);
        assertEquals(512, wifi.sent);
        UsageSummary mobile = NetworkUsageQuery.queryMobileUsage(periods.get(0).start, periods.get(0).end, null, nsm);
        // Mobile received plus sent is 3145728 + 1024 = 3146752.
        assertEquals(3 * 1024 * 1024 + 1024, mobile.received + mobile.sent);
    }
}
