// Stand-in for the chart library's AxisBase: an axis's range, label count and formatter, plus the line/grid switches it keeps.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private Float axisMinimum;
    private Float axisMaximum;
    private int labelCount = 6;
    protected int axisLineColor;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected boolean forceLabels;
    protected boolean granularityEnabled;
    protected boolean drawGridLines = true;
    protected float granularity = 1f;

    /** Formatter for the label texts. */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Label text for value, from the formatter or, without one, the whole number. */
    public String getFormattedLabel(float value) {
        // Without a formatter the value is cut to an int. The library's default formatter keeps
        // the decimals.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf((int) value);
    }

    /** Colour of the axis line. */
    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    /** Whether the axis line is drawn. */
    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    /** Whether the labels are drawn. */
    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    /** Whether exactly the label count of labels is drawn. */
    public void setForceLabels(boolean force) {
        forceLabels = force;
    }

    /** Whether label steps keep to the granularity. */
    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** Whether grid lines are drawn. */
    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** How many labels the axis shows at most. */
    public void setLabelCount(int count) {
        // This stub does no clamping. The library keeps the count within 2 to 25.
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Fixes the axis minimum. */
    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** Fixes the axis maximum. */
    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The fixed minimum, or auto when none was set. */
    public float minOr(float auto) {
        return axisMinimum != null ? axisMinimum : auto;
    }

    /** The fixed maximum, or auto when none was set. */
    public float maxOr(float auto) {
        return axisMaximum != null ? axisMaximum : auto;
    }
}
