// Stand-in for the chart library's BarLineChartBase: a plain chart view that keeps its settings, draws each data set
// as a line (filled below when asked) over the x labels of its axis formatter, and reports the point a tap picks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarLineChartBase extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener selectionListener;
    private MarkerView marker;
    private String noDataText;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float scaleMinX = 1f;
    private float scaleMinY = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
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

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Whether a tap picks a point. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    // Drag, zoom and grid settings are kept; this stand-in neither drags nor zooms.

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinX = scaleX;
        scaleMinY = scaleY;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The area the lines are drawn in: the view less its padding and the x label row. */
    private RectF content() {
        float labels = xAxis.isEnabled() ? dp(xAxis.getTextSize() + 8) : 0;
        return new RectF(getPaddingLeft() + dp(4), getPaddingTop() + dp(4),
                getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - labels);
    }

    private float xPixel(float x, RectF content) {
        // The x range starts at 0 unless a minimum is set; the library starts it at the data's
        // smallest x.
        float min = xAxis.minOr(0f);
        float span = xAxis.maxOr(data.getXMax()) - min;
        return content.left + (span > 0 ? (x - min) / span : 0f) * content.width();
    }

    private float yPixel(float y, RectF content) {
        // Y is scaled from 0 up to the left axis maximum, ignoring axis minima and the right axis;
        // the library also fits the range to the data's smallest y.
        float max = axisLeft.maxOr(data.getYMax());
        return content.bottom - (max > 0 ? y / max : 0f) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Here, null or entry-less data draws nothing and noDataText is never shown; the library
        // draws that text when the chart has no data.
        if (data == null || data.getMaxEntryCount() == 0) {
            return;
        }
        RectF content = content();
        List<DataSet> sets = data.getDataSets();
        // All fills first, then all lines, so no set's fill covers another set's line.
        for (DataSet set : sets) {
            LineDataSet line = (LineDataSet) set;
            if (line.isDrawFilledEnabled() && !line.getEntries().isEmpty()) {
                Path fill = path(line, content);
                fill.lineTo(xPixel(last(line).getX(), content), content.bottom);
                fill.lineTo(xPixel(line.getEntries().get(0).getX(), content), content.bottom);
                fill.close();
                Drawable drawable = line.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(line.getFillColor());
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1.5f));
        for (DataSet set : sets) {
            paint.setColor(set.getColor());
            canvas.drawPath(path((LineDataSet) set, content), paint);
        }
        // Labels go under the lines, though the library's x axis defaults to the top; the legend,
        // description, marker, grid and y axis labels are never drawn here.
        if (xAxis.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            float min = xAxis.minOr(0f);
            float max = xAxis.maxOr(data.getXMax());
            int step = Math.max(1, (int) Math.ceil((max - min) / Math.max(1, xAxis.getLabelCount())));
            for (float x = min; x <= max; x += step) {
                canvas.drawText(xAxis.getFormattedLabel(x), xPixel(x, content), getHeight() - getPaddingBottom() - dp(4), paint);
            }
        }
    }

    private static Entry last(DataSet set) {
        return set.getEntries().get(set.getEntries().size() - 1);
    }

    /** The set's points joined by straight segments, or by smooth curves in HORIZONTAL_BEZIER mode. */
    private Path path(LineDataSet set, RectF content) {
        Path path = new Path();
        float prevX = 0f;
        float prevY = 0f;
        for (int k = 0; k < set.getEntries().size(); k++) {
            float px = xPixel(set.getEntries().get(k).getX(), content);
            float py = yPixel(set.getEntries().get(k).getY(), content);
            if (k == 0) {
                path.moveTo(px, py);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                path.cubicTo((prevX + px) / 2f, prevY, (prevX + px) / 2f, py, px, py);
            } else {
                // The library's STEPPED and CUBIC_BEZIER modes are drawn here as straight
                // segments.
                path.lineTo(px, py);
            }
            prevX = px;
            prevY = py;
        }
        return path;
    }

    /** A tap (down, then up within the touch slop) selects the first data set's entry nearest in x. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && selectionListener != null
                && Math.abs(event.getX() - downX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Only the first data set is searched, and the highlight always names set 0; the
            // library searches every set and clears the selection when the same point is tapped
            // again.
            List<Entry> entries = data == null || data.getDataSets().isEmpty() ? null : data.getDataSets().get(0).getEntries();
            if (entries == null || entries.isEmpty()) {
                selectionListener.onNothingSelected();
                return true;
            }
            RectF content = content();
            Entry best = entries.get(0);
            for (Entry e : entries) {
                if (Math.abs(xPixel(e.getX(), content) - event.getX()) < Math.abs(xPixel(best.getX(), content) - event.getX())) {
                    best = e;
                }
            }
            selectionListener.onValueSelected(best, new Highlight(best.getX(), best.getY(), 0));
        }
        return true;
    }
}
