// Stand-in for the chart library's line data: the chart's list of data sets plus the ranges computed over them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class j {
    private final List<d> dataSets = new ArrayList<d>();

    public j(List<? extends d> dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    /** Turns drawing of value texts on or off for every data set. */
    public void a(boolean drawValues) {
        for (d set : dataSets) {
            set.a(drawValues);
        }
    }

    /** Uses formatter for the value texts of every data set. */
    public void a(IValueFormatter formatter) {
        for (d set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    /** The largest y over all data sets; 0 when there are no entries. */
    public float f() {
        boolean any = false;
        float max = 0f;
        for (d set : dataSets) {
            for (Entry e : set.getEntries()) {
                max = any ? Math.max(max, e.b()) : e.b();
                any = true;
            }
        }
        return max;
    }

    /** The largest x over all data sets; 0 when there are no entries. */
    public float getXMax() {
        float max = 0f;
        for (d set : dataSets) {
            for (Entry e : set.getEntries()) {
                max = Math.max(max, e.i());
            }
        }
        return max;
    }

    /** The number of entries in the largest data set. */
    public int g() {
        int count = 0;
        for (d set : dataSets) {
            count = Math.max(count, set.getEntries().size());
        }
        return count;
    }

    /** The data sets. */
    public List<d> i() {
        return dataSets;
    }
}
