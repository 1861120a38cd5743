// Stand-in for the third-party star rating widget (willy's SimpleRatingBar, com.willy.ratingbar.BaseRatingBar):
// a row of five star images; a tap on a star sets the rating to its position.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final ImageView[] stars = new ImageView[5];
    private Drawable emptyDrawable, filledDrawable;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < stars.length; i++) {
            final int value = i + 1;
            stars[i] = new ImageView(context);
            stars[i].setOnClickListener(v -> setRating(value, true));
            addView(stars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        updateStars();
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        updateStars();
    }

    public void setStarWidth(int width) {
        for (ImageView star : stars) star.getLayoutParams().width = width;
        requestLayout();
    }

    public void setStarHeight(int height) {
        for (ImageView star : stars) star.getLayoutParams().height = height;
        requestLayout();
    }

    private void setRating(float value, boolean fromUser) {
        rating = value;
        updateStars();
        if (listener != null) listener.onRatingChange(this, value, fromUser);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void updateStars() {
        for (int i = 0; i < stars.length; i++) stars[i].setImageDrawable(i < rating ? filledDrawable : emptyDrawable);
    }
}
