/*
 * Sets up a bar or line chart when the object is built. It first sets touch and zoom behaviour,
 * then has the subclass fill in the chart data, then styles the legend, the X axis and both Y axes
 * from that data. The axis steps read mChart.getData(), so setChartData must leave data on the
 * chart before they run. After setup, the public methods swap formatters, attach a marker or flip
 * value labels on the live chart, and redraw it with invalidate where they call it.
 */
package com.torrelix.common.customview.operateview.analysis;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public abstract class BaseChartEntity<T extends Entry> {
    protected int mValueColor; //柱状图上端数值字体颜色
    protected int[] mChartColors; //数据线的颜色

    /**
     * The array is stored as given and is not read anywhere in this base class, so a subclass's
     * setChartData is where these entries get used.
     */
    protected List<T>[] mEntries; //数据集合,数据来源
    protected String[] labels; //标签集合

    protected float mTextSize;
    protected float mLeftTextSize;

    protected BarLineChartBase mChart; //所绘制的图表

    /**
     * Only the second constructor assigns this; the first leaves it null, so any reader must allow
     * for null.
     */
    protected boolean[] hasDotted;

    /**
     * initChart runs from inside this constructor, so a subclass's setChartData executes before
     * that subclass's own field initializers and constructor body. It can rely only on the fields
     * assigned here.
     */
    protected BaseChartEntity(BarLineChartBase chart, List<T>[] entries, String[] labels, int[] chartColors, int valueColor, float textSize) {
        mChart = chart;
        this.mEntries = entries;
        this.labels = labels;
        mValueColor = valueColor;
        mChartColors = chartColors;
        mTextSize = textSize;
        // Both Y axes take this fixed size in initChart.
        mLeftTextSize = 8f;
        initChart();
    }

    protected BaseChartEntity(BarLineChartBase chart, List<T>[] entries, String[] labels, int[] chartColors, int valueColor, float textSize, boolean[] hasDotted) {
        mChart = chart;
        this.mEntries = entries;
        this.labels = labels;
        mValueColor = valueColor;
        mChartColors = chartColors;
        mTextSize = textSize;
        this.hasDotted = hasDotted;
        initChart();
    }

    /**
     * 初始化左Y轴
     *
     * @param leftAxisColor
     * @param leftTextSize
     */
    private void initLeftAxis(int leftAxisColor, float leftTextSize) {
        YAxis leftAxis = mChart.getAxisLeft();

        leftAxis.setTextColor(leftAxisColor);
        leftAxis.setTextSize(leftTextSize);
        float axisMaximum;
        // A zero from getData().getYMax() falls back to 100 so the axis still gets a nonzero top.
        if (mChart.getData().getYMax() == 0) {
            axisMaximum = 100f;
        } else {
            axisMaximum = mChart.getData().getYMax();
        }
        // Adds 0.7% headroom above the top value. A data max of 200 gives 201.4, and the zero
        // fallback gives 100.7.
        leftAxis.setAxisMaximum(axisMaximum + axisMaximum * 0.007f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setInverted(false);  //让0在Y轴的底部
        leftAxis.setLabelCount(6);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisLineColor(mValueColor);
        // The right axis is switched off here and again in initRightAxis, so its styling is not
        // drawn while it stays disabled.
        mChart.getAxisRight().setEnabled(false);
    }

    //初始化折线图属性
    private void initProperties() {
        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        // no description text
        mChart.setTouchEnabled(true); // 是否触摸
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);// 是否可以拖移图表
        // Zooming works only horizontally: X scaling is on, Y scaling is off, and pinch zoom is
        // off so the axes scale separately.
        mChart.setScaleXEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setVisibleXRangeMaximum(6f);
        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setPinchZoom(false);
    }

    //初始化右侧Y轴
    private void initRightAxis(int rightAxisColor, float rightTextSize) {
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(rightAxisColor);
        rightAxis.setTextSize(rightTextSize);

        float axisMaximum;
        if (mChart.getData().getYMax() == 0) {
            axisMaximum = 100f;
        } else {
            axisMaximum = mChart.getData().getYMax();
        }
        rightAxis.setAxisMaximum(axisMaximum + axisMaximum * 0.007f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setInverted(false);
        rightAxis.setLabelCount(6);
        rightAxis.setGranularity(1f);
        rightAxis.setAxisLineColor(mValueColor);

        mChart.getAxisRight().setEnabled(false);
    }

    //初始化X轴
    private void initXAxis(int xAxisColor, float xAxisValueSize) {
        XAxis xAxis = mChart.getXAxis();//获取X轴
        xAxis.setTextSize(xAxisValueSize);
        xAxis.setAxisMinimum(0f);

        xAxis.setTextColor(xAxisColor);   //x轴字体颜色
        xAxis.setDrawAxisLine(false);          //是否画Axis的线

        xAxis.setDrawLabels(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(8);
        xAxis.setAvoidFirstLastClipping(true);  //确定Xbar的范围，不设定会从Xbar0点开始画
        xAxis.setAxisLineColor(mValueColor);
        xAxis.setForceLabels(false);
        // Replaces the 8 set above with the largest entry count among the data sets. For example,
        // 12 points per set gives 12 labels.
        xAxis.setLabelCount(mChart.getData().getMaxEntryCount());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    //初始化图标
    protected void initChart() {
        initProperties();
        // Order matters: running this after the axis calls would make them read Y max and entry
        // count from data that is not yet set.
        setChartData();
        initLegend(Legend.LegendForm.LINE, mTextSize, mValueColor);
        initXAxis(mValueColor, mTextSize);
        initLeftAxis(mValueColor, mLeftTextSize);
        initRightAxis(mValueColor, mLeftTextSize);
    }

    //初始化图例
    public void initLegend(Legend.LegendForm legendForm, float legendTextSize, int legendTextColor) {
        Legend legend = mChart.getLegend();// 获取图例
        legend.setForm(legendForm);
        legend.setTextSize(legendTextSize);
        legend.setTextColor(legendTextColor);//图例字体颜色

        //默认 Legend.LegendVerticalAlignment.BOTTOM, Legend.LegendHorizontalAlignment.LEFT
        updateLegendOrientation(Legend.LegendVerticalAlignment.BOTTOM, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
    }

    //设置自定义的值和数值样式的展示
    public void setAxisFormatter(IAxisValueFormatter xFormat, IAxisValueFormatter leftFormat, IAxisValueFormatter rightFormat) {
        mChart.getXAxis().setValueFormatter(xFormat);
        mChart.getAxisLeft().setValueFormatter(leftFormat);
        mChart.getAxisRight().setValueFormatter(rightFormat);
        mChart.invalidate();
    }

    //子类实现自定义填充数据
    protected abstract void setChartData();

    //设置自定义显示样式
    public void setDataValueFormatter(IValueFormatter formatter) {
        // There is no invalidate here, so the new formatter shows only on the chart's next redraw.
        mChart.getData().setValueFormatter(formatter);
    }

    //自定义Marker视图
    public void setMarkView(MarkerView markerView) {
        markerView.setChartView(mChart); // For bounds control
        mChart.setMarker(markerView); // Set the marker to the chart
        mChart.invalidate();
    }

    public void toggleChartValue() {
        for (DataSet set : mChart.getData().getDataSets()) {
            // Inverts each set's drawValues flag individually, so sets that start in different states
            // stay different after the toggle.
            set.setDrawValues(!set.isDrawValuesEnabled());
        }
        mChart.invalidate();
    }

     /*
    下列为对图例的样式设置
     */

    /**
     * 创建图例的样式
     *
     * @param verticalAlignment 图例的竖直方向位置
     * @param horizontalAlignment 图例的水平方向位置
     * @param orientation 图例的方向 横向或者纵向
     */
    public void updateLegendOrientation(Legend.LegendVerticalAlignment verticalAlignment, Legend.LegendHorizontalAlignment horizontalAlignment, Legend.LegendOrientation orientation) {
        Legend legend = mChart.getLegend();
        legend.setVerticalAlignment(verticalAlignment);
        legend.setHorizontalAlignment(horizontalAlignment);
        legend.setOrientation(orientation);
        // Keeps the legend outside the plot area, so the chart reserves space for it instead of
        // drawing it over the data.
        legend.setDrawInside(false);
    }

}
