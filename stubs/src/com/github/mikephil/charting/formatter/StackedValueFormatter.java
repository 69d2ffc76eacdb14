// Stand-in for MPAndroidChart: formats the value of a bar's stack part, or the stack total.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class StackedValueFormatter {

    private final boolean drawWholeStack;
    private final String appendix;
    private final int decimals;

    public StackedValueFormatter(boolean drawWholeStack, String appendix, int decimals) {
        this.drawWholeStack = drawWholeStack;
        this.appendix = appendix;
        this.decimals = decimals;
    }

    /** The text for one stack part; null when only the top part shows the whole stack. */
    public String getFormattedValue(float value, float stackTotal, boolean topPart) {
        if (drawWholeStack) {
            return topPart ? format(stackTotal) : null;
        }
        return format(value);
    }

    private String format(float value) {
        return String.format(Locale.US, "%." + decimals + "f", value) + appendix;
    }
}
