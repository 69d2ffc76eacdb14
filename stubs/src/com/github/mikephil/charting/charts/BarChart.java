// Stand-in for MPAndroidChart: a plain view that draws stacked bars (one slot per x label, a window
// of slots at a time that can be dragged sideways) and reports a tapped bar to its listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Unlike the library's BarChart, which builds on BarLineChartBase with zooming, fling scrolling
 * and y-axis value labels, this stub is a bare View that draws unlabeled quarter grid lines and
 * scrolls only by whole slots.
 */
public class BarChart extends View {

    private static final float BAR_SPACE = 0.15f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private OnChartValueSelectedListener listener;
    private String description = "";
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;
    private boolean autoScaleMinMax;
    private boolean drawGridBackground = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX;
    private float downX;
    private boolean dragged;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** This chart does not zoom, so pinch zoom is always off. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This chart does not zoom, so double-tap zoom is always off. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    /** When on, the bar height scale follows the highest bar in view rather than in all data. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that the given x index is the leftmost slot in view. */
    public void moveViewToX(float xIndex) {
        this.viewX = xIndex;
        invalidate();
    }

    private int xCount() {
        return data == null ? 1 : Math.max(1, data.getXVals().size());
    }

    private int visibleCount() {
        return (int) Math.max(1, Math.min(visibleXRangeMaximum, xCount()));
    }

    private int firstVisible() {
        return (int) Math.max(0, Math.min(viewX, xCount() - visibleCount()));
    }

    private float slotWidth() {
        return (float) getWidth() / visibleCount();
    }

    private float barWidth() {
        return slotWidth() * (1 - 2 * BAR_SPACE) / data.getDataSetCount();
    }

    private float textHeight() {
        return paint.getTextSize() * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = legend.isEnabled() ? textHeight() : 0;
        float bottom = getHeight()
                - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight() : 0);
        float slotW = slotWidth();
        int first = firstVisible();
        int last = first + visibleCount();
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        }
        paint.setColor(Color.LTGRAY);
        if ((axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled())
                || (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled())) {
            for (int q = 0; q <= 4; q++) {
                float y = bottom - (bottom - top) * q / 4;
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < visibleCount(); i++) {
                canvas.drawLine((i + 0.5f) * slotW, top, (i + 0.5f) * slotW, bottom, paint);
            }
        }
        // With no data the library draws a no-data message; this stub leaves only the background
        // and grid lines.
        if (data == null) {
            return;
        }
        float yMax = data.getYMax();
        if (autoScaleMinMax) {
            yMax = 0;
            for (int d = 0; d < data.getDataSetCount(); d++) {
                for (BarEntry e : data.getDataSetByIndex(d).getEntries()) {
                    if (e.getXIndex() >= first && e.getXIndex() < last) {
                        yMax = Math.max(yMax, BarData.stackTotal(e));
                    }
                }
            }
        }
        float barW = barWidth();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int d = 0; d < data.getDataSetCount(); d++) {
            BarDataSet set = data.getDataSetByIndex(d);
            for (BarEntry e : set.getEntries()) {
                if (e.getXIndex() < first || e.getXIndex() >= last) {
                    continue;
                }
                float left = (e.getXIndex() - first) * slotW + BAR_SPACE * slotW + d * barW;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, top, left + barW, bottom, paint);
                }
                float total = BarData.stackTotal(e);
                float y = bottom;
                float[] vals = e.getVals();
                for (int s = 0; s < vals.length; s++) {
                    float h = yMax > 0 ? vals[s] / yMax * (bottom - top) : 0;
                    paint.setColor(set.getColor(s));
                    canvas.drawRect(left, y - h, left + barW, y, paint);
                    String text = set.isDrawValuesEnabled() ? data.getValueFormatter()
                            .getFormattedValue(vals[s], total, s == vals.length - 1) : null;
                    if (text != null) {
                        paint.setColor(data.getValueTextColor());
                        canvas.drawText(text, left + barW / 2,
                                drawValueAboveBar ? y - h - 4 : y - h / 2, paint);
                    }
                    y -= h;
                }
            }
        }
        paint.setColor(Color.DKGRAY);
        if (xAxis.isEnabled()) {
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? getHeight() - 4 : bottom - 4;
            for (int i = first; i < last && i < data.getXVals().size(); i++) {
                if (i % (xAxis.getLabelsToSkip() + 1) == 0) {
                    canvas.drawText(data.getXVals().get(i), (i - first + 0.5f) * slotW, labelY, paint);
                }
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (legend.isEnabled()) {
            float x = 4;
            for (int d = 0; d < data.getDataSetCount(); d++) {
                BarDataSet set = data.getDataSetByIndex(d);
                paint.setColor(set.getColor(0));
                canvas.drawRect(x, 4, x + paint.getTextSize(), 4 + paint.getTextSize(), paint);
                x += paint.getTextSize() * 1.5f;
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), x, paint.getTextSize(), paint);
                x += paint.measureText(set.getLabel()) + paint.getTextSize();
            }
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - 4, bottom - 4, paint);
    }

    /** Dragging sideways scrolls by whole slots; a tap selects the bar under the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The library scrolls by the exact finger distance and can fling; here the offset
                // is cut to whole slots, so a drag shorter than one slot does nothing.
                int slots = (int) ((downX - event.getX()) / slotWidth());
                if (slots != 0) {
                    viewX = firstVisible() + slots;
                    downX = event.getX();
                    dragged = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                    selectAt(event.getX());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void selectAt(float x) {
        if (listener == null) {
            return;
        }
        if (data != null) {
            float slotW = slotWidth();
            int slot = (int) (x / slotW);
            int xIndex = firstVisible() + slot;
            int d = (int) Math.floor((x - slot * slotW - BAR_SPACE * slotW) / barWidth());
            if (d >= 0 && d < data.getDataSetCount()) {
                for (BarEntry e : data.getDataSetByIndex(d).getEntries()) {
                    if (e.getXIndex() == xIndex) {
                        // The library also draws a highlight over the selected bar; this stub only
                        // reports the selection to the listener.
                        listener.onValueSelected(e, d, new Highlight(xIndex, d));
                        return;
                    }
                }
            }
        }
        listener.onNothingSelected();
    }
}
