// Stand-in for autoimageslider: a frame showing one page of its adapter at a time, with a row of
// indicator dots; startAutoCycle moves to the next page every few seconds through a Handler.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one page at a time by replacing its only child with the view the adapter binds, and draws
 * the indicator dots itself after the children. The cycle runnable reposts itself on the
 * main-thread Handler every scrollTimeInSec seconds. It is cancelled on detach and posted again on
 * attach if cycling is still set.
 */
public class SliderView extends FrameLayout {

    /** Runs to the last page, then back to the first, and so on. */
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SliderViewAdapter<?> adapter;
    private SliderAnimations transformAnimation = SliderAnimations.SIMPLETRANSFORMATION;
    private int autoCycleDirection;
    private int indicatorSelectedColor = Color.WHITE;
    private int indicatorUnselectedColor = Color.GRAY;
    private boolean indicatorVisible = true;
    private int scrollTimeInSec = 2;
    private boolean cycling;
    private int step = 1;
    int currentPage;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                    if (currentPage + step < 0 || currentPage + step >= count) {
                        step = -step;
                    }
                    showPage(currentPage + step);
                } else {
                    showPage((currentPage + 1) % count);
                }
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.sliderView = null;
        }
        this.adapter = adapter;
        adapter.sliderView = this;
        step = 1;
        showPage(0);
    }

    /**
     * There is no touch swiping here, unlike the library's slider, which pages on a ViewPager.
     * Pages change only through this method, which setSliderAdapter, the cycle runnable and the
     * adapter's notifyDataSetChanged call.
     */
    void showPage(int position) {
        removeAllViews();
        currentPage = position;
        if (adapter != null && position < adapter.getCount()) {
            View page = adapter.bindPage(this, position);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (transformAnimation == SliderAnimations.FADETRANSFORMATION) {
                page.setAlpha(0f);
                page.animate().alpha(1f).setDuration(400).start();
            }
        }
        invalidate();
    }

    /** The dots are drawn plainly, whatever the animation. */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.transformAnimation = animation;
    }

    public void setAutoCycleDirection(int direction) {
        this.autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        this.indicatorSelectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        this.indicatorUnselectedColor = color;
        invalidate();
    }

    public void setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
        invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        this.scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        cycling = true;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        if (!indicatorVisible || count == 0) {
            return;
        }
        float radius = 4 * getResources().getDisplayMetrics().density;
        float x = getWidth() / 2f - (count - 1) * radius * 1.5f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? indicatorSelectedColor : indicatorUnselectedColor);
            canvas.drawCircle(x + i * radius * 3, getHeight() - radius * 3, radius, paint);
        }
    }
}
