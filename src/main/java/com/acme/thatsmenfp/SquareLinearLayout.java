/*
 * Provides a LinearLayout whose height is measured with the same spec as its width.
 */
package com.acme.thatsmenfp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    // Uses the width spec for both dimensions to keep the layout square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // With an exact width of 300px, height is also measured as exactly 300px. With
        // wrap_content, both sides are only bounded by the width limit, so the result need not be
        // square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
