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

import app.network.ByteCountFormatter;

public final class IndicatorNotification {

    public final Context context;

    public NotificationManager notificationManager;

    public Notification.Builder notificationBuilder;

    public RemoteViews notificationView;

    // "up", "down" or "total": which speed is shown as the main value
    public String speedType = "total";

    /**
     * Posts the notification at once under id 44. updateNotification and cancelNotification rely
     * on that same id, and WifiNotification uses 88, so both can show together.
     */
    public IndicatorNotification(Context context) {
        this.context = context;
        this.notificationView = new RemoteViews(context.getPackageName(), R.layout.view_indicator_notification);
        Intent intent = new Intent(context, RMainActivity.class);
        // The new-task flag is needed to start an activity from a non-activity context.
        intent.addFlags(268435456);
        int i = Build.VERSION.SDK_INT;
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        this.notificationView.setOnClickPendingIntent(R.id.mainnotiview, activity);
        Notification.Builder builder = new Notification.Builder(context);
        this.notificationBuilder = builder;
        builder.setSmallIcon(R.drawable.app_icon2);
        (i >= 24 ? this.notificationBuilder.setPriority(1).setVisibility(-1).setCustomContentView(this.notificationView).setCustomBigContentView(this.notificationView) : this.notificationBuilder.setPriority(1).setVisibility(-1).setContent(this.notificationView)).setOngoing(true).setLocalOnly(true).setContentIntent(activity);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        this.notificationManager = notificationManager;
        // The channel must exist and be set on the builder before build(), or the notification is
        // not shown on API 26+. Importance 2 keeps it low and silent.
        if (i >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("1021", "Wifi Notification", 2);
            notificationChannel.enableVibration(false);
            this.notificationBuilder.setChannelId("1021");
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        this.notificationManager.notify(44, this.notificationBuilder.build());
    }

    /**
     * Builds one item per usage period, in the order ListUtils.lastSevenDays returns them. Dual-SIM mode, read from
     * the "MultipleSim" preferences, adds the second subscriber's usage.
     */
    public ArrayList<DataUsageItem> getDataUsageList() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("MultipleSim", 0);
        List<UsagePeriod> periods = ListUtils.lastSevenDays(this.context.getApplicationContext());
        boolean z = sharedPreferences.getBoolean("isDualSim", false);
        String string = sharedPreferences.getString("subscriberId1", null);
        String string2 = sharedPreferences.getString("subscriberId2", null);
        NetworkStatsManager networkStatsManager = (NetworkStatsManager) this.context.getSystemService("netstats");
        ArrayList<DataUsageItem> arrayList = new ArrayList<>();
        int size = periods.size();
        ArrayList arrayList2 = new ArrayList();
        try {
            // If a stats query throws here, nothing has been converted yet, so the method returns
            // an empty list.
            if (z) {
                for (int i = 0; i < size; i++) {
                    UsageRecord usageRecord = new UsageRecord();
                    UsageSummary wifiUsage = NetworkUsageQuery.queryWifiUsage(periods.get(i).start, periods.get(i).end, networkStatsManager);
                    usageRecord.wifiReceived = wifiUsage.received;
                    usageRecord.wifiSent = wifiUsage.sent;
                    UsageSummary mobileUsage = NetworkUsageQuery.queryMobileUsage(periods.get(i).start, periods.get(i).end, string, networkStatsManager);
                    usageRecord.mobileReceived = mobileUsage.received;
                    usageRecord.mobileSent = mobileUsage.sent;
                    UsageSummary mobileUsage2 = NetworkUsageQuery.queryMobileUsage(periods.get(i).start, periods.get(i).end, string2, networkStatsManager);
                    usageRecord.secondMobileReceived = mobileUsage2.received;
                    usageRecord.secondMobileSent = mobileUsage2.sent;
                    usageRecord.title = periods.get(i).title;
                    arrayList2.add(usageRecord);
                }
            } else {
                for (int i2 = 0; i2 < size; i2++) {
                    Log.e("ifnotmultisim", "notificationForDataUsage: ");
                    UsageRecord usageRecord2 = new UsageRecord();
                    UsageSummary wifiUsage2 = NetworkUsageQuery.queryWifiUsage(periods.get(i2).start, periods.get(i2).end, networkStatsManager);
                    usageRecord2.wifiReceived = wifiUsage2.received;
                    usageRecord2.wifiSent = wifiUsage2.sent;
                    UsageSummary mobileUsage3 = NetworkUsageQuery.queryMobileUsage(periods.get(i2).start, periods.get(i2).end, string, networkStatsManager);
                    usageRecord2.mobileReceived = mobileUsage3.received;
                    usageRecord2.mobileSent = mobileUsage3.sent;
                    usageRecord2.title = periods.get(i2).title;
                    arrayList2.add(usageRecord2);
                }
            }
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                UsageRecord usageRecord3 = (UsageRecord) it.next();
                DataUsageItem dataUsageItem = new DataUsageItem();
                dataUsageItem.title = usageRecord3.title;
                dataUsageItem.wifiReceived = ByteCountFormatter.formatBytes(usageRecord3.wifiReceived);
                dataUsageItem.wifiSent = ByteCountFormatter.formatBytes(usageRecord3.wifiSent);
                // Totals are summed from raw byte counts and only then formatted.
                dataUsageItem.wifiTotal = ByteCountFormatter.formatBytes(usageRecord3.wifiReceived + usageRecord3.wifiSent);
                dataUsageItem.mobileReceived = ByteCountFormatter.formatBytes(usageRecord3.mobileReceived);
                dataUsageItem.mobileSent = ByteCountFormatter.formatBytes(usageRecord3.mobileSent);
                dataUsageItem.mobileTotal = ByteCountFormatter.formatBytes(usageRecord3.mobileReceived + usageRecord3.mobileSent);
                // allMobileTotal and the second-SIM fields are filled only in dual-SIM mode;
                // otherwise they stay unset.
                if (z) {
                    dataUsageItem.secondMobileReceived = ByteCountFormatter.formatBytes(usageRecord3.secondMobileReceived);
                    dataUsageItem.secondMobileSent = ByteCountFormatter.formatBytes(usageRecord3.secondMobileSent);
                    dataUsageItem.allMobileTotal = ByteCountFormatter.formatBytes(usageRecord3.mobileReceived + usageRecord3.mobileSent + usageRecord3.secondMobileReceived + usageRecord3.secondMobileSent);
                }
                arrayList.add(dataUsageItem);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return arrayList;
    }

    /**
     * i is the connected device count: 1 gives "1 Device", 0 gives "0 Device", 2 gives "2
     * Devices".
     */
    public void updateNotification(SpeedNotificationData speedNotificationData, int i) {
        String str = this.speedType;
        Objects.requireNonNull(speedNotificationData);
        Objects.requireNonNull(str);
        // "up" shows upload, "down" shows download, and any other value shows total.
        SpeedNotificationData.SpeedInfo speedInfo = !str.equals("up") ? str.equals("down") ? speedNotificationData.download : speedNotificationData.total : speedNotificationData.upload;
        this.notificationBuilder.setSmallIcon(R.drawable.app_icon2);
        Log.e("Notificationupdate", "updateNotification: " + speedNotificationData.download.value);
        // Works on a copy so the base view gathers no per-update actions and later updates start
        // from the template.
        RemoteViews clone = this.notificationView.clone();
        String valueOf = String.valueOf(i);
        StringBuilder sb = new StringBuilder(valueOf);
        if (i > 1) {
            sb.append(" Devices");
        } else {
            sb.append(" Device");
        }
        String sb2 = sb.toString();
        Log.e("notification", "updateNotification: " + sb2);
        clone.setTextViewText(R.id.notification_connected_device, sb2);
        clone.setTextViewText(R.id.notificationSpeedValue, speedInfo.value);
        clone.setTextViewText(R.id.notificationSpeedUnit, speedInfo.unit);
        clone.setTextViewText(R.id.notification_download, speedNotificationData.download.value + " " + speedNotificationData.download.unit);
        clone.setTextViewText(R.id.notification_upload, speedNotificationData.upload.value + " " + speedNotificationData.upload.unit);
        int i2 = Build.VERSION.SDK_INT;
        // Both lines show the first period's totals; when the stats queries fail they keep the layout's text.
        ArrayList<DataUsageItem> usage = getDataUsageList();
        if (!usage.isEmpty()) {
            clone.setTextViewText(R.id.notification_wifi, usage.get(0).wifiTotal);
            clone.setTextViewText(R.id.notification_mobile, usage.get(0).mobileTotal);
        }
        Intent intent = new Intent(this.context, RMainActivity.class);
        intent.putExtra("DOCLICK", "mainiconclick");
        // Distinct request codes (0, 1, 2) keep same-component intents that differ only in extras
        // from sharing one PendingIntent. The update flag refreshes their extras.
        clone.setOnClickPendingIntent(R.id.ll_notificationicon, i2 >= 31 ? PendingIntent.getActivity(this.context, 0, intent, 201326592) : PendingIntent.getActivity(this.context, 0, intent, 134217728));
        if (i2 >= 24) {
            this.notificationBuilder.setCustomContentView(clone);
            this.notificationBuilder.setCustomBigContentView(clone);
        } else {
            this.notificationBuilder.setContent(clone);
        }
        Intent intent2 = new Intent(this.context, RSpeedBoosterActivity.class);
        intent2.putExtra("DOCLICK", "boostclick");
        clone.setOnClickPendingIntent(R.id.notification_fixwifi, i2 >= 31 ? PendingIntent.getActivity(this.context, 0, intent2, 201326592) : PendingIntent.getActivity(this.context, 0, intent2, 134217728));
        Intent intent3 = new Intent(this.context, RMainActivity.class);
        intent3.putExtra("DOCLICK", "mainiconclick");
        clone.setOnClickPendingIntent(R.id.ll_notificationicon, i2 >= 31 ? PendingIntent.getActivity(this.context, 0, intent3, 201326592) : PendingIntent.getActivity(this.context, 0, intent3, 134217728));
        Intent intent4 = new Intent("android.settings.WIFI_SETTINGS");
        intent4.putExtra("DOCLICK", "wificonnectintentclick");
        clone.setOnClickPendingIntent(R.id.notification_connectwifi, i2 >= 31 ? PendingIntent.getActivity(this.context, 1, intent4, 201326592) : PendingIntent.getActivity(this.context, 1, intent4, 134217728));
        Intent intent5 = new Intent(this.context, RMainActivity.class);
        intent5.putExtra("DOCLICK", "settingsclick");
        intent5.putExtra("CHANGEFRAG", 5);
        clone.setOnClickPendingIntent(R.id.notification_settings, i2 >= 31 ? PendingIntent.getActivity(this.context, 2, intent5, 201326592) : PendingIntent.getActivity(this.context, 2, intent5, 134217728));
        // The builder holds a reference to the copy, so click targets set after
        // setCustomContentView still apply when build() runs here.
        this.notificationManager.notify(44, this.notificationBuilder.build());
    }

    public void cancelNotification() {
        ((NotificationManager) this.context.getSystemService("notification")).cancel(44);
    }

    /**
     * Changes only the base view and posts nothing. The view disappears (GONE) on the next
     * updateNotification, whose copy inherits it.
     */
    public void hideIndicator() {
        this.notificationView.setViewVisibility(R.id.mainnotiview, 8);
    }
}
