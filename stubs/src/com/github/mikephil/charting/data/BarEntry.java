// Stand-in for MPAndroidChart: a stacked bar value (its parts, bottom first) at an x index.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarEntry extends Entry {

    private final float[] vals;

    public BarEntry(float[] vals, int xIndex) {
        super(xIndex);
        this.vals = vals;
    }

    public float[] getVals() {
        return vals;
    }

    @Override
    public String toString() {
        return super.toString() + " vals: " + Arrays.toString(vals);
    }
}
