// Stand-in for the chart library's ViewPortHandler: holds the chart's zoom/scroll matrix (this stand-in never zooms).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private final Matrix matrixTouch = new Matrix();

    /** Copies newMatrix in as the chart's zoom/scroll matrix and redraws the chart when asked. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        // Unlike the library, no zoom or scroll limits are applied.
        matrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return matrixTouch;
    }
}
