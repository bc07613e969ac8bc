// Stand-in for the MPAndroidChart library, not the real library: the chart area a value formatter is told about (nothing is measured).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
