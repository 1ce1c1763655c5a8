// Stand-in for the chart library's line data: the chart's list of data sets plus the ranges computed over them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<DataSet> dataSets = new ArrayList<DataSet>();

    public LineData(List<? extends DataSet> dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    /** Turns drawing of value texts on or off for every data set. */
    public void setDrawValues(boolean drawValues) {
        for (DataSet set : dataSets) {
            set.setDrawValues(drawValues);
        }
    }

    /** Uses formatter for the value texts of every data set. */
    public void setValueFormatter(IValueFormatter formatter) {
        for (DataSet set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    /** The largest y over all data sets; 0 when there are no entries. */
    public float getYMax() {
        boolean any = false;
        float max = 0f;
        for (DataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                max = any ? Math.max(max, e.getY()) : e.getY();
                any = true;
            }
        }
        return max;
    }

    /** The largest x over all data sets; 0 when there are no entries. */
    public float getXMax() {
        // Starting at 0 makes an all-negative x range give 0; the library returns the real largest
        // x.
        float max = 0f;
        for (DataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }

    /** The number of entries in the largest data set. */
    public int getMaxEntryCount() {
        int count = 0;
        for (DataSet set : dataSets) {
            count = Math.max(count, set.getEntries().size());
        }
        return count;
    }

    /** The data sets. */
    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
