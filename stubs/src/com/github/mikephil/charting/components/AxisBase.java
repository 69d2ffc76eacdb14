// Stand-in for MPAndroidChart: an axis, optionally drawing grid lines.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
