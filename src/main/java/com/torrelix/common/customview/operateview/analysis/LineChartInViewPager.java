/*
 * A line chart that, once zoomed in horizontally, keeps horizontal drags for itself instead of
 * letting an enclosing ViewPager treat them as page swipes. It remembers the touch-down point and
 * checks each move against it.
 */
package com.torrelix.common.customview.operateview.analysis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

//在viewpager使用折线图,要想使折线图可以在水平方向滑动,就重写onTouchEvent方法,下列方式便是
public class LineChartInViewPager extends LineChart {
    /**
     * Reset on every ACTION_DOWN; move events measure their horizontal distance from this point.
     */
    PointF downPoint = new PointF();

    public LineChartInViewPager(Context context) {
        super(context);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //ViewPager 告诉其父类不拦截,即其父类不进行拦截
                if (getScaleX() > 1f && Math.abs(event.getX() - downPoint.x) > 5f) {
                    // For example, a touch down at x=100 and a move to 107 while zoomed gives 7 >
                    // 5, so the parent stops intercepting for this gesture. When the chart is not
                    // zoomed, the ViewPager can still page.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Every event still reaches LineChart's handler, so dragging and zooming work whichever
        // branch ran.
        return super.onTouchEvent(event);
    }

}
