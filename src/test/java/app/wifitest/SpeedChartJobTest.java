package app.wifitest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fixwifi.repairtool.mywifi.R;
import taltetra.wifirefresh.ixtetia.Activity.RMainActivity;
import taltetra.wifirefresh.ixtetia.Services.RMyService;

/** The speed tab: it starts RMyService and charts the download rates the service broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class SpeedChartJobTest {

    @Test
    public void speedTabChartsBroadcastDownloadRate() {
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        main.findViewById(R.id.tab_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !RMyService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(RMyService.class.getName(), started.getComponent().getClassName());

        app.sendBroadcast(new Intent("ACTION_UPDATE_SPEED_DOWN").putExtra("VALUE_SPEED_DOWN", 250000.0));
        shadowOf(Looper.getMainLooper()).idle();

        SpeedBoostFragment tab = (SpeedBoostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(1, tab.downloadSet.getEntryCount());
        assertEquals(250000 / 1024f, tab.downloadSet.getEntryForIndex(0).getY(), 0.01f);
        assertEquals("244.1KB/s", ((TextView) main.findViewById(R.id.boost_download_value)).getText().toString());
    }
}
