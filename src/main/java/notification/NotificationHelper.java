package notification;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import taltetra.wifirefresh.ixtetia.Services.NotifcationIndicatorService;

/**
 * Starts or stops the speed and data usage notification. The flags are the stored settings
 * (1 on, 0 off) after the change.
 */
public class NotificationHelper {

    public static void enableNotification(Context context, int speed, int usage) {
        update(context, speed, usage);
    }

    public static void disableNotification(Context context, int speed, int usage) {
        update(context, speed, usage);
    }

    /** The action that the two flags name, or null when both are off. */
    public static String actionFor(int speed, int usage) {
        if (speed == 1 && usage == 1) {
            return "ACTION_START_FOREGROUND_SERVICE";
        } else if (speed == 1) {
            return "ACTION_STARTSPEED_FOREGROUND_SERVICE";
        } else if (usage == 1) {
            return "ACTION_STARTDATA_FOREGROUND_SERVICE";
        }
        return null;
    }

    public static void update(Context context, int speed, int usage) {
        Intent intent = new Intent(context, NotifcationIndicatorService.class);
        String action = actionFor(speed, usage);
        if (action == null) {
            context.stopService(intent.setAction("ACTION_STOP_FOREGROUND_SERVICE"));
        } else {
            ContextCompat.startForegroundService(context, intent.setAction(action));
        }
    }
}
