/*
 * Samples device-wide traffic counters once per second on the main looper and turns each byte
 * delta into total, download and upload rates in bytes per second. It writes the rates into one
 * shared SpeedNotificationData, appends them to that object's rolling histories and pushes them to
 * the IndicatorNotification. A second loop runs every 30 seconds while
 * NetworkChecker.refreshConnectionInfo returns true; it posts a SpeedUpdateEvent on the EventBus
 * and refreshes the same notification. onStartCommand registers a screen receiver, applies the
 * change for the given action, enters foreground with id 44 and restarts both loops. The receiver
 * pauses the loops when the screen goes off and resumes them on unlock. onCreate must run first,
 * because it builds the data object, keyguard manager and notification helper that all other
 * members use.
 */
package taltetra.wifirefresh.ixtetia.Services;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.network.IndicatorNotification;
import app.network.NetworkChecker;
import app.ixtetia.handlers.LogHelper;
import updates.SpeedUpdateEvent;
import fixwifi.repairtool.mywifi.R;
import org.greenrobot.eventbus.EventBus;
import model.SpeedNotificationData;

public final class NotifcationIndicatorService extends Service {

    public static final String TAG = NotifcationIndicatorService.class.getName();
    public Context context;
    public KeyguardManager keyguardManager;
    /**
     * Counters from the previous sample. onCreate seeds them, so the first sample measures from
     * service creation rather than from zero bytes.
     */
    public long lastRxBytes = 0L;
    public long lastTxBytes = 0L;
    public long lastSampleTime = 0L;
    public SpeedNotificationData speedNotification;
    public boolean isForeground = false;
    public boolean receiverRegistered = false;
    public IndicatorNotification notificationUpdater;
    /**
     * Passed unchanged to every updateNotification call; nothing in this class changes it from 0.
     */
    public int mode = 0;
    /**
     * Each loop has its own main-looper handler, so each can be cancelled without touching the
     * other. The runnables and the receiver all run on the main thread, so the shared fields are
     * never accessed concurrently.
     */
    public final Handler updateHandler = new Handler(Looper.getMainLooper());
    public final Handler speedHandler = new Handler(Looper.getMainLooper());


    /**
     * Runs once per second until removeCallbacks cancels it, either in restartUpdates, on screen
     * off or in onDestroy.
     */
    public final Runnable speedUpdater = new Runnable() {
        @Override
        public void run() {
            // 1) Instantaneous bytes per second
            long curRx   = TrafficStats.getTotalRxBytes();
            long curTx   = TrafficStats.getTotalTxBytes();
            long deltaRx = curRx - lastRxBytes;
            long deltaTx = curTx - lastTxBytes;

            long now     = System.currentTimeMillis();
            // The real elapsed time is used instead of a fixed second, so rates stay correct after
            // a pause. Example: 300000 bytes received over 1500 ms gives 300000*1000/1500 = 200000
            // bytes/s.
            long dtMs    = now - lastSampleTime;

            // The baselines move before the division, so the next run measures only its own
            // interval.
            lastRxBytes = curRx;
            lastTxBytes = curTx;
            lastSampleTime = now;

            long totalDelta = deltaRx + deltaTx;      // combined

            long speedBytesPerSec = 0L;
            long downloadSpeedBytesPerSec = 0L;
            long uploadSpeedBytesPerSec = 0L;

            // If dt is 0 (two runs in the same millisecond) or negative (the clock was set back),
            // all three speeds stay 0 and no division by zero occurs. Integer division truncates:
            // 999 bytes over 1000 ms gives 999.
            if (dtMs > 0) {
                speedBytesPerSec      = (totalDelta * 1000) / dtMs;
                downloadSpeedBytesPerSec = (deltaRx * 1000) / dtMs;
                uploadSpeedBytesPerSec = (deltaTx * 1000) / dtMs;
            }

            // The notification reads these fields; the histories below receive the same three
            // values.
            speedNotification.totalSpeed = speedBytesPerSec;
            speedNotification.downloadSpeed = downloadSpeedBytesPerSec;
            speedNotification.uploadSpeed = uploadSpeedBytesPerSec;

            Log.e("Notificationupdate", "run: "+speedNotification.downloadSpeed );

            // 2) Rolling history of total speeds
            SpeedNotificationData.History.add(
                    speedNotification.totalHistory,
                    speedNotification.totalSpeed
            );

            // 2) Rolling history of download speeds
            SpeedNotificationData.History.add(
                    speedNotification.downloadHistory,
                    speedNotification.downloadSpeed
            );

            // 2) Rolling history of upload speeds
            SpeedNotificationData.History.add(
                    speedNotification.uploadHistory,
                    speedNotification.uploadSpeed
            );



            LogHelper.appendAndLog(new StringBuilder("run: "), speedNotification.downloadHistory.latest,  TAG);

            notificationUpdater.updateNotification(speedNotification,mode);
            // The rate is rescheduled only after the work finishes, so each period is 1000 ms plus
            // the run time.
            speedHandler.postDelayed(this, 1000);
        }
    };

