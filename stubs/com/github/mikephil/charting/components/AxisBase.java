// Stand-in for the chart library's AxisBase: an axis's range, label spacing, formatter and line/label switches.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter valueFormatter;
    protected int axisLineColor = 0xFF888888;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected boolean forceLabels = false;
    protected boolean granularityEnabled = false;
    protected boolean drawGridLines = true;
    protected float granularity = 1f;
    protected int labelCount = 6;
    protected boolean customMin = false;
    protected float axisMinimum;
    protected boolean customMax = false;
    protected float axisMaximum;

    /** Formatter for the label texts. */
    public void a(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Label text for value, from the formatter or, without one, the plain number. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (int) value ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value);
    }

    /** Colour of the axis line. */
    public void b(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** Whether the axis line is drawn. */
    public void a(boolean draw) {
        drawAxisLine = draw;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    /** Whether the labels are drawn. */
    public void b(boolean draw) {
        drawLabels = draw;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    /** When true, exactly the label count of labels is spread evenly over the range, ignoring granularity. */
    public void c(boolean force) {
        forceLabels = force;
    }

    /** Whether label steps are rounded up to a multiple of the granularity. */
    public void d(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** Whether grid lines are drawn at the labels. */
    public void e(boolean draw) {
        drawGridLines = draw;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    /** Smallest step between two labels (used when granularity is enabled). */
    public void a(float granularity) {
        this.granularity = granularity;
    }

    /** How many steps the labels divide the range into. */
    public void c(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Fixes the axis minimum. */
    public void c(float min) {
        customMin = true;
        axisMinimum = min;
    }

    /** Fixes the axis maximum. */
    public void d(float max) {
        customMax = true;
        axisMaximum = max;
    }

    /** The fixed minimum, or auto when none was set. */
    public float minOr(float auto) {
        return customMin ? axisMinimum : auto;
    }

    /** The fixed maximum, or auto when none was set. */
    public float maxOr(float auto) {
        return customMax ? axisMaximum : auto;
    }

    /** The values that get a label between min and max; none when max is below min. */
    public float[] labelValues(float min, float max) {
        if (max < min) {
            return new float[0];
        }
        int steps = Math.max(labelCount, 1);
        float range = max - min;
        if (range == 0f) {
            return new float[]{min};
        }
        float step = range / steps;
        if (!forceLabels && granularityEnabled && granularity > 0f) {
            step = (float) Math.ceil(step / granularity) * granularity;
            steps = (int) Math.floor(range / step + 1e-4f);
        }
        float[] values = new float[steps + 1];
        for (int k = 0; k <= steps; k++) {
            values[k] = min + k * step;
        }
        return values;
    }
}
