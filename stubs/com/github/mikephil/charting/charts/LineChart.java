// Stand-in for MPAndroidChart's LineChart (not served): draws each line of its data over the view, scaled to the
// largest value, and fills below a line down to the value its fill formatter gives.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class LineChart extends View implements LineDataProvider {
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = axisLeft.mAxisMinimum + 1;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                minX = Math.min(minX, set.getEntryForIndex(j).getX());
                maxX = Math.max(maxX, set.getEntryForIndex(j).getX());
                maxY = Math.max(maxY, set.getEntryForIndex(j).getY());
            }
        }
        float spanX = Math.max(maxX - minX, 1), spanY = maxY - axisLeft.mAxisMinimum;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                float x = (set.getEntryForIndex(j).getX() - minX) / spanX * getWidth();
                float y = getHeight() - (set.getEntryForIndex(j).getY() - axisLeft.mAxisMinimum) / spanY * getHeight();
                if (j == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor());
            if (set.getFillFormatter() != null) {
                float fillY = getHeight() - (set.getFillFormatter().getFillLinePosition(set, this) - axisLeft.mAxisMinimum) / spanY * getHeight();
                Path fill = new Path(line);
                fill.lineTo((set.getEntryForIndex(set.getEntryCount() - 1).getX() - minX) / spanX * getWidth(), fillY);
                fill.lineTo((set.getEntryForIndex(0).getX() - minX) / spanX * getWidth(), fillY);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(60);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            canvas.drawPath(line, paint);
        }
    }
}
