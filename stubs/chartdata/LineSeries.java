// Stand-in for MPAndroidChart's ILineDataSet (minified as chartdata.LineSeries; MPAndroidChart is not served).
package chartdata;

public interface LineSeries {
}
