/*
 * A text view whose characters fade in one by one in random order. Each character has its own
 * ColorSpan, and updateColors sets every span's alpha from a shared progress value between 0 and 2
 * plus that character's random offset. show runs a ValueAnimator over that range, while
 * setIsVisible jumps straight to fully shown or fully hidden.
 */
package taltetra.wifirefresh.ixtetia.Classes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.network.ColorSpan;

public class SecretTextView extends AppCompatTextView {
    /**
     * Set while updateColors writes the spanned text back, so the setText override that this
     * triggers does not rebuild the spans in the middle of an update.
     */
    public boolean updating = false;
    public boolean visible = false;
    public ValueAnimator animator;
    public int duration = 2500;
    public double[] randomOffsets;
    public ColorSpan[] spans;
    public SpannableString spannableText;
    public String originalText;

    public SecretTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The range 0 to 2 is wide enough that, given offsets in [-1, 0), every character ends
        // fully transparent at 0 and fully opaque at 2.
        animator = ValueAnimator.ofFloat(0, 2);
        animator.addUpdateListener(updateListener);
        animator.setDuration(duration);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        initSpans();
    }

    public void setText(String text) {
        super.setText(text);
        initSpans();
    }

    /**
     * Rebuilds one single-character span per character and new random offsets from the current
     * text, then draws the whole text shown or hidden to match visible.
     */
    public final void initSpans() {
        if (updating) return;
        originalText = getText().toString();
        spannableText = new SpannableString(originalText);
        spans = new ColorSpan[originalText.length()];

        for (int i = 0; i < originalText.length(); i++) {
            ColorSpan span = new ColorSpan();
            spannableText.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans[i] = span;
        }
        randomOffsets = new double[originalText.length()];
        for (int i = 0; i < randomOffsets.length; i++) {
            // Math.random() - 1 lies in [-1, 0), so each character starts to appear at a different
            // point in the progress.
            randomOffsets[i] = Math.random() - 1;
        }
        updateColors(visible ? 2 : 0);
    }

    /**
     * Alpha is 255 × clamp(offset + value, 0, 1). For example, an offset of -0.3 at value 0.5
     * gives 0.2, which is alpha 51; at value 1.3 it clamps to 255. RGB keeps the view's current
     * text colour.
     */
    public final void updateColors(double value) {
        updating = true;
        int color = getCurrentTextColor();
        for (int i = 0; i < originalText.length(); i++) {
            int newColor = Color.argb(
                    (int) (255 * Math.min(Math.max(randomOffsets[i] + value, 0),1)),
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color));
            spans[i].color = newColor;
        }
        // This goes back through the setText override, which the updating flag turns into a no-op.
        setText(spannableText);
        updating = false;
    }

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Float val = (Float) animation.getAnimatedValue();
            // When visible, progress rises from 0 to 2 and characters fade in; otherwise 2 - val
            // runs from 2 to 0 and they fade out.
            double updateValue = visible ? val : 2.0f - val;
            updateColors(updateValue);
        }
    };

    /**
     * Marks the text visible before starting, so the update listener moves the progress upward.
     */
    public void show(){
        visible = true;
        animator.start();
    }

    public boolean getIsVisible(){
        return visible;
    }

    /**
     * The new duration applies from the animator's next start.
     */
    public void setDuration(int duration){
        this.duration = duration;
        animator.setDuration(duration);
    }

    /**
     * Applies the final state straight away with no animation: 2 makes every character opaque and
     * 0 makes every character transparent.
     */
    public void setIsVisible(boolean visible){
        this.visible = visible;
        updateColors(visible ? 2 : 0);
    }

}
