// Stand-in for MPAndroidChart: the value axis; its grid lines mark quarters of the chart height.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
