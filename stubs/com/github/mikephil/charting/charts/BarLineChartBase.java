// Stand-in for the chart library's BarLineChartBase: a plain chart view that keeps its settings, draws each data set
// as a line (filled below when asked) with axis labels and legend, and reports the point a tap picks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.f;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.d;
import com.github.mikephil.charting.data.j;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;
import java.util.Locale;

public class BarLineChartBase extends View {
    private static final int GRID_COLOR = 0xFFE0E0E0;
    private static final int GRID_BACKGROUND_COLOR = 0xFFF0F0F0;
    private static final int FILL_ALPHA = 85;

    private j data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener selectionListener;
    private f marker;
    private String noDataText = "No chart data available.";

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;
    private boolean drawGridBackground = false;
    private boolean highlightPerDragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float scaleMinX = 1f;
    private float scaleMinY = 1f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private boolean tapPending;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(j data) {
        this.data = data;
        invalidate();
    }

    public j getData() {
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

    public void setMarker(f marker) {
        this.marker = marker;
    }

    public f getMarker() {
        return marker;
    }

    /** Text shown instead of the chart while there is no data. */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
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

    /** When true, the chart area gets a light grey background. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    private static String plainNumber(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value);
    }

    private boolean hasEntries() {
        return data != null && data.g() > 0;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private void useText(float sizeDp, int color) {
        textPaint.setTextSize(dp(sizeDp));
        textPaint.setColor(color);
    }

    private float textHeight(float sizeDp) {
        useText(sizeDp, Color.BLACK);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabels();
    }

    /** x range {min, max}: the axis's fixed values, else the data's. */
    private float[] xRange() {
        float min = xAxis.minOr(data == null ? 0f : data.getXMin());
        float max = xAxis.maxOr(data == null ? 0f : data.getXMax());
        return new float[]{min, max};
    }

    /** y range {min, max} of an axis: its fixed values, else from 0 (or below) to the data maximum. */
    private float[] yRange(YAxis axis) {
        float min = axis.minOr(data == null ? 0f : Math.min(0f, data.getYMin()));
        float max = axis.maxOr(data == null ? 1f : data.f());
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private float widestLabel(YAxis axis) {
        float[] range = yRange(axis);
        useText(axis.getTextSize(), axis.getTextColor());
        float widest = 0f;
        for (float v : axis.labelValues(range[0], range[1])) {
            widest = Math.max(widest, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest;
    }

    private boolean legendTakesRoom() {
        return legend.isEnabled() && !legend.isDrawInside() && data != null && !data.i().isEmpty();
    }

    private float legendLineHeight() {
        return Math.max(textHeight(legend.getTextSize()), dp(legend.getFormSize())) + dp(4);
    }

    private float legendHeight() {
        int lines = legend.getOrientation() == Legend.LegendOrientation.VERTICAL ? data.i().size() : 1;
        return lines * legendLineHeight();
    }

    /** The area the data is drawn in: the view minus padding, axis labels and legend. */
    protected RectF contentRect() {
        float left = getPaddingLeft() + dp(4);
        float top = getPaddingTop() + dp(4);
        float right = getWidth() - getPaddingRight() - dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        if (showsLabels(axisLeft)) {
            left += widestLabel(axisLeft) + dp(4);
        }
        if (showsLabels(axisRight)) {
            right -= widestLabel(axisRight) + dp(4);
        }
        if (showsLabels(xAxis)) {
            float h = textHeight(xAxis.getTextSize()) + dp(4);
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += h;
            } else {
                bottom -= h;
            }
        }
        if (legendTakesRoom()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendHeight();
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom -= legendHeight();
            }
        }
        return new RectF(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    private float xPixel(float x, float[] range, RectF content) {
        float span = range[1] > range[0] ? range[1] - range[0] : 1f;
        return content.left + (x - range[0]) / span * content.width();
    }

    private float yPixel(float y, float[] range, RectF content, boolean inverted) {
        float fraction = (y - range[0]) / (range[1] - range[0]);
        return inverted ? content.top + fraction * content.height() : content.bottom - fraction * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            if (noDataText != null && noDataText.length() > 0) {
                useText(12f, Color.GRAY);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        RectF content = contentRect();
        float[] xr = xRange();
        float[] yr = yRange(axisLeft);
        if (drawGridBackground) {
            fillPaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, fillPaint);
        }
        drawGrid(canvas, content, xr, yr);
        canvas.save();
        canvas.clipRect(content);
        List<d> sets = data.i();
        // All fills first, then all lines, so no set's fill covers another set's line.
        for (int pass = 0; pass < 2; pass++) {
            for (int s = 0; s < sets.size(); s++) {
                drawDataSet(canvas, sets.get(s), s, content, xr, yr, pass == 0);
            }
        }
        canvas.restore();
        drawAxisLines(canvas, content);
        drawXLabels(canvas, content, xr);
        drawYLabels(canvas, axisLeft, content, true);
        drawYLabels(canvas, axisRight, content, false);
        drawLegend(canvas);
    }

    private void drawGrid(Canvas canvas, RectF content, float[] xr, float[] yr) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(0.5f));
        linePaint.setColor(GRID_COLOR);
        if (xAxis.isEnabled() && xAxis.isDrawGridLines()) {
            for (float v : xAxis.labelValues(xr[0], xr[1])) {
                float px = xPixel(v, xr, content);
                canvas.drawLine(px, content.top, px, content.bottom, linePaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLines()) {
            for (float v : axisLeft.labelValues(yr[0], yr[1])) {
                float py = yPixel(v, yr, content, axisLeft.isInverted());
                canvas.drawLine(content.left, py, content.right, py, linePaint);
            }
        }
    }

    /** Draws the set's fill (fillPass) or else its line, dots and value texts. */
    private void drawDataSet(Canvas canvas, d set, int index, RectF content, float[] xr, float[] yr, boolean fillPass) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
        boolean curved = lineSet != null && lineSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
        Path line = new Path();
        float firstX = 0f;
        float prevX = 0f;
        float prevY = 0f;
        for (int k = 0; k < entries.size(); k++) {
            float px = xPixel(entries.get(k).i(), xr, content);
            float py = yPixel(entries.get(k).b(), yr, content, axisLeft.isInverted());
            if (k == 0) {
                line.moveTo(px, py);
                firstX = px;
            } else if (curved) {
                float cx = (prevX + px) / 2f;
                line.cubicTo(cx, prevY, cx, py, px, py);
            } else {
                line.lineTo(px, py);
            }
            prevX = px;
            prevY = py;
        }
        if (fillPass && lineSet != null && lineSet.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(firstX, content.bottom);
            fill.close();
            Drawable drawable = lineSet.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(lineSet.getFillColor());
                fillPaint.setAlpha(FILL_ALPHA);
                canvas.drawPath(fill, fillPaint);
            }
        }
        if (fillPass) {
            return;
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1.5f));
        linePaint.setColor(set.getColor());
        canvas.drawPath(line, linePaint);

        boolean circles = lineSet != null && lineSet.isDrawCirclesEnabled();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(set.getColor());
        useText(9f, set.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        IValueFormatter formatter = set.getValueFormatter();
        for (Entry e : entries) {
            float px = xPixel(e.i(), xr, content);
            float py = yPixel(e.b(), yr, content, axisLeft.isInverted());
            if (circles) {
                canvas.drawCircle(px, py, dp(3f), fillPaint);
            }
            if (set.p()) {
                String text = formatter != null
                        ? formatter.getFormattedValue(e.b(), e, index, viewPortHandler) : plainNumber(e.b());
                if (text != null && text.length() > 0) {
                    canvas.drawText(text, px, py - dp(4f), textPaint);
                }
            }
        }
    }

    private void drawAxisLines(Canvas canvas, RectF content) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLine()) {
            linePaint.setColor(xAxis.getAxisLineColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLine()) {
            linePaint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLine()) {
            linePaint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        }
    }

    /** Draws the x labels from the x axis formatter, in ascending order, inside the axis range. */
    private void drawXLabels(Canvas canvas, RectF content, float[] xr) {
        if (!showsLabels(xAxis)) {
            return;
        }
        useText(xAxis.getTextSize(), xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                ? content.top - dp(4) - fm.descent : content.bottom + dp(4) - fm.ascent;
        for (float v : xAxis.labelValues(xr[0], xr[1])) {
            String text = xAxis.getFormattedLabel(v);
            if (text == null || text.length() == 0) {
                continue;
            }
            float px = xPixel(v, xr, content);
            if (xAxis.isAvoidFirstLastClipping()) {
                float half = textPaint.measureText(text) / 2f;
                px = Math.max(content.left + half, Math.min(content.right - half, px));
            }
            canvas.drawText(text, px, baseline, textPaint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, RectF content, boolean left) {
        if (!showsLabels(axis)) {
            return;
        }
        float[] range = yRange(axis);
        useText(axis.getTextSize(), axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float x = left ? content.left - dp(4) : content.right + dp(4);
        for (float v : axis.labelValues(range[0], range[1])) {
            float py = yPixel(v, range, content, axis.isInverted());
            canvas.drawText(axis.getFormattedLabel(v), x, py - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    /** Draws one colour mark and label per data set, placed by the legend's alignment and orientation. */
    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || legend.getForm() == null) {
            return;
        }
        List<d> sets = data.i();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float formSize = dp(legend.getFormSize());
        float gap = dp(4);
        float space = dp(legend.getXEntrySpace());
        float lineHeight = legendLineHeight();
        useText(legend.getTextSize(), legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float[] widths = new float[sets.size()];
        float rowWidth = 0f;
        for (int s = 0; s < sets.size(); s++) {
            String label = sets.get(s).getLabel();
            widths[s] = formSize + (label == null || label.length() == 0 ? 0f : gap + textPaint.measureText(label));
            rowWidth = vertical ? Math.max(rowWidth, widths[s]) : rowWidth + widths[s] + (s > 0 ? space : 0f);
        }
        float height = vertical ? sets.size() * lineHeight : lineHeight;
        float left = getPaddingLeft() + dp(4);
        float right = getWidth() - getPaddingRight() - dp(4);
        float x0;
        if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
            x0 = (left + right - rowWidth) / 2f;
        } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            x0 = right - rowWidth;
        } else {
            x0 = left;
        }
        float y0;
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            y0 = getPaddingTop() + dp(4);
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            y0 = (getHeight() - height) / 2f;
        } else {
            y0 = getHeight() - getPaddingBottom() - dp(4) - height;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float x = x0;
        float y = y0;
        for (int s = 0; s < sets.size(); s++) {
            d set = sets.get(s);
            float centerY = y + lineHeight / 2f;
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getColor());
            switch (legend.getForm()) {
                case LINE:
                    linePaint.setStyle(Paint.Style.STROKE);
                    linePaint.setStrokeWidth(dp(legend.getFormLineWidth()));
                    linePaint.setColor(set.getColor());
                    canvas.drawLine(x, centerY, x + formSize, centerY, linePaint);
                    break;
                case CIRCLE:
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, fillPaint);
                    break;
                case SQUARE:
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, fillPaint);
                    break;
                default:
                    break;
            }
            String label = set.getLabel();
            if (label != null && label.length() > 0) {
                canvas.drawText(label, x + formSize + gap, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
            }
            if (vertical) {
                y += lineHeight;
            } else {
                x += widths[s] + space;
            }
        }
    }

    /**
     * A tap (down then up without moving past the touch slop) selects the entry of the first data set
     * whose x is nearest to the tap, mapped the same way onDraw places it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapPending = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tapPending = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapPending && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    selectAt(event.getX());
                }
                tapPending = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tapPending = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void selectAt(float tapX) {
        if (selectionListener == null) {
            return;
        }
        List<Entry> entries = data == null || data.i().isEmpty() ? null : data.i().get(0).getEntries();
        if (entries == null || entries.isEmpty()) {
            selectionListener.onNothingSelected();
            return;
        }
        RectF content = contentRect();
        float[] xr = xRange();
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Entry e : entries) {
            float distance = Math.abs(xPixel(e.i(), xr, content) - tapX);
            if (distance < bestDistance) {
                best = e;
                bestDistance = distance;
            }
        }
        selectionListener.onValueSelected(best, new Highlight(best.i(), best.b(), 0));
    }
}
