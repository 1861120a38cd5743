package app.wifitest;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Fills chart lines down to the left axis minimum of speedChart, read on every call rather than
 * cached.
 */
public class AxisMinimumFormatter implements IFillFormatter {
    public final SpeedBoostFragment host;
    public AxisMinimumFormatter(SpeedBoostFragment speedBoostFragment) {
        this.host = speedBoostFragment;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider provider) {
        return this.host.speedChart.getAxisLeft().mAxisMinimum;
    }
}
