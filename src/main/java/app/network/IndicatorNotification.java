/*
 * Shows and refreshes an ongoing notification with id 44, built from a custom RemoteViews layout.
 * The constructor builds the layout, the builder and, from API 26, the "1021" channel, then posts
 * the notification at once. updateNotification clones that layout and fills in speeds, the device
 * count and the first usage period's Wi-Fi and mobile totals from getDataUsageList. It then
 * attaches click intents and reposts under the same id, so the shown notification is replaced.
 * getDataUsageList reads SIM settings from shared preferences and queries NetworkStatsManager
 * through NetworkUsageQuery; cancelNotification removes the notification and hideIndicator edits
 * only the template.
 */
package app.network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import fixwifi.repairtool.mywifi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import model.DataUsageItem;
import model.SpeedNotificationData;
import model.UsagePeriod;
import model.UsageRecord;
import model.UsageSummary;

import r4.ListUtils;

import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Activity.RSpeedBoosterActivity;

public final class IndicatorNotification {

    /**
     * Used for resources, system services, preferences and every PendingIntent created here.
     */
    public final Context context;

    public NotificationManager notificationManager;

    /**
     * Kept and reused, so each update only swaps the content views before building again.
     */
    public Notification.Builder notificationBuilder;

    /**
     * Template layout; updates clone it instead of writing into it, while hideIndicator edits it
     * directly.
     */
    public RemoteViews notificationView;

    // "up", "down" or "total": which speed is shown as the main value
    public String speedType = "total";

