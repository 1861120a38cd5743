/*
 * A layout that draws a set of circles, all centred, and animates them outward as ripples. The
 * constructor reads sizes, colour, count, timing and fill type from XML attributes, sets up one
 * shared Paint and adds one RippleCircleView per ripple. It also builds one AnimatorSet in which
 * each circle grows from scale 1 to the ripple scale while fading from opaque to transparent,
 * repeating forever. Each circle's start is delayed by its index times the ripple delay. The inner
 * views draw with the outer paint, radius and stroke width, and the set is built here but not
 * started.
 */
package taltetra.wifirefresh.ixtetia.Classes;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import fixwifi.repairtool.mywifi.R;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 变长的圆入动画
 */
public class RippleBackground extends RelativeLayout {

    /**
     * Fallbacks used when the matching XML attribute is absent: six circles and 3000 ms per cycle.
     */
    private static final int DEFAULT_RIPPLE_COUNT = 6;
    private static final int DEFAULT_DURATION_TIME = 3000;
    /**
     * A circle grows to twice its drawn size by the end of each cycle.
     */
    public static final float DEFAULT_SCALE = 2.0f;
    /**
     * A ripple type of 0 means filled circles; any other value draws outlines.
     */
    public static final int DEFAULT_FILL_TYPE = 0;

    public float rippleStrokeWidth;
    public float rippleRadius;
    public Paint paint;
    public boolean animationRunning = false;
    public AnimatorSet animatorSet;
    public final ArrayList<RippleCircleView> rippleViewList =new ArrayList<>();

    public RippleBackground(Context context, AttributeSet attrs){
        super(context, attrs, 0);
        // Layout previews return here with no children, and with paint and animatorSet left null.
        if (isInEditMode()){
            return;
        }
        // Each getter index is a position in R.styleable.RippleBackground.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        // Each read falls back to the resource or constant default when the attribute is not set
        // in XML.
        int rippleColor = typedArray.getColor(R.styleable.RippleBackground_rb_color, ContextCompat.getColor(context, R.color.signaltest_ripple_color));
        rippleStrokeWidth = typedArray.getDimension(R.styleable.RippleBackground_rb_strokeWidth, getResources().getDimension(R.dimen.rippleStrokeWidth));
        rippleRadius = typedArray.getDimension(R.styleable.RippleBackground_rb_radius, getResources().getDimension(R.dimen.rippleRadius));
        int rippleDurationTime = typedArray.getInt(R.styleable.RippleBackground_rb_duration, DEFAULT_DURATION_TIME);
        int rippleAmount = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, DEFAULT_RIPPLE_COUNT);
        float rippleScale = typedArray.getFloat(R.styleable.RippleBackground_rb_scale, DEFAULT_SCALE);
        int rippleType = typedArray.getInt(R.styleable.RippleBackground_rb_type, DEFAULT_FILL_TYPE);
        // The delay falls back to the same 3000 ms as the duration.
        int rippleDelay = typedArray.getInt(R.styleable.RippleBackground_rb_delay, DEFAULT_DURATION_TIME);
        // Every attribute is read before recycle, since the TypedArray must not be used after it.
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        if (rippleType == DEFAULT_FILL_TYPE){
            // Filled circles have no stroke, so both the child size and onDraw come down to the
            // radius alone.
            rippleStrokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else{
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(rippleColor);

        // 圆的总宽度, layoutParams
        int rippleWidth = (int) ((rippleRadius + rippleStrokeWidth) * 2);
        // For example, radius 50 px with stroke 4 px gives (50 + 4) × 2 = 108 px square; a filled
        // circle of radius 50 gives 100 px.
        LayoutParams rippleParams = new LayoutParams(rippleWidth,rippleWidth);
        // All circles share the same centre, so they overlap and grow around the same point.
        rippleParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);

        // sets
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        ArrayList<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < rippleAmount; i++) {
            RippleCircleView rippleView = new RippleCircleView(context);
            addView(rippleView, rippleParams);
            rippleViewList.add(rippleView);

            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_X, 1.0f, rippleScale);
            // INFINITE with RESTART makes each cycle jump back to scale 1 instead of shrinking.
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // The start is staggered by index: with the 3000 ms default, circle 2 starts after
            // 6000 ms and the sixth circle after 15000 ms.
            scaleXAnimator.setStartDelay(i * rippleDelay);
            scaleXAnimator.setDuration(rippleDurationTime);
            scaleXAnimator.setInterpolator(new AccelerateInterpolator());
            animatorList.add(scaleXAnimator);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, View.SCALE_Y, 1.0f, rippleScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * rippleDelay);
            scaleYAnimator.setDuration(rippleDurationTime);
            scaleXAnimator.setInterpolator(new AccelerateInterpolator());
            animatorList.add(scaleYAnimator);
            // The fade lasts as long as the scaling, so a circle becomes fully transparent just as
            // it reaches full size.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, View.ALPHA, 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * rippleDelay);
            alphaAnimator.setDuration(rippleDurationTime);
            scaleXAnimator.setInterpolator(new AccelerateInterpolator());
            animatorList.add(alphaAnimator);
        }
        // All animators start at once; only their own start delays stagger them.
        animatorSet.playTogether(animatorList);
    }


    /**
     * An inner class, so it reads the outer paint, radius and stroke width. It starts INVISIBLE,
     * so it shows only after its visibility is changed.
     */
    public class RippleCircleView extends View {

        public RippleCircleView(Context context) {
            super(context);
            this.setVisibility(INVISIBLE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // centred in the view, radius shrunk by the stroke width
            float radius = rippleRadius + rippleStrokeWidth;
            // For example, with radius 50 and stroke 4, the centre is at (54, 54) in the 108 px
            // view and the circle is drawn with radius 50.
            canvas.drawCircle(radius, radius, radius - rippleStrokeWidth, paint);
        }
    }

}
