// Stand-in for MPAndroidChart: the legend, drawn as the data set labels at the top of the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
