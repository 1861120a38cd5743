package taltetra.wifirefresh.ixtetia.Activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ixtetia.handlers.AppNameComparator;
import app.ixtetia.handlers.AppwiseFilterListener;
import app.ixtetia.handlers.DataUsagePeriodListener;
import app.network.ByteCountFormatter;
import app.network.NetworkUsageQuery;
import app.wifi.adapter.AppUsageAdapter;
import app.wifi.adapter.DataUsageAdapter;
import fixwifi.repairtool.mywifi.R;
import model.DataUsageItem;
import model.UsagePeriod;
import model.UsageSummary;
import models.AppInfo;
import r4.ListUtils;

/**
 * Data used over Wi-Fi and mobile per period (today, a chosen date, or each day of the last week)
 * and per app over the shown range, on Wi-Fi or mobile. Needs usage access and phone state.
 */
public class DataUsageActivity extends AppCompatActivity {

    /** 1 today, 2 by date, 3 by week. */
    public static int selectedPeriod = 1;
    /** 1 Wi-Fi, 2 mobile. */
    public static int selectedFilter = 1;

    public NetworkStatsManager networkStatsManager;
    public String subscriberId;
    public TextView periodSelect;
    public TextView filterSelect;
    public RecyclerView usageList;
    public RecyclerView appList;
    public List<UsagePeriod> periods = new ArrayList<>();

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_usage);
        networkStatsManager = (NetworkStatsManager) getSystemService(Context.NETWORK_STATS_SERVICE);
        // From Android 10 the subscriber id is not readable; null then counts every SIM.
        subscriberId = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId() : null;
        periodSelect = findViewById(R.id.usage_period_select);
        filterSelect = findViewById(R.id.usage_filter_select);
        usageList = findViewById(R.id.usage_period_rv);
        appList = findViewById(R.id.usage_apps_rv);
        usageList.setLayoutManager(new LinearLayoutManager(this));
        appList.setLayoutManager(new LinearLayoutManager(this));
        periodSelect.setOnClickListener(v -> showPopup(v, R.layout.popup_usage_period, true));
        filterSelect.setOnClickListener(v -> showPopup(v, R.layout.popup_usage_filter, false));
        findViewById(R.id.usage_back).setOnClickListener(v -> finish());
        filterSelect.setText(selectedFilter == 2 ? R.string.appwise_mobile : R.string.appwise_wifi);
        onPeriodSelected(selectedPeriod == 2 ? 1 : selectedPeriod);
    }

    public void showPopup(View anchor, int layout, boolean period) {
        View content = getLayoutInflater().inflate(layout, null);
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RadioGroup group = content.findViewById(R.id.usage_popup_group);
        group.setOnCheckedChangeListener(period ? new DataUsagePeriodListener(this, window) : new AppwiseFilterListener(this, window));
        window.showAsDropDown(anchor);
    }

    public void onPeriodSelected(int period) {
        if (period == 2) {
            Calendar now = Calendar.getInstance();
            new DatePickerDialog(this, (view, year, month, day) -> {
                Calendar start = Calendar.getInstance();
                start.set(year, month, day, 0, 0, 0);
                start.set(Calendar.MILLISECOND, 0);
                Calendar end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 1);
                List<UsagePeriod> chosenDay = new ArrayList<>();
                chosenDay.add(new UsagePeriod(start, end, android.text.format.DateFormat.getDateFormat(this).format(start.getTime())));
                showPeriods(chosenDay, R.string.by_date);
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            List<UsagePeriod> week = ListUtils.lastSevenDays(this);
            showPeriods(period == 3 ? week : week.subList(0, 1), period == 3 ? R.string.byweek : R.string.today);
        }
    }

    /** One row per period, then the per-app list over the whole range. */
    public void showPeriods(List<UsagePeriod> shown, int label) {
        periods = shown;
        periodSelect.setText(label);
        List<DataUsageItem> items = new ArrayList<>();
        for (UsagePeriod period : shown) {
            UsageSummary wifi = NetworkUsageQuery.queryWifiUsage(period.start, period.end, networkStatsManager);
            UsageSummary mobile = NetworkUsageQuery.queryMobileUsage(period.start, period.end, subscriberId, networkStatsManager);
            DataUsageItem item = new DataUsageItem();
            item.title = period.title;
            item.wifiReceived = ByteCountFormatter.formatBytes(wifi.received);
            item.wifiSent = ByteCountFormatter.formatBytes(wifi.sent);
            item.wifiTotal = ByteCountFormatter.formatBytes(wifi.received + wifi.sent);
            item.mobileReceived = ByteCountFormatter.formatBytes(mobile.received);
            item.mobileSent = ByteCountFormatter.formatBytes(mobile.sent);
            item.mobileTotal = ByteCountFormatter.formatBytes(mobile.received + mobile.sent);
            item.total = ByteCountFormatter.formatBytes(wifi.received + wifi.sent + mobile.received + mobile.sent);
            items.add(item);
        }
        usageList.setAdapter(new DataUsageAdapter(this, items, 1));
        onFilterSelected(selectedFilter);
    }

    /** Apps with traffic on the chosen network over the shown periods, sorted by name. */
    public void onFilterSelected(int filter) {
        filterSelect.setText(filter == 2 ? R.string.appwise_mobile : R.string.appwise_wifi);
        long start = periods.get(periods.size() - 1).start.getTimeInMillis();
        long end = periods.get(0).end.getTimeInMillis();
        Map<Integer, long[]> bytesByUid = new HashMap<>();
        try {
            NetworkStats stats = networkStatsManager.querySummary(filter == 2 ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI,
                    filter == 2 ? subscriberId : null, start, end);
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                long[] sums = bytesByUid.get(bucket.getUid());
                if (sums == null) {
                    sums = new long[2];
                    bytesByUid.put(bucket.getUid(), sums);
                }
                sums[0] += bucket.getRxBytes();
                sums[1] += bucket.getTxBytes();
            }
            stats.close();
        } catch (Exception e) {
            // Without usage access the list stays empty.
        }
        PackageManager pm = getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            long[] sums = bytesByUid.get(info.uid);
            if (sums != null && sums[0] + sums[1] > 0) {
                AppInfo app = new AppInfo();
                app.appName = pm.getApplicationLabel(info).toString();
                app.packageName = info.packageName;
                app.icon = pm.getApplicationIcon(info);
                app.rxBytes = sums[0];
                app.txBytes = sums[1];
                apps.add(app);
            }
        }
        Collections.sort(apps, new AppNameComparator(this));
        appList.setAdapter(new AppUsageAdapter(this, apps));
    }
}
