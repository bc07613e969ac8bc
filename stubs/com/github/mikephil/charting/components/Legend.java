// Stand-in for the MPAndroidChart library, not the real library: a chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
