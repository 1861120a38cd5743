package app.wifitest;

import chartdata.LineSeries;
import chartformat.FillLineFormatter;
import chartprovider.LineProvider;

/**
 * Fills chart lines down to the left axis value z of speedChart, read on every call rather than
 * cached.
 */
public class AxisMinimumFormatter implements FillLineFormatter {
    public final SpeedBoostFragment host;
    public AxisMinimumFormatter(SpeedBoostFragment speedBoostFragment) {
        this.host = speedBoostFragment;
    }

    @Override
    public float getAxisMinimum(LineSeries dataSet, LineProvider provider) {
        return this.host.speedChart.getAxisLeft().z;
    }
}
