// Stand-in for MPAndroidChart's IFillFormatter (minified as chartformat.FillLineFormatter; getAxisMinimum is
// getFillLinePosition: the value down to which a line's area is filled).
package chartformat;

import chartdata.LineSeries;
import chartprovider.LineProvider;

public interface FillLineFormatter {
    float getAxisMinimum(LineSeries dataSet, LineProvider provider);
}
