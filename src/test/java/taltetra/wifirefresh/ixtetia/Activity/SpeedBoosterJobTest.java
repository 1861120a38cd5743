/*
 * A main screen started with the "DOCLICK" extra set to "boostclick" must start the speed booster
 * at once. The booster first shows its scan view, and after 4 s of main looper time it switches to
 * the done view with "All apps optimised".
 */
package taltetra.wifirefresh.ixtetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The notification's "boostclick": the main screen opens the booster, which scans and finishes. */
@RunWith(RobolectricTestRunner.class)
public class SpeedBoosterJobTest {

    @Test
    public void boostClickShowsScanThenAllAppsOptimised() {
        // The extra alone selects the booster; the intent names no component or action.
        Intent open = new Intent().putExtra("DOCLICK", "boostclick");
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class, open).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RSpeedBoosterActivity.class.getName(), next.getComponent().getClassName());

        RSpeedBoosterActivity booster = Robolectric.buildActivity(RSpeedBoosterActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, booster.binding.scanView.getVisibility());
        assertEquals(View.GONE, booster.binding.doneView.getVisibility());

        // Four seconds of fake time run the booster's delayed steps, so the scan must have ended
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(View.GONE, booster.binding.scanView.getVisibility());
        assertEquals(View.VISIBLE, booster.binding.doneView.getVisibility());
        assertEquals("All apps optimised", booster.binding.statusText.getText().toString());
    }
}
