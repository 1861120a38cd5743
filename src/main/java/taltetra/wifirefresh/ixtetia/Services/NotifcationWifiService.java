/*
 * Keeps a foreground Wi-Fi notification with id 88 current. A main-looper loop runs every 30
 * seconds while NetworkChecker.refreshConnectionInfo returns true; each pass posts a
 * WifiUpdateEvent on the EventBus and asks WifiNotification to update its device count.
 * onStartCommand registers the screen receiver, shows or hides the main view depending on the
 * action, enters foreground once and restarts the loop. The receiver pauses the loop on screen off
 * and restarts it when the screen comes on unlocked or the user unlocks. onCreate must run first,
 * because it creates the keyguard manager and the WifiNotification that every other member uses.
 */
package taltetra.wifirefresh.ixtetia.Services;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import updates.WifiUpdateEvent;
import app.network.NetworkChecker;
import app.network.WifiNotification;
import fixwifi.repairtool.mywifi.R;
import org.greenrobot.eventbus.EventBus;

public final class NotifcationWifiService extends Service {

    /**
     * Initial value of mode; nothing in this class changes mode afterwards.
     */
    public static final int defaultMode = 0;
    public Context context;
    public KeyguardManager keyguardManager;
    public WifiNotification wifiNotification;
    public boolean isForeground = false;
    /**
     * One handler serves the loop, so removeCallbacks followed by post always leaves at most one
     * pending run.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int mode = defaultMode;

    /**
     * When refreshConnectionInfo returns false, nothing is rescheduled, and the loop stays stopped
     * until a start or screen event posts it again.
     */
    public final Runnable wifiUpdater = new Runnable() {
        @Override
        public void run() {
            if (NetworkChecker.refreshConnectionInfo(context)) {
                long currentTimeMillis = System.currentTimeMillis();
                EventBus.getDefault().post(new WifiUpdateEvent(NotifcationWifiService.this, currentTimeMillis));
                wifiNotification.updateDeviceCount(mode);
                handler.postDelayed(this, 30000);
            }
        }
    };


    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    // If the screen comes on but the device is still locked, nothing happens here;
                    // ACTION_USER_PRESENT restarts the loop after unlock.
                    if (!keyguardManager.isKeyguardLocked()) {
                        wifiNotification.notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                        handler.removeCallbacks(wifiUpdater);
                        handler.post(wifiUpdater);
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    //  screen off: don’t refresh at all
                    handler.removeCallbacks(wifiUpdater);
                    wifiNotification.notificationBuilder.setPriority(Notification.PRIORITY_MIN);
                    wifiNotification.updateDeviceCount(mode);
                    break;
                case Intent.ACTION_USER_PRESENT:
                    wifiNotification.notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                    handler.removeCallbacks(wifiUpdater);
                    handler.post(wifiUpdater);
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        wifiNotification = new WifiNotification(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        handler.removeCallbacks(wifiUpdater);
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }

        if (isForeground) {
            stopForeground(true);
            isForeground = false;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {

        String action = intent.getAction();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.setPriority(999);
        // isForeground becomes true at the end of the first start, which also registered the
        // receiver, so later starts drop that registration before adding a new one.
        if (isForeground) {
            this.unregisterReceiver(screenReceiver);
        }
        registerReceiver(screenReceiver, filter);
        Log.e("handleConfigChange", "handleConfigChange: " + action);
        // Actions other than these two leave the view as it is, but still restart the loop below.
        switch (action) {
            case "ACTION_START_FOREGROUND_SERVICE":
                wifiNotification.notificationView.setViewVisibility(R.id.mainnotiview, View.VISIBLE);
                break;
            case "ACTION_STOP_FOREGROUND_SERVICE":
                // The cancelled id, 88, is the one passed to startForeground below, so this
                // removes the notification this service posts.
                wifiNotification.notificationView.setViewVisibility(R.id.mainnotiview, View.GONE);
                ((NotificationManager) wifiNotification.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(88);
                // The service ends here; onDestroy then stops the updater and leaves foreground.
                stopSelf();
                break;
        }
        // Set on every start, so a priority lowered by a screen-off event is raised again.
        wifiNotification.notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        if (!isForeground) {
            startForeground(88, wifiNotification.notificationBuilder.build());
            isForeground = true;
        }
        // Restarts the loop right away instead of waiting up to 30 seconds for the next pass.
        handler.removeCallbacks(wifiUpdater);
        handler.post(wifiUpdater);
        Log.e("dcgd", "onStartCommand: ");
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
