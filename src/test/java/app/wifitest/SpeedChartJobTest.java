/*
 * Robolectric tests of the speed tab and RMyService. openSpeedTab taps the tab, idles, then
 * searches the recorded service starts for RMyService, skipping other services the main screen
 * started. The tab's chart is checked by sending it the speed broadcast directly. The service
 * itself is built from the recorded intent and run against a connected mobile network with a WCDMA
 * cell. A destroyed service is checked to send no more strength broadcasts. Two tests sleep in
 * real time and then idle the looper, so the service's periodic sampling can run.
 */
package app.wifitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.CellInfoWcdmaBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

import fixwifi.repairtool.mywifi.R;
import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Services.RMyService;

/** The speed tab: it starts RMyService and charts the download rates the service broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class SpeedChartJobTest {
    RMainActivity main;
    Application app;

    /** Opens the speed tab and returns the Intent it started RMyService with. */
    Intent openSpeedTab() {
        main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        main.findViewById(R.id.tab_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        app = RuntimeEnvironment.getApplication();
        Intent started;
        // Skips starts of other services. If RMyService was never started, the loop ends on null
        // and the next line throws NullPointerException.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !RMyService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(RMyService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void speedTabChartsBroadcastDownloadRate() {
        openSpeedTab();

        // The rate is sent as a double extra of 250000.0 bytes per second, and the tab charts it
        // in KB/s.
        app.sendBroadcast(new Intent("ACTION_UPDATE_SPEED_DOWN").putExtra("VALUE_SPEED_DOWN", 250000.0));
        shadowOf(Looper.getMainLooper()).idle();

        SpeedBoostFragment tab = (SpeedBoostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // One broadcast makes exactly one chart entry.
        assertEquals(1, tab.downloadSet.getEntryCount());
        // 250000 / 1024 is about 244.14, so the point's y is that value and the label rounds it to
        // one decimal as "244.1KB/s".
        assertEquals(250000 / 1024f, tab.downloadSet.getEntryForIndex(0).getY(), 0.01f);
        assertEquals("244.1KB/s", ((TextView) main.findViewById(R.id.boost_download_value)).getText().toString());
    }

    @Test
    public void mobileDataOnWcdmaCellKeepsSampling() throws Exception {
        Intent started = openSpeedTab();
        // getAllCellInfo needs fine location, so it is granted before the service reads cells.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setAllCellInfo(
                Collections.singletonList(CellInfoWcdmaBuilder.newBuilder().build()));
        // The active network is mobile and connected, so the service takes its mobile path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ServiceController<RMyService> sc = Robolectric.buildService(RMyService.class, started).create().startCommand(0, 1);
        // After this broadcast the service must have re-read the network and set networkType to 0.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sc.get().networkType);
        // The next sample reads the WCDMA cell on the main thread.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        // The test passes as long as reading the cell threw nothing.
        sc.destroy();
    }

    @Test
    public void destroyedServiceStopsSampling() throws Exception {
        ServiceController<RMyService> sc = Robolectric.buildService(RMyService.class, openSpeedTab()).create().startCommand(0, 1);
        // Destroyed at once. The 2.5 s of real time that follow would let further samples run if
        // sampling kept going.
        sc.destroy();
        Thread.sleep(2500);
        // Runs anything already posted before the broadcasts are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // At most the first sample, taken as the service started, is sent.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().filter(i -> "STRENGTH_OF_NETWORK".equals(i.getAction())).count() <= 1);
    }
}
