package com.torrelix.common.customview.operateview.analysis;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart: one LineDataSet per series, styled by BaseChartEntity; the setters below apply to
 * every series.
 */
public class LineChartEntity extends BaseChartEntity<Entry> {

    /**
     * entries[i], labels[i] and chartColors[i] describe the same series.
     */
    public LineChartEntity(BarLineChartBase chart, List<Entry>[] entries, String[] labels, int[] chartColors, int valueColor, float textSize) {
        super(chart, entries, labels, chartColors, valueColor, textSize);
    }

    //每条数据线一个LineDataSet,标签取labels[i],颜色取mChartColors[i]
    @Override
    protected void setChartData() {
        // Called from the super constructor, so only the fields it assigned are read here.
        List<LineDataSet> dataSets = new ArrayList<>();
        // A null entries array gives a chart with no lines instead of an exception.
        int count = mEntries == null ? 0 : mEntries.length;
        for (int i = 0; i < count; i++) {
            // labels may be null or shorter than the series (no legend texts), which gives an empty label.
            String label = labels != null && i < labels.length ? labels[i] : "";
            LineDataSet set = new LineDataSet(mEntries[i], label);
            // A series without a colour keeps the LineDataSet default colour.
            if (mChartColors != null && i < mChartColors.length) {
                set.setColor(mChartColors[i]);
            }
            dataSets.add(set);
        }
        mChart.setData(new LineData(dataSets));
    }

    //是否画数据点的圆点
    public void drawCircle(boolean drawCircle) {
        // Every data set is cast to LineDataSet, which holds because setChartData adds only those.
        for (Object dataSet : mChart.getData().getDataSets()) {
            ((LineDataSet) dataSet).setDrawCircles(drawCircle);
        }
        // Redraws now; without it the change shows only at the next redraw.
        mChart.invalidate();
    }

    /**
     * 数据线下方的填充
     *
     * @param drawables 每条线的填充图(优先使用), 可为null
     * @param colors 没有填充图时每条线的填充颜色, 可为null
     * @param filled 是否填充
     */
    public void toggleFilled(Drawable[] drawables, int[] colors, boolean filled) {
        List<?> dataSets = mChart.getData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet set = (LineDataSet) dataSets.get(i);
            set.setDrawFilled(filled);
            // For line i a drawable wins over a colour. With neither, the fill keeps its earlier
            // look.
            if (drawables != null && i < drawables.length) {
                set.setFillDrawable(drawables[i]);
            } else if (colors != null && i < colors.length) {
                set.setFillColor(colors[i]);
            }
        }
        mChart.invalidate();
    }

    //数据线的样式: 折线或曲线
    public void setLineMode(LineDataSet.Mode mode) {
        for (Object dataSet : mChart.getData().getDataSets()) {
            ((LineDataSet) dataSet).setMode(mode);
        }
        mChart.invalidate();
    }
}
