// Stand-in for the chart library's marker view: remembers the chart it belongs to (the stand-in chart does not draw markers).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class MarkerView {
    private BarLineChartBase chartView;

    public void setChartView(BarLineChartBase chart) {
        // Held strongly here; the library keeps only a weak reference to the chart.
        chartView = chart;
    }
}
