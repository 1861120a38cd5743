/*
 * Builds a rating dialog, styles it, and returns it without showing it. Its rate callback opens
 * this app's store listing page through a VIEW intent built from the context's package name. The
 * rest sets fixed texts, resource colors, two fonts, pressed-state backgrounds and star drawables
 * on the dialog's public fields. Positive buttons (Rate Now, Close) share one color and the
 * regular font; negative buttons (Later, Never) share another color and the medium font.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.rating.RatingDialog;

import fixwifi.repairtool.mywifi.R;

public class InterstitialHelper {
    public static RatingDialog createRateUsDialog(Context context) {

        // The callback captures the context, so the listing opens from the same context that built
        // the dialog.
        RatingDialog ratingDialog = new RatingDialog(context, new RatingDialog.RatingCallback() {
            @Override
            public void onRate() {
                // Taken from the context so the link always points at the listing of the running
                // app.
                String appPackageName = context.getPackageName();
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                );
                context.startActivity(rateIntent);
            }
        });
        ratingDialog.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.dialog_card_bg,null));
        ratingDialog.cardView.setRadius(15);

        ratingDialog.titleText.setText("Rate us");

        // Used for both the title and the thanks text, so the two match.
        int headerColor = context.getResources().getColor(R.color.dialog_rateus_header, null);

        ratingDialog.titleText.setTextColor(headerColor);

        ratingDialog.subtitleText.setText("Appreciate us with good rating.");

        int subtitleColor = context.getResources().getColor(R.color.dialog_subtitle, null);
        ratingDialog.subtitleText.setTextColor(subtitleColor);

        ratingDialog.thanksText.setText("Thank you for feedback");
        ratingDialog.thanksText.setTextColor(headerColor);

        ratingDialog.neverButton.setText("Never");
        ratingDialog.laterButton.setText("Later");

        ratingDialog.rateNowButton.setText("Rate Now");

        // Each button gets its own copy of its drawable, so that each shows its own pressed state.
        Drawable buttonDrawable = context.getResources().getDrawable(R.drawable.positive_bg_press_unpress, null);
        ratingDialog.rateNowButton.setBackground(buttonDrawable);
        ratingDialog.closeButton.setBackground(buttonDrawable.getConstantState().newDrawable());

        Drawable negativeButtonDrawable = context.getResources().getDrawable(R.drawable.negative_bg_press_unpress, null);
        ratingDialog.laterButton.setBackground(negativeButtonDrawable);
        ratingDialog.neverButton.setBackground(negativeButtonDrawable.getConstantState().newDrawable());


        ratingDialog.closeButton.setText("Close");

        Typeface font = ResourcesCompat.getFont(context, R.font.textfontstyle);
        ratingDialog.rateNowButton.setTypeface(font);
        ratingDialog.closeButton.setTypeface(font);


        // Shared by the two positive buttons.
        int okColor = context.getResources().getColor(R.color.dialog_txt_ok, null);
        ratingDialog.rateNowButton.setTextColor(okColor);
        ratingDialog.closeButton.setTextColor(okColor);

        // The flag and the view's visibility are set together so the Never button is both enabled
        // in logic and shown.
        ratingDialog.showNeverButton=true;
        ratingDialog.neverButton.setVisibility(View.VISIBLE);


        // Unfilled stars use the half-star image; filled ones use the full star below.
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_half_star, null);
        ratingDialog.ratingBar.setEmptyDrawable(drawable);

        Drawable filledDrawable = context.getResources().getDrawable(R.drawable.ic_star, null);
        ratingDialog.ratingBar.setFilledDrawable(filledDrawable);


        // Medium weight for the title, thanks text and the two negative buttons; the positive
        // buttons keep the regular font set above.
        Typeface mediumFont = ResourcesCompat.getFont(context, R.font.textfontstyle_medium);
        ratingDialog.titleText.setTypeface(mediumFont);
        ratingDialog.thanksText.setTypeface(mediumFont);

        ratingDialog.laterButton.setTypeface(mediumFont);
        ratingDialog.neverButton.setTypeface(mediumFont);


        // Shared by the two negative buttons.
        int cancelColor = context.getResources().getColor(R.color.dialog_cancel_txt, null);
        ratingDialog.laterButton.setTextColor(cancelColor);
        ratingDialog.neverButton.setTextColor(cancelColor);

        // The same value, 100, goes to width and height, so each star is square.
        ratingDialog.ratingBar.setStarWidth(100);

        ratingDialog.ratingBar.setStarHeight(100);
        return ratingDialog;
    }
}
