// Stand-in for the MPAndroidChart library, not the real library: a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
