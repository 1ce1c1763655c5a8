/*
 * Robolectric checks of two custom views, driven directly with no activity around them.
 * CircleViewPager gets two adapters, a measure and layout pass, and a synthetic touch gesture.
 * HollowPieNewChart draws into a canvas whose drawArc records each slice's start angle instead of
 * painting.
 */
package com.torrelix.common;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.torrelix.common.customview.operateview.CircleViewPager;
import com.torrelix.common.customview.operateview.HollowPieNewChart;
import com.torrelix.common.customview.operateview.PieDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The operation views' own layout, paging and drawing rules. */
@RunWith(RobolectricTestRunner.class)
public class OperateViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * An EXACTLY spec, so measure gives the view exactly this size.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * Sends one single-pointer event at y 10 with down time 0, so every call in one gesture
     * belongs to the same down.
     */
    private static void touch(View view, int action, long time, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 10, 0));
    }

    @Test
    public void circlePagerKeepsThreePagesLaidOutFromItsOwnTopAndASlowShortDragStays() {
        CircleViewPager pager = new CircleViewPager(context, null);
        pager.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, asList("a", "b", "c", "d")));
        // The second adapter replaces the first; three children means the pager keeps only the
        // shown page and its two neighbours, not one view per item.
        pager.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, asList("1", "2", "3", "4")));
        assertEquals(3, pager.getChildCount());

        pager.measure(exactly(1000), exactly(400));
        // The pager is laid out at top 100, yet the shown page's top is 0: children are placed
        // relative to the pager and take its full 400 height.
        pager.layout(0, 100, 1000, 500);
        View shown = pager.getChildAt(1);
        assertEquals(0, shown.getTop());
        assertEquals(400, shown.getHeight());

        // 50 px in 150 ms: a third of the snap velocity, and a twentieth of the width
        touch(pager, MotionEvent.ACTION_DOWN, 0, 600);
        touch(pager, MotionEvent.ACTION_MOVE, 50, 583);
        touch(pager, MotionEvent.ACTION_MOVE, 100, 567);
        touch(pager, MotionEvent.ACTION_MOVE, 150, 550);
        touch(pager, MotionEvent.ACTION_UP, 150, 550);
        // The same view at index 1 means the short, slow drag snapped back and the page did not
        // change.
        assertSame(shown, pager.getChildAt(1));
    }

    @Test
    public void pieStartsEachSliceWhereTheLastEndedNamedOrNot() {
        HollowPieNewChart pie = new HollowPieNewChart(context);
        pie.measure(exactly(400), exactly(400));
        pie.layout(0, 0, 400, 400);
        // Weights 1, 1 and 2 out of 4 give sweeps of 90, 90 and 180 degrees, so the slices start
        // at 0, 90 and 180; the unnamed middle slice still moves the angle on.
        pie.setDataList(asList(new PieDataEntity("电", 1, 0xffff0000), new PieDataEntity(null, 1, 0xff00ff00),
                new PieDataEntity("热水", 2, 0xff0000ff)));
        List<Float> starts = new ArrayList<>();
        // Anonymous Canvas subclass that records each arc's start angle instead of drawing it.
        pie.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                starts.add(startAngle);
            }
        });
        assertEquals(asList(0f, 90f, 180f), starts);
    }
}
