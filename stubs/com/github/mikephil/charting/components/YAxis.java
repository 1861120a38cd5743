// Stand-in for MPAndroidChart's YAxis (not served); z is its axis minimum, under the minified name the tree reads.
package com.github.mikephil.charting.components;

public class YAxis {
    public float z;
}