    /**
     * Constructing this object alone makes the notification visible, since the constructor posts
     * it.
     */
    public IndicatorNotification(Context context) {
        this.context = context;
        this.notificationView = new RemoteViews(context.getPackageName(), R.layout.view_indicator_notification);
        Intent intent = new Intent(context, RMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int sdkInt = Build.VERSION.SDK_INT;
        // Extras are not part of PendingIntent matching, so later RMainActivity PendingIntents
        // with request code 0 match this one, and FLAG_UPDATE_CURRENT makes them overwrite its
        // extras.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        this.notificationView.setOnClickPendingIntent(R.id.mainnotiview, activity);
        Notification.Builder builder = new Notification.Builder(context);
        this.notificationBuilder = builder;
        builder.setSmallIcon(R.drawable.app_icon2);
        (sdkInt >= 24 ? this.notificationBuilder.setPriority(Notification.PRIORITY_HIGH).setVisibility(Notification.VISIBILITY_SECRET).setCustomContentView(this.notificationView).setCustomBigContentView(this.notificationView) : this.notificationBuilder.setPriority(Notification.PRIORITY_HIGH).setVisibility(Notification.VISIBILITY_SECRET).setContent(this.notificationView)).setOngoing(true).setLocalOnly(true).setContentIntent(activity);
        // "notification" is Context.NOTIFICATION_SERVICE.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        this.notificationManager = notificationManager;
        if (sdkInt >= 26) {
            // On API 26 and above the channel's low importance decides how the notification
            // alerts, and the builder's PRIORITY_HIGH is ignored.
            NotificationChannel notificationChannel = new NotificationChannel("1021", "Wifi Notification", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            this.notificationBuilder.setChannelId("1021");
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        // Id 44 is shared with updateNotification and cancelNotification; changing it in one place
        // leaves the posted notification unreachable from the others.
        this.notificationManager.notify(44, this.notificationBuilder.build());
    }

    /**
     * Builds one item per usage period, in the order ListUtils.lastSevenDays returns them. Dual-SIM mode, read from
     * the "MultipleSim" preferences, adds the second subscriber's usage.
     */
    public ArrayList<DataUsageItem> getDataUsageList() {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("MultipleSim", 0);
        List<UsagePeriod> periods = ListUtils.lastSevenDays(this.context.getApplicationContext());
        boolean dualSim = sharedPreferences.getBoolean("isDualSim", false);
        // Either subscriber id is null when it was never stored; the value is passed to the query
        // unchanged.
        String subscriberId1 = sharedPreferences.getString("subscriberId1", null);
        String subscriberId2 = sharedPreferences.getString("subscriberId2", null);
        // "netstats" is Context.NETWORK_STATS_SERVICE.
        NetworkStatsManager networkStatsManager = (NetworkStatsManager) this.context.getSystemService("netstats");
        ArrayList<DataUsageItem> items = new ArrayList<>();
        int size = periods.size();
        // Raw byte counts are gathered first and turned into display strings in a second pass.
        ArrayList records = new ArrayList();
        // Any exception ends the whole build. A failure in the first pass returns an empty list,
        // and one in the second pass keeps the items already added.
        try {
            // The two loops differ only in that this one also queries the second subscriber.
            if (dualSim) {
                for (int i = 0; i < size; i++) {
                    UsageRecord usageRecord = new UsageRecord();
                    UsageSummary wifiUsage = NetworkUsageQuery.queryWifiUsage(periods.get(i).start, periods.get(i).end, networkStatsManager);
                    usageRecord.wifiReceived = wifiUsage.received;
                    usageRecord.wifiSent = wifiUsage.sent;
                    UsageSummary mobileUsage = NetworkUsageQuery.queryMobileUsage(periods.get(i).start, periods.get(i).end, subscriberId1, networkStatsManager);
                    usageRecord.mobileReceived = mobileUsage.received;
                    usageRecord.mobileSent = mobileUsage.sent;
                    UsageSummary secondMobileUsage = NetworkUsageQuery.queryMobileUsage(periods.get(i).start, periods.get(i).end, subscriberId2, networkStatsManager);
                    usageRecord.secondMobileReceived = secondMobileUsage.received;
                    usageRecord.secondMobileSent = secondMobileUsage.sent;
                    usageRecord.title = periods.get(i).title;
                    records.add(usageRecord);
                }
            } else {
                for (int i = 0; i < size; i++) {
                    // Logs once per period in single-SIM mode.
                    Log.e("ifnotmultisim", "notificationForDataUsage: ");
                    UsageRecord usageRecord = new UsageRecord();
                    UsageSummary wifiUsage = NetworkUsageQuery.queryWifiUsage(periods.get(i).start, periods.get(i).end, networkStatsManager);
                    usageRecord.wifiReceived = wifiUsage.received;
                    usageRecord.wifiSent = wifiUsage.sent;
                    UsageSummary mobileUsage = NetworkUsageQuery.queryMobileUsage(periods.get(i).start, periods.get(i).end, subscriberId1, networkStatsManager);
                    usageRecord.mobileReceived = mobileUsage.received;
                    usageRecord.mobileSent = mobileUsage.sent;
                    usageRecord.title = periods.get(i).title;
                    records.add(usageRecord);
                }
            }
            // Each total is received plus sent before formatting; for example, 1,000 bytes
            // received and 500 sent format as 1,500 bytes.
            Iterator it = records.iterator();
            while (it.hasNext()) {
                UsageRecord record = (UsageRecord) it.next();
                DataUsageItem dataUsageItem = new DataUsageItem();
                dataUsageItem.title = record.title;
                dataUsageItem.wifiReceived = ByteCountFormatter.formatBytes(record.wifiReceived);
                dataUsageItem.wifiSent = ByteCountFormatter.formatBytes(record.wifiSent);
                dataUsageItem.wifiTotal = ByteCountFormatter.formatBytes(record.wifiReceived + record.wifiSent);
                dataUsageItem.mobileReceived = ByteCountFormatter.formatBytes(record.mobileReceived);
                dataUsageItem.mobileSent = ByteCountFormatter.formatBytes(record.mobileSent);
                dataUsageItem.mobileTotal = ByteCountFormatter.formatBytes(record.mobileReceived + record.mobileSent);
                // In single-SIM mode the second-SIM fields and the combined mobile total stay
                // unset.
                if (dualSim) {
                    dataUsageItem.secondMobileReceived = ByteCountFormatter.formatBytes(record.secondMobileReceived);
                    dataUsageItem.secondMobileSent = ByteCountFormatter.formatBytes(record.secondMobileSent);
                    dataUsageItem.allMobileTotal = ByteCountFormatter.formatBytes(record.mobileReceived + record.mobileSent + record.secondMobileReceived + record.secondMobileSent);
                }
                items.add(dataUsageItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * deviceCount is the connected device count: 1 gives "1 Device", 0 gives "0 Device", 2 gives "2
     * Devices".
     */
    public void updateNotification(SpeedNotificationData speedNotificationData, int deviceCount) {
        String speedType = this.speedType;
        Objects.requireNonNull(speedNotificationData);
        Objects.requireNonNull(speedType);
        // Any value other than "up" or "down" falls back to total, so an unexpected speedType
        // still shows a reading.
        SpeedNotificationData.SpeedInfo speedInfo = !speedType.equals("up") ? speedType.equals("down") ? speedNotificationData.download : speedNotificationData.total : speedNotificationData.upload;
        this.notificationBuilder.setSmallIcon(R.drawable.app_icon2);
        Log.e("Notificationupdate", "updateNotification: " + speedNotificationData.download.value);
        // A fresh copy per update keeps text and click handlers set below from building up on the
        // template.
        RemoteViews clone = this.notificationView.clone();
        String countText = String.valueOf(deviceCount);
        StringBuilder sb = new StringBuilder(countText);
        if (deviceCount > 1) {
            sb.append(" Devices");
        } else {
            sb.append(" Device");
        }
        String deviceText = sb.toString();
        Log.e("notification", "updateNotification: " + deviceText);
        // The count text goes in its own view; the selected speed goes in the large value and unit
        // views, and both directions go in the detail lines.
        clone.setTextViewText(R.id.notification_connected_device, deviceText);
        clone.setTextViewText(R.id.notificationSpeedValue, speedInfo.value);
        clone.setTextViewText(R.id.notificationSpeedUnit, speedInfo.unit);
        clone.setTextViewText(R.id.notification_download, speedNotificationData.download.value + " " + speedNotificationData.download.unit);
        clone.setTextViewText(R.id.notification_upload, speedNotificationData.upload.value + " " + speedNotificationData.upload.unit);
        int sdkInt = Build.VERSION.SDK_INT;
        // Both lines show the first period's totals; when the stats queries fail they keep the layout's text.
        ArrayList<DataUsageItem> usage = getDataUsageList();
        if (!usage.isEmpty()) {
            clone.setTextViewText(R.id.notification_wifi, usage.get(0).wifiTotal);
            clone.setTextViewText(R.id.notification_mobile, usage.get(0).mobileTotal);
        }
        Intent intent = new Intent(this.context, RMainActivity.class);
        intent.putExtra("DOCLICK", "mainiconclick");
        // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE on that
        // branch.
        clone.setOnClickPendingIntent(R.id.ll_notificationicon, sdkInt >= 31 ? PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The handlers set below are added to the same clone object that is handed to the builder
        // here.
        if (sdkInt >= 24) {
            this.notificationBuilder.setCustomContentView(clone);
            this.notificationBuilder.setCustomBigContentView(clone);
        } else {
            this.notificationBuilder.setContent(clone);
        }
        Intent boostIntent = new Intent(this.context, RSpeedBoosterActivity.class);
        boostIntent.putExtra("DOCLICK", "boostclick");
        // This uses request code 0 too, but it targets a different activity, so it does not match
        // the RMainActivity PendingIntents.
        clone.setOnClickPendingIntent(R.id.notification_fixwifi, sdkInt >= 31 ? PendingIntent.getActivity(this.context, 0, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 0, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent mainIconIntent = new Intent(this.context, RMainActivity.class);
        mainIconIntent.putExtra("DOCLICK", "mainiconclick");
        // Same target, extra and request code as the icon handler above, so FLAG_UPDATE_CURRENT
        // resolves both to one PendingIntent.
        clone.setOnClickPendingIntent(R.id.ll_notificationicon, sdkInt >= 31 ? PendingIntent.getActivity(this.context, 0, mainIconIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 0, mainIconIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
        wifiSettingsIntent.putExtra("DOCLICK", "wificonnectintentclick");
        // Opens the system Wi-Fi settings screen; request code 1 keeps it apart from the others.
        clone.setOnClickPendingIntent(R.id.notification_connectwifi, sdkInt >= 31 ? PendingIntent.getActivity(this.context, 1, wifiSettingsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 1, wifiSettingsIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent settingsIntent = new Intent(this.context, RMainActivity.class);
        settingsIntent.putExtra("DOCLICK", "settingsclick");
        settingsIntent.putExtra("CHANGEFRAG", 5);
        // Request code 2 matters: with code 0 this intent would match the RMainActivity ones
        // above, and its "settingsclick" extra would replace their "mainiconclick".
        clone.setOnClickPendingIntent(R.id.notification_settings, sdkInt >= 31 ? PendingIntent.getActivity(this.context, 2, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 2, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Reposting under id 44 replaces the visible notification instead of adding a second one.
        this.notificationManager.notify(44, this.notificationBuilder.build());
    }

    /**
     * Removes the notification posted under id 44; the builder stays, so a later
     * updateNotification posts it again.
     */
    public void cancelNotification() {
        ((NotificationManager) this.context.getSystemService("notification")).cancel(44);
    }

    /**
     * Nothing is reposted here; the hidden view shows up only when the next update clones the
     * template and posts it.
     */
    public void hideIndicator() {
        this.notificationView.setViewVisibility(R.id.mainnotiview, View.GONE);
    }
}
