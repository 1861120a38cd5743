// Stand-in for MPAndroidChart's YAxis (not served); mAxisMinimum is its axis minimum.
package com.github.mikephil.charting.components;

public class YAxis {
    public float mAxisMinimum;
}
