// Stand-in for the chart library's XAxis: the horizontal axis, with its label position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /**
     * The library defaults to TOP, not BOTTOM.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean avoidFirstLastClipping;

    /** Where the labels are drawn. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Whether the first and last labels are kept inside the chart area. */
    public void setAvoidFirstLastClipping(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }
}
