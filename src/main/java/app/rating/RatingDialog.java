package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.willy.ratingbar.BaseRatingBar;

import fixwifi.repairtool.mywifi.R;

/**
 * The rate-us dialog: stars with rate / later / never, and a thank-you state for low ratings.
 * Ratings of 4 and more go to the Play in-app review (RateButtonListener).
 */
public class RatingDialog extends Dialog {

    /** Told when the rating flow has finished (after the in-app review, or when there is none). */
    public interface RatingCallback {
        void onRate();
    }

    public final CardView cardView;
    public final TextView titleText, subtitleText, thanksText;
    public final TextView neverButton, laterButton, rateNowButton, closeButton;
    public final View dismissButton;
    public final View positiveLayout, negativeLayout, positiveButtons, negativeButtons;
    public final BaseRatingBar ratingBar;
    public boolean showNeverButton;
    /**
     * This is 0 until the user moves the bar, and it holds the last value picked.
     */
    public float rating;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    public ReviewManager reviewHelper;
    /**
     * This stays null until requestReviewFlow succeeds. A failed request leaves it null, so the
     * next pick of 4 or more asks again. After a success it is never requested again.
     */
    public ReviewInfo reviewInfo;
    public final RatingCallback callback;

    /**
     * The views and the never and close actions are wired once here. Rate and later depend on the
     * activity and fromPrompt, so showAd sets them on each show.
     */
    public RatingDialog(Context context, RatingCallback callback) {
        super(context);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        // The transparent window background hides the default dialog frame, so only the layout's
        // own card shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cardView = findViewById(R.id.rating_card);
        titleText = findViewById(R.id.rating_title);
        subtitleText = findViewById(R.id.rating_subtitle);
        thanksText = findViewById(R.id.rating_thanks);
        neverButton = findViewById(R.id.rating_never);
        laterButton = findViewById(R.id.rating_later);
        rateNowButton = findViewById(R.id.rating_rate_now);
        closeButton = findViewById(R.id.rating_close);
        dismissButton = findViewById(R.id.rating_dismiss);
        positiveLayout = findViewById(R.id.rating_positive_layout);
        negativeLayout = findViewById(R.id.rating_negative_layout);
        positiveButtons = findViewById(R.id.rating_positive_buttons);
        negativeButtons = findViewById(R.id.rating_negative_buttons);
        ratingBar = findViewById(R.id.rating_bar);

        // The "app_rater" file holds the "never_show" flag that showAd checks for prompts.
        preferences = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        editor = preferences.edit();
        reviewHelper = ReviewManagerFactory.create(context);

        // The review info is asked for as soon as a rating high enough for the in-app review is picked.
        ratingBar.setOnRatingChangeListener((bar, value, fromUser) -> {
            rating = value;
            if (value >= 4 && reviewInfo == null) {
                reviewHelper.requestReviewFlow().addOnSuccessListener(info -> reviewInfo = info);
            }
        });
        neverButton.setOnClickListener(new NeverShowButtonListener(this));
        dismissButton.setOnClickListener(v -> dismiss());
        closeButton.setOnClickListener(v -> dismiss());
    }

    /**
     * Shows the dialog unless this is a prompt (fromPrompt, e.g. on a back press) and the user chose
     * "never"; returns whether it showed. A "later" click is recorded only for prompts.
     */
    public boolean showAd(Activity activity, boolean fromPrompt) {
        // A direct request (fromPrompt false) still shows after "never".
        if (fromPrompt && preferences.getBoolean("never_show", false)) {
            return false;
        }
        // These listeners are replaced on every show so they use this call's activity, not an
        // earlier one.
        rateNowButton.setOnClickListener(new RateButtonListener(this, activity));
        laterButton.setOnClickListener(new LaterButtonListener(this, fromPrompt));
        show();
        return true;
    }
}
