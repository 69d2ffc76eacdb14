// Stand-in for MPAndroidChart: the x labels and data sets a BarChart draws.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.StackedValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which also tracks a y minimum, this stub keeps only a y maximum that starts
 * from 0, so stacks with negative totals never change the scale.
 */
public class BarData {

    private final List<String> xVals;
    private final List<BarDataSet> dataSets = new ArrayList<>();
    private StackedValueFormatter valueFormatter = new StackedValueFormatter(false, "", 1);
    private int valueTextColor = Color.BLACK;
    private float yMax;

    public BarData(List<String> xVals, BarDataSet dataSet) {
        this.xVals = xVals;
        dataSets.add(dataSet);
        notifyDataChanged();
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setValueFormatter(StackedValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public StackedValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Recomputes the highest stack total after the entries changed. */
    public void notifyDataChanged() {
        yMax = 0;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getEntries()) {
                yMax = Math.max(yMax, stackTotal(e));
            }
        }
    }

    public float getYMax() {
        return yMax;
    }

    public static float stackTotal(BarEntry e) {
        float sum = 0;
        for (float v : e.getVals()) {
            sum += v;
        }
        return sum;
    }
}
