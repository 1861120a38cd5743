// Stand-in for MPAndroidChart's LineDataProvider (not served).
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
