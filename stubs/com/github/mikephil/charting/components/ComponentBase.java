// Stand-in for the chart library's component base: the enabled flag, text size (dp) and text colour shared by axes, legend and description.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor = Color.BLACK;

    /** Whether the component is drawn at all. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Text size in dp. */
    public void setTextSize(float textSize) {
        // This stub does no clamping. The library clamps the size to 6–24.
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    /** Text colour. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
