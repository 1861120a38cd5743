/*
 * Posts and refreshes an ongoing notification with id 88 on the "321" channel, using a custom
 * Wi-Fi layout. The constructor builds the template view and builder and posts right away.
 * updateDeviceCount clones the template, writes the device count, attaches click intents and
 * reposts under the same id, which replaces the shown notification. It shows no speeds or usage
 * figures and sets no content intent.
 */
package app.network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import fixwifi.repairtool.mywifi.R;

import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Activity.RSpeedBoosterActivity;

public final class WifiNotification {
    public final Context context;
    public RemoteViews notificationView;
    public Notification.Builder notificationBuilder;
    public NotificationManager notificationManager;

    public WifiNotification(Context context) {
        this.context = context;
        this.notificationView = new RemoteViews(context.getPackageName(), R.layout.view_indicator_notification_wifi);
        Intent intent = new Intent(context, RMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification.Builder builder = new Notification.Builder(context);
        this.notificationBuilder = builder;
        builder.setSmallIcon(R.drawable.app_icon2);
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 24 ? this.notificationBuilder.setPriority(Notification.PRIORITY_HIGH).setVisibility(Notification.VISIBILITY_SECRET).setCustomContentView(this.notificationView).setCustomBigContentView(this.notificationView) : this.notificationBuilder.setPriority(Notification.PRIORITY_HIGH).setVisibility(Notification.VISIBILITY_SECRET).setContent(this.notificationView)).setOngoing(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        this.notificationManager = notificationManager;
        if (sdkInt >= 26) {
            // On API 26 and above this channel's low importance decides how the notification
            // alerts; the builder's priority applies only below that.
            NotificationChannel notificationChannel = new NotificationChannel("321", "Internet Speed Notification", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            this.notificationBuilder.setChannelId("321");
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        // Id 88 differs from IndicatorNotification's 44, so both notifications can show at once.
        this.notificationManager.notify(88, this.notificationBuilder.build());
    }

    /**
     * Counts above 1 read "Devices", and 0 or 1 read "Device"; for example, 3 gives "3 Devices".
     */
    public void updateDeviceCount(int deviceCount) {
        this.notificationBuilder.setSmallIcon(R.drawable.app_icon2);
        // A fresh copy each call keeps the template free of per-update text and handlers.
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
        clone.setTextViewText(R.id.notification_connected_device, deviceText);
        int sdkInt = Build.VERSION.SDK_INT;
        // The handlers below are added to the same clone object that the builder receives here.
        if (sdkInt >= 24) {
            this.notificationBuilder.setCustomContentView(clone);
            this.notificationBuilder.setCustomBigContentView(clone);
        } else {
            this.notificationBuilder.setContent(clone);
        }
        Intent intent = new Intent(this.context, RSpeedBoosterActivity.class);
        intent.putExtra("DOCLICK", "boostclick");
        // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE on that
        // branch.
        clone.setOnClickPendingIntent(R.id.notification_fixwifi, sdkInt >= 31 ? PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent mainIconIntent = new Intent(this.context, RMainActivity.class);
        mainIconIntent.putExtra("DOCLICK", "mainiconclick");
        // IndicatorNotification also builds an RMainActivity intent with request code 0 and
        // FLAG_UPDATE_CURRENT; extras do not separate PendingIntents, so both use one.
        clone.setOnClickPendingIntent(R.id.ll_notificationicon, sdkInt >= 31 ? PendingIntent.getActivity(this.context, 0, mainIconIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 0, mainIconIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
        wifiSettingsIntent.putExtra("DOCLICK", "wificonnectintentclick");
        // Request code 1 belongs to the system Wi-Fi settings screen intent.
        clone.setOnClickPendingIntent(R.id.notification_connectwifi, sdkInt >= 31 ? PendingIntent.getActivity(this.context, 1, wifiSettingsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 1, wifiSettingsIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent settingsIntent = new Intent(this.context, RMainActivity.class);
        settingsIntent.putExtra("DOCLICK", "settingsclick");
        settingsIntent.putExtra("CHANGEFRAG", 5);
        // Request code 2 keeps this RMainActivity intent, with its CHANGEFRAG extra of 5, from
        // matching the code-0 one above and overwriting its DOCLICK extra.
        clone.setOnClickPendingIntent(R.id.notification_settings, sdkInt >= 31 ? PendingIntent.getActivity(this.context, 2, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(this.context, 2, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Reposting under id 88 replaces the current notification.
        this.notificationManager.notify(88, this.notificationBuilder.build());
    }
}
