// Stand-in for MPAndroidChart: the x axis with one label per bar under (or inside) the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private int labelsToSkip;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Draws every (n + 1)th label. */
    public void setLabelsToSkip(int labelsToSkip) {
        this.labelsToSkip = labelsToSkip;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }
}
