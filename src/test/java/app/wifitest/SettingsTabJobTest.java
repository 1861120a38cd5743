/*
 * Robolectric tests of the settings tab, reached by starting the main activity with CHANGEFRAG 5.
 * They cover the unit and scale spinners, the speed, data usage and Wi-Fi notification switches,
 * sharing and the privacy policy. Setup registers the netstats shadows and grants phone state and
 * usage access, so the switches act without prompts. It then idles two seconds before fetching the
 * tab from main_container. Each switch's effect is observed as a service start or stop intent, and
 * last drains the recorded intents so each check sees only the newest one. Some tests remove a
 * grant to reach the permission prompt or the usage access dialog.
 */
package app.wifitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

import app.network.AppPrefs;
import fixwifi.repairtool.mywifi.R;
import model.SpeedNotificationData;
import taltetra.wifirefresh.ixtetia.Activity.DataUsageActivity;
import taltetra.wifirefresh.ixtetia.Activity.PrivacyPolicyActivity;
import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Services.NotifcationIndicatorService;
import taltetra.wifirefresh.ixtetia.Services.NotifcationWifiService;

/** The settings tab: units, notification switches, share and privacy policy. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NetworkStatsShadows.Manager.class, NetworkStatsShadows.Stats.class})
public class SettingsTabJobTest {
    Application app;
    RMainActivity main;
    DataUsageFragment tab;

    @Before
    public void openSettingsTab() {
        app = RuntimeEnvironment.getApplication();
        // Runs before the activity is built, so the app can get a NetworkStatsManager when it asks
        // for one.
        NetworkStatsShadows.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Usage access is allowed here, so switching data usage on goes straight to the service.
        // The cancel test sets it back to ignored.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // CHANGEFRAG 5 makes the main screen open on the tab this class tests.
        main = Robolectric.buildActivity(RMainActivity.class, new Intent().putExtra("CHANGEFRAG", 5)).setup().get();
        // Lets posted and delayed work from opening the tab run before the fragment is looked up.
        idle(2);
        tab = (DataUsageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    void idle(int seconds) {
        // Moves the paused main looper's clock forward and runs everything due in that time.
        // idle(0) runs only what is already due, such as a spinner's selection callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void unitScaleAndSwitches() {
        // The app's start turned the Wi-Fi notification on (its switch defaults to on).
        assertEquals(NotifcationWifiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Unit position 1 is MB/s, which shows the MB/s scale row. Scale position 2 is stored as
        // "100", as the preference checks below expect.
        tab.binding.spinnerUnit.setSelection(1);
        // Runs the looper after each setSelection, so the spinner's listener has fired and saved
        // the choice before the next step.
        idle(0);
        tab.binding.spinnerScalembPerS.setSelection(2);
        idle(0);
        AppPrefs prefs = new AppPrefs(app);
        assertEquals("MB/s", prefs.preferences.getString("PREF_SELECTED_UNIT", null));
        assertEquals("100", prefs.preferences.getString("PREF_SELECTED_SCALE_MB_P_S", null));
        assertEquals(View.VISIBLE, tab.binding.forMbPerSLl.getVisibility());

        // The speed switch starts the speed part alone; the usage part follows its own switch.
        tab.binding.switchSpeedmonitor.setChecked(true);
        // With only the speed switch on, the service is started with the speed-only action.
        assertEquals("ACTION_STARTSPEED_FOREGROUND_SERVICE", last(true, NotifcationIndicatorService.class).getAction());
        tab.binding.switchDatausage.setChecked(true);
        // With both switches on, the combined action is sent.
        assertEquals("ACTION_START_FOREGROUND_SERVICE", last(true, NotifcationIndicatorService.class).getAction());
        tab.binding.switchDatausage.setChecked(false);
        // Turning usage off while speed stays on restarts the service as speed-only. This intent
        // is kept to start the real service further down.
        Intent speedOnly = last(true, NotifcationIndicatorService.class);
        assertEquals("ACTION_STARTSPEED_FOREGROUND_SERVICE", speedOnly.getAction());
        tab.binding.switchSpeedmonitor.setChecked(false);
        // With both switches off, the service is stopped, so a stop intent is recorded rather than
        // a start.
        last(false, NotifcationIndicatorService.class);
        tab.binding.switchDatausage.setChecked(true);
        // Usage alone gives the data-only action.
        assertEquals("ACTION_STARTDATA_FOREGROUND_SERVICE", last(true, NotifcationIndicatorService.class).getAction());
        tab.binding.switchDatausage.setChecked(false);
        last(false, NotifcationIndicatorService.class);

        // The Wi-Fi switch stops and restarts its own service, apart from the indicator service.
        tab.binding.switchWifi.setChecked(false);
        last(false, NotifcationWifiService.class);
        tab.binding.switchWifi.setChecked(true);
        last(true, NotifcationWifiService.class);

        // The started service goes foreground and shows the speed measured from the counters.
        ShadowTrafficStats.setTotalRxBytes(1000000);
        // 1,000,000 received bytes and 0 sent bytes form the counter reading the service has when
        // it starts.
        ShadowTrafficStats.setTotalTxBytes(0);
        ServiceController<NotifcationIndicatorService> sc = Robolectric.buildService(NotifcationIndicatorService.class, speedOnly).create().startCommand(0, 1);
        NotifcationIndicatorService service = sc.get();
        // The service went foreground under notification id 44, which the lookups below read back.
        assertEquals(44, shadowOf(service).getLastForegroundNotificationId());
        // The counter grows by 1536 received bytes.
        ShadowTrafficStats.setTotalRxBytes(1000000 + 1536);
        // Dating the last sample one second back makes the rate 1536 bytes over 1 s. That is 1536
        // / 1024 = 1.5, shown as "1.5" with the unit "KB/s".
        service.lastSampleTime = System.currentTimeMillis() - 1000;
        // Runs one update directly instead of waiting for the service's own schedule.
        service.speedUpdater.run();
        Notification shown = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(44);
        // Inflates the notification's RemoteViews into a throwaway parent, so its text views can
        // be read.
        View view = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("1.5", ((TextView) view.findViewById(R.id.notificationSpeedValue)).getText().toString());
        assertEquals("KB/s", ((TextView) view.findViewById(R.id.notificationSpeedUnit)).getText().toString());

        // A failing usage query still lets the speed update.
        NetworkStatsShadows.failure = new IllegalStateException("stats unavailable");
        // A further 3072 bytes in one second gives 3072 / 1024 = 3 KB/s.
        ShadowTrafficStats.setTotalRxBytes(1000000 + 1536 + 3072);
        service.lastSampleTime = System.currentTimeMillis() - 1000;
        // The finally clears failure even if the update throws, so device queries stop failing for
        // later code.
        try {
            service.speedUpdater.run();
        } finally {
            NetworkStatsShadows.failure = null;
        }
        shown = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(44);
        // "3" shows the speed was written even though the usage query threw.
        assertEquals("3", ((TextView) shown.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notificationSpeedValue)).getText().toString());
        sc.destroy();
    }

    @Test
    public void stopActionsEndTheServices() {
        // The app's start started the Wi-Fi notification service.
        Intent wifiStart = last(true, NotifcationWifiService.class);
        // A start with the stop action the speed switch sends ends the service.
        tab.binding.switchSpeedmonitor.setChecked(true);
        // The speed switch's start intent is used to create and start a real service instance with
        // start id 1.
        ServiceController<NotifcationIndicatorService> sc = Robolectric.buildService(NotifcationIndicatorService.class, last(true, NotifcationIndicatorService.class)).create().startCommand(0, 1);
        tab.binding.switchDatausage.setChecked(true);
        tab.binding.switchDatausage.setChecked(false);
        tab.binding.switchSpeedmonitor.setChecked(false);
        // The intent recorded by stopService is delivered again as start command 2, and the
        // service must stop itself in response.
        sc.withIntent(last(false, NotifcationIndicatorService.class)).startCommand(0, 2);
        assertTrue(shadowOf(sc.get()).isStoppedBySelf());
        sc.destroy();

        ServiceController<NotifcationWifiService> wifi = Robolectric.buildService(NotifcationWifiService.class, wifiStart).create().startCommand(0, 1);
        // A stop action built by hand does the same for the Wi-Fi service.
        wifi.withIntent(new Intent(app, NotifcationWifiService.class).setAction("ACTION_STOP_FOREGROUND_SERVICE")).startCommand(0, 2);
        assertTrue(shadowOf(wifi.get()).isStoppedBySelf());
        wifi.destroy();

        // A first start without an action, then one with an action, then destroy.
        sc = Robolectric.buildService(NotifcationIndicatorService.class, new Intent(app, NotifcationIndicatorService.class)).create().startCommand(0, 1);
        // There is no assertion here: this sequence only has to run through to destroy without
        // throwing.
        tab.binding.switchSpeedmonitor.setChecked(true);
        sc.withIntent(last(true, NotifcationIndicatorService.class)).startCommand(0, 2);
        sc.destroy();
    }

    /** The last service Intent started (or stopped) since the previous call; it names the service. */
    Intent last(boolean started, Class<?> service) {
        // Drains the recorded started or stopped service intents and keeps the final one, so each
        // call sees only what happened since the previous call. If none were recorded, last stays
        // null and the next line throws NullPointerException.
        Intent last = null;
        for (Intent i; (i = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null; ) last = i;
        // Checking the target class makes a mix-up between the two notification services fail
        // here.
        assertEquals(service.getName(), last.getComponent().getClassName());
        return last;
    }

    /** Phone state granted for the speed switch starts its notification; granted for the card, it opens the screen. */
    @Test
    public void phoneStateGrantedForTheSpeedSwitchOrTheCard() {
        // Removing the phone state grant from setup makes the switch request the permission
        // instead of starting the service.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        tab.binding.switchSpeedmonitor.setChecked(true);
        // The service start is recorded only after the permission result has been delivered.
        grantPhoneState();
        assertEquals("ACTION_STARTSPEED_FOREGROUND_SERVICE", last(true, NotifcationIndicatorService.class).getAction());
        // The prompt was the only activity started, so no other screen opened after the grant.
        assertNull(shadowOf(main).getNextStartedActivity());

        tab.binding.switchSpeedmonitor.setChecked(false);
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Tapping the usage card without the permission goes through the same prompt.
        tab.binding.datausageLl.performClick();
        grantPhoneState();
        assertEquals(DataUsageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Granting the permission for the card opens the usage screen. It must not turn on the
        // speed switch or set the usage notification preference.
        assertFalse(tab.binding.switchSpeedmonitor.isChecked());
        assertEquals(0, new AppPrefs(app).preferences.getInt("PREF_NOTIFICATION_USAGE", 0));
    }

    /** The system's permission prompt, answered "allow". */
    void grantPhoneState() {
        // Reads the permission request the activity launched and grants exactly the names it asked
        // for. It then delivers a result whose results array is all zeros, which is
        // PERMISSION_GRANTED for each name.
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(app).grantPermissions(names);
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    @Test
    public void cancelInTheUsageAccessDialogTurnsTheDataUsageSwitchOff() {
        // With usage access denied, switching data usage on shows the access dialog instead of
        // starting the service.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        tab.binding.switchDatausage.setChecked(true);
        // Cancel must turn the switch back off.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(tab.binding.switchDatausage.isChecked());
    }

    @Test
    public void shareAndPrivacyPolicy() {
        // Advances the clock two seconds before each tap, so work left from opening the tab or
        // from the previous tap has run.
        idle(2);
        tab.binding.shareapp.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is the chooser's EXTRA_INTENT payload, and only its ending, the app's
        // store link, is checked.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=fixwifi.repairtool.mywifi"));

        idle(2);
        tab.binding.privacypolicy.performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        // The policy screen is built from the recorded intent and must show the whole policy
        // string in privacy_text.
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        assertEquals(app.getString(R.string.privacy_policy_text), ((TextView) screen.findViewById(R.id.privacy_text)).getText().toString());
    }

    @Test
    public void speedValueAndUnit() {
        // Worked values for History.add: 500 stays in B/s, 1536 / 1024 gives "1.5" "KB/s", and 3 ×
        // 1024 × 1024 gives "3" "MB/s".
        SpeedNotificationData data = new SpeedNotificationData(app);
        SpeedNotificationData.History.add(data.downloadHistory, 500);
        // The download history keeps one formatted string with value and unit together, while
        // upload and total keep them as separate fields.
        assertEquals("500 B/s", data.downloadHistory.latest);
        SpeedNotificationData.History.add(data.uploadHistory, 1536);
        assertEquals("1.5", data.upload.value);
        assertEquals("KB/s", data.upload.unit);
        SpeedNotificationData.History.add(data.totalHistory, 3 * 1024 * 1024);
        assertEquals("3 MB/s", data.total.value + " " + data.total.unit);
    }
}
