/*
 * Drives the ping screen under Robolectric. The screen is opened from the main screen's test tab,
 * the site list is awaited until every site row shows a latency, and typed hosts are then pinged
 * through the result card. Pings finish off the main thread, so await keeps advancing the main
 * looper and sleeping the real thread until a condition holds. Two further tests check the URL
 * pattern on its own and call a PingTask directly to check the form of the average it returns.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wifi.adapter.SiteAdapter;
import fixwifi.repairtool.mywifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The ping screen. "ping.test" and the listed sites resolve to this machine (stubs/hosts lines in
 * /etc/hosts), so the system ping answers without the internet.
 */
@RunWith(RobolectricTestRunner.class)
public class PingTestJobTest {

    /**
     * Each round advances the main looper by 100 ms of fake time and sleeps 50 ms of real time, so
     * results that background work posts back can run. After 300 rounds (about 15 s of real sleep)
     * the last assertion fails the test instead of letting it hang.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The main screen gets 2 s of looper time to settle before the ping button is clicked. The
     * ping activity is then built from the intent the main screen started, so it gets whatever
     * that intent carries.
     */
    private static WifiPingTestActivity openFromTestTab() {
        RMainActivity main = Robolectric.buildActivity(RMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.performpingtest).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WifiPingTestActivity.class, intent).setup().get();
    }

    /**
     * Only attached child views are checked, so only rows the RecyclerView has laid out count, and
     * header holders are skipped. A site counts as measured once its latency text is visible and
     * is either a dash or a number followed by " ms", for example "12.4 ms".
     */
    private static boolean allSitesMeasured(RecyclerView list) {
        int sites = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof SiteAdapter.SiteHolder) {
                TextView latency = ((SiteAdapter.SiteHolder) holder).latencyView;
                if (latency.getVisibility() != View.VISIBLE || !latency.getText().toString().matches("-|[0-9.]+ ms")) {
                    return false;
                }
                sites++;
            }
        }
        // Eleven site rows plus the three headers counted in the test make up the adapter's 14
        // items.
        return sites == 11;
    }

    /**
     * Each ping first advances the main looper by 1.1 s, so work posted earlier has run before the
     * new URL is typed and the card is clicked.
     */
    private static void ping(WifiPingTestActivity screen, String url) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        screen.mEditText_url.setText(url);
        screen.findViewById(R.id.test_card_ping).performClick();
    }

    @Test
    public void listsSitesAndPingsTypedHost() throws Exception {
        WifiPingTestActivity screen = openFromTestTab();
        RecyclerView list = screen.findViewById(R.id.pingtesthistory_rv);
        await(() -> allSitesMeasured(list));
        assertEquals(14, list.getAdapter().getItemCount());
        int headers = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof SiteAdapter.HeaderHolder) headers++;
        }
        assertEquals(3, headers);
        // Each of the three images must have a drawable with a positive intrinsic width. Adapter
        // position 1 must hold a site row, or the cast fails.
        assertTrue(Stream.of(screen.lottieAnimationView, screen.loadingButton, ((SiteAdapter.SiteHolder) list.findViewHolderForAdapterPosition(1)).loadingView).allMatch(v -> v.getDrawable().getIntrinsicWidth() > 0));

        ping(screen, "ping.test");
        await(() -> screen.mPingResult.getText().toString().endsWith(" ms"));
        assertTrue(screen.mPingResult.getText().toString().matches("[0-9.]+ ms"));
        assertEquals("ping.test", screen.mPingWebsite.getText().toString());

        // An empty, a blank and a spaced entry each raise the toast and leave the result layout
        // GONE, even right after a successful ping.
        for (String bad : new String[]{"", "   ", "not a url"}) {
            ping(screen, bad);
            assertEquals("Please Enter Valid URL", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, screen.resultLayout.getVisibility());
        }

        // Names under ".invalid" never resolve, so this ping fails and both the result and the
        // website fields show "-".
        ping(screen, "nosuchhost.invalid");
        await(() -> "-".contentEquals(screen.mPingResult.getText()));
        assertEquals("-", screen.mPingWebsite.getText().toString());

        // Spaces around a valid host are dropped before it is pinged.
        ping(screen, " ping.test ");
        await(() -> screen.mPingResult.getText().toString().endsWith(" ms"));
        assertEquals("ping.test", screen.mPingWebsite.getText().toString());
    }

    @Test
    public void urlRuleNeedsADottedName() {
        // The activity is only created, with no setup, just to read its pattern. String.matches
        // needs the whole string to match: a bare name, a trailing dot and the host
        // "http.example.com" after a scheme are all rejected.
        String rule = Robolectric.buildActivity(WifiPingTestActivity.class).get().urlPattern;
        for (String ok : new String[]{"ping.test", "https://www.example.com", "http://example.co.uk/path"}) {
            assertTrue(ok, ok.matches(rule));
        }
        for (String bad : new String[]{"localhost", "not a url", "example.com.", "https://http.example.com"}) {
            assertFalse(bad, bad.matches(rule));
        }
    }

    @Test
    public void rttLineGivesRoundedAverage() {
        // PingTask.call runs synchronously on the test thread. Its result is the average
        // round-trip time, either an integer or one or two decimals with no trailing zero, for
        // example "12", "12.5" or "12.05", but not "12.50".
        WifiPingTestActivity screen = Robolectric.buildActivity(WifiPingTestActivity.class).setup().get();
        String average = (String) screen.new PingTask(screen, "http://ping.test", screen.mPingWebsite,
                screen.mPingResult, screen.lottieAnimationView).call();
        assertTrue(average, average.matches("[0-9]+(\\.[0-9]{0,1}[1-9])?"));
    }
}
