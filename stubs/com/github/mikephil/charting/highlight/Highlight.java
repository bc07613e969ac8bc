// Stand-in for the MPAndroidChart library, not the real library: a selected value (charts here never select one).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
