// Stand-in for MPAndroidChart: one chart value at an x index.
package com.github.mikephil.charting.data;

public class Entry {

    private final int xIndex;

    public Entry(int xIndex) {
        this.xIndex = xIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    @Override
    public String toString() {
        return "Entry, xIndex: " + xIndex;
    }
}
