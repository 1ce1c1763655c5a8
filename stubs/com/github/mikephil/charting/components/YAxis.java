// Stand-in for the chart library's YAxis: a vertical axis (left or right of the chart).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean inverted;

    /** Whether the axis minimum is at the top. */
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
