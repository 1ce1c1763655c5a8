// Stand-in for the chart library's Legend: keeps the legend's settings (this stand-in chart does not draw a legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, SQUARE, CIRCLE, LINE
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendForm form = LegendForm.SQUARE;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private float formLineWidth = 3f;
    private float formSize = 8f;
    private float xEntrySpace = 6f;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    /** Whether the legend is drawn over the chart area. */
    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    /** Stroke width (dp) of the LINE form. */
    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    /** Size (dp) of the colour mark before each label. */
    public void setFormSize(float size) {
        formSize = size;
    }

    /** Horizontal space (dp) between two legend entries. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }
}
