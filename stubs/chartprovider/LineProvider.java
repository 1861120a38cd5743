// Stand-in for MPAndroidChart's LineDataProvider (minified as chartprovider.LineProvider; MPAndroidChart is not served).
package chartprovider;

public interface LineProvider {
}
