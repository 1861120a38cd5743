// Stand-in for speedviewlib's PointerSpeedometer (com.github.anastr, not served): a plain gauge
// View that keeps its speed within its range.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PointerSpeedometer extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed = 0f;
    private int speedTextColor = Color.BLACK;
    private int speedometerColor = Color.GRAY;

    public PointerSpeedometer(Context context) {
        this(context, null);
    }

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the range; the speed is brought back into it. */
    public void setMinMaxSpeed(float min, float max) {
        minSpeed = min;
        maxSpeed = max;
        speedTo(speed);
    }

    /** Moves the pointer to the speed, held within the range. */
    public void speedTo(float newSpeed) {
        speed = Math.max(minSpeed, Math.min(maxSpeed, newSpeed));
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeedTextColor(int color) {
        speedTextColor = color;
        invalidate();
    }

    public void setSpeedometerColor(int color) {
        speedometerColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        arc.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, 135f, 270f, false, paint);
        float fraction = maxSpeed > minSpeed ? (speed - minSpeed) / (maxSpeed - minSpeed) : 0f;
        paint.setColor(speedometerColor);
        canvas.drawArc(arc, 135f, 270f * fraction, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(speedTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 6f);
        canvas.drawText(String.valueOf((int) speed), size / 2f, size / 2f + size / 12f, paint);
    }
}