    /**
     * A false return from refreshConnectionInfo schedules nothing, so the loop stays stopped until
     * restartUpdates posts it again.
     */
    public final Runnable wifiUpdater = new Runnable() {
        @Override
        public void run() {
            if (NetworkChecker.refreshConnectionInfo(context)) {
                long currentTimeMillis = System.currentTimeMillis();
                EventBus.getDefault().post(new SpeedUpdateEvent(NotifcationIndicatorService.this, currentTimeMillis));
                notificationUpdater.updateNotification(speedNotification, mode);
                updateHandler.postDelayed(this, 30000);
            }

        }
    };


    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    // If the screen comes on while still locked, nothing happens; the restart
                    // waits for ACTION_USER_PRESENT when the user unlocks.
                    if (!keyguardManager.isKeyguardLocked()) {
                        notificationUpdater.notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                        restartUpdates();
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    //  screen off: don’t refresh at all
                    speedHandler.removeCallbacks(speedUpdater);
                    updateHandler.removeCallbacks(wifiUpdater);
                    notificationUpdater.notificationBuilder.setPriority(Notification.PRIORITY_MIN);
                    notificationUpdater.updateNotification(speedNotification, mode);
                    break;
                case Intent.ACTION_USER_PRESENT:
                    notificationUpdater.notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                    restartUpdates();
                    break;
            }
        }
    };



    @Override
    public void onCreate() {
        super.onCreate();
        lastRxBytes    = TrafficStats.getTotalRxBytes();
        lastTxBytes    = TrafficStats.getTotalTxBytes();
        lastSampleTime = System.currentTimeMillis();
       speedNotification = new SpeedNotificationData(this);
        this.context = this;
        keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        // Created last, after speedNotification exists, because the loops pass that object to this
        // helper.
        notificationUpdater = new IndicatorNotification(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending posts on the main looper would otherwise keep running these runnables after the
        // service is destroyed.
        speedHandler.removeCallbacks(speedUpdater);


        updateHandler.removeCallbacks(wifiUpdater);
        // The flag is checked because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (receiverRegistered) {
            unregisterReceiver(screenReceiver);
        }

        if (isForeground) {
            stopForeground(true);
            isForeground = false;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        if (intent.getAction() != null) {
            String action = intent.getAction();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.setPriority(999);
            // A registered receiver is unregistered first so only one registration stays. A
            // first start without an action sets isForeground but registers nothing.
            if (receiverRegistered) {
                this.unregisterReceiver(screenReceiver);
            }
            this.registerReceiver(screenReceiver, filter);
            receiverRegistered = true;
            // These two fields are reset on every start that carries an action, including the stop
            // actions.
            speedNotification.isActive = true;
            notificationUpdater.speedType = "total";

            Log.e("handleConfigChange", "handleConfigChange: " + action);

            // Any action not listed here changes no view, but it still gets the receiver, high
            // priority and restarted loops.
            switch (action) {
                case "ACTION_START_FOREGROUND_SERVICE":
                    notificationUpdater.notificationView.setViewVisibility(R.id.mainnotiview, View.VISIBLE);

                    break;
                case "ACTION_STARTDATA_FOREGROUND_SERVICE":
                    notificationUpdater.hideIndicator();
                    notificationUpdater.notificationView.setViewVisibility(R.id.mainnotiview, View.VISIBLE);

                    break;
                case "ACTION_STARTSPEED_FOREGROUND_SERVICE":
                    notificationUpdater.notificationView.setViewVisibility(R.id.mainnotiview, View.VISIBLE);
                    notificationUpdater.notificationView.setViewVisibility(R.id.mainnotiview, View.VISIBLE);

                    break;
                case "ACTION_STOPDATA_FOREGROUND_SERVICE":
                case "ACTION_STOP_FOREGROUND_SERVICE":
                case "ACTION_STOPSPEED_FOREGROUND_SERVICE":
                    notificationUpdater.hideIndicator();
                    notificationUpdater.cancelNotification();
                    // The service ends here; onDestroy then stops the loops and leaves foreground.
                    stopSelf();
                    break;
            }


            // Applies to every action, after the switch, so the view change and the priority reach
            // the notification together.
            notificationUpdater.notificationBuilder.setPriority(Notification.PRIORITY_HIGH);

        }
        // Foreground is entered only once per service instance; later starts only refresh the
        // notification through the loops.
        if (!isForeground) {
            startForeground(44, notificationUpdater.notificationBuilder.build());
            isForeground = true;
        }

        restartUpdates();
        Log.e("dcgd", "onStartCommand: ");
        // If the process is killed, the system recreates the service and redelivers the last
        // intent, so its action is applied again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Removing before posting keeps at most one pending copy of each runnable, so repeated starts
     * or screen events cannot double the update rate. Both loops run at once instead of waiting a
     * full period.
     */
    public final void restartUpdates() {

        speedHandler.removeCallbacks(speedUpdater);
        speedHandler.post(speedUpdater);


        updateHandler.removeCallbacks(wifiUpdater);
        updateHandler.post(wifiUpdater);
    }





    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
