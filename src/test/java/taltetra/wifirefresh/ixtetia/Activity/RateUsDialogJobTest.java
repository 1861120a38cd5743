/*
 * Covers the rating dialog that the back button opens on the ping screen. A low rating switches it
 * to its feedback layout, four or more stars hand off to the review manager and close it, a
 * finished review flow opens the store listing, and "never" stores a preference so the next back
 * press finishes the activity. Tests replace the dialog's reviewHelper with the review library's
 * FakeReviewManager, or a subclass of it, before rating.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.rating.RatingDialog;

/** Back on the ping screen prompts the rate-us dialog; its stars, rate and never buttons. */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogJobTest {
    private WifiPingTestActivity screen;

    /** The review library's fake manager, noting whether the review was launched. */
    static class RecordingReviewManager extends FakeReviewManager {
        /**
         * Set when launchReviewFlow is called, before the call goes on to the fake.
         */
        boolean launched;

        RecordingReviewManager(Context context) {
            super(context);
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
            launched = true;
            return super.launchReviewFlow(activity, info);
        }
    }

    @Before
    public void openPingScreen() {
        screen = Robolectric.buildActivity(WifiPingTestActivity.class).setup().get();
    }

    /**
     * Back must show a dialog instead of finishing. The latest shown dialog is cast to
     * RatingDialog, so a ClassCastException here means back showed some other dialog.
     */
    private RatingDialog pressBack() {
        screen.onBackPressed();
        return (RatingDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Stars count from 1, so the child at stars - 1 is clicked; 4 clicks the fourth star. Idling
     * after each click runs posted work before the next step.
     */
    private void rate(RatingDialog dialog, int stars) {
        dialog.ratingBar.getChildAt(stars - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.rateNowButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backShowsDialogAndLowRatingShowsFeedback() {
        RatingDialog dialog = pressBack();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());

        rate(dialog, 3);
        assertEquals(View.VISIBLE, dialog.negativeLayout.getVisibility());
        assertEquals(View.GONE, dialog.positiveLayout.getVisibility());
        assertTrue(dialog.isShowing());
    }

    /** Four stars, the threshold, already go to the review (five take the same branch). */
    @Test
    public void fourOrMoreStarsAskReviewManagerAndClose() {
        RatingDialog dialog = pressBack();
        RecordingReviewManager manager = new RecordingReviewManager(screen);
        dialog.reviewHelper = manager;

        rate(dialog, 4);
        assertTrue(manager.launched);
        assertEquals(View.GONE, dialog.negativeLayout.getVisibility());
        assertFalse(dialog.isShowing());
    }

    /** A review flow that finishes later opens the store listing once it has finished. */
    @Test
    public void storeOpensWhenReviewFlowFinishes() {
        RatingDialog dialog = pressBack();
        TaskCompletionSource<Void> flow = new TaskCompletionSource<>();
        // The returned task stays unfinished until flow.setResult, so the test can check that
        // nothing starts before then.
        dialog.reviewHelper = new FakeReviewManager(screen) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                return flow.getTask();
            }
        };
        rate(dialog, 5);
        // While the review flow is still pending, no activity may have been started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        flow.setResult(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=fixwifi.repairtool.mywifi",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void neverStoresChoiceAndNextBackLeaves() {
        RatingDialog dialog = pressBack();
        dialog.neverButton.performClick();
        assertFalse(dialog.isShowing());
        // The choice is saved as "never_show" in the private "app_rater" preferences. After that,
        // back finishes the screen instead of showing the dialog.
        assertTrue(screen.getSharedPreferences("app_rater", Context.MODE_PRIVATE).getBoolean("never_show", false));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
