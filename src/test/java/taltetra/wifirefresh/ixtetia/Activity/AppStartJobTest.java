package taltetra.wifirefresh.ixtetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.applovin.sdk.AppLovinSdk;

import app.wifitest.WifiTestFragment;
import fixwifi.repairtool.mywifi.R;
import taltetra.wifirefresh.ixtetia.Application.MyApplication;

/**
 * The app's start: the launcher splash counts down and opens the main screen on its first tab.
 * It also prints what the main screen shows (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobTest {

    @Test
    public void splashCountdownOpensMainScreen() {
        // setup() runs create, start and resume, so the splash has posted its countdown to the
        // paused main looper before any time passes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ad SDK starts without opening its mediation debugger over the app.
        assertTrue(AppLovinSdk.getInstance(splash).isInitialized());
        assertFalse(AppLovinSdk.getInstance(splash).mediationDebuggerShown);

        // Four seconds of looper time run every task delayed by up to that much. The countdown
        // must end within this span, or no activity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // This is null when nothing was started, and the next line would then fail with a
        // NullPointerException rather than an assertion message.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RMainActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is only recorded, so the main screen is built here from that same
        // intent.
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class, next).setup().get();
        // Runs the posted work, including the fragment commit, before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof WifiTestFragment);
        StringBuilder screen = new StringBuilder("Main screen, tab " + WifiTestFragment.class.getSimpleName() + ":");
        printTexts(main.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /** Without an app-open ad (none was created), the countdown still opens the main screen. */
    @Test
    public void splashWithoutAdOpensMainScreen() {
        ((MyApplication) RuntimeEnvironment.getApplication()).appOpenAppLovin = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(RMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back on the main screen asks to exit; "rate" on a device without an app store just closes the dialog. */
    @Test
    public void exitDialogRateWithoutStoreClosesDialog() {
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // From here on, starting an intent that no activity resolves throws, as it would on a
        // device without an app store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.exit_rate).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth first over the view tree. A view that is INVISIBLE or GONE is skipped along with all
     * its children. Each non-empty text goes on its own indented line.
     */
    private static void printTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
