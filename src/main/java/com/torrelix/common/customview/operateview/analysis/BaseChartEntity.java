package com.torrelix.common.customview.operateview.analysis;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * Subclasses supply the data through setChartData(); the base class then styles the legend and
 * axes around that data.
 */
public abstract class BaseChartEntity<T extends Entry> {
    protected int mValueColor; //柱状图上端数值字体颜色
    protected int[] mChartColors; //数据线的颜色

    protected List<T>[] mEntries; //数据集合,数据来源
    protected String[] labels; //标签集合

    protected float mTextSize;
    protected float mLeftTextSize;

    protected BarLineChartBase mChart; //所绘制的图表

    protected boolean[] hasDotted;

    protected BaseChartEntity(BarLineChartBase chart, List<T>[] entries, String[] labels, int[] chartColors, int valueColor, float textSize) {
        mChart = chart;
        this.mEntries = entries;
        this.labels = labels;
        mValueColor = valueColor;
        mChartColors = chartColors;
        mTextSize = textSize;
        mLeftTextSize = 8f;
        // initChart() runs inside the constructor, so a subclass's setChartData() executes before
        // that subclass's own field initializers and constructor body. Any data it needs must come
        // from the fields assigned here.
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
        // mLeftTextSize is not assigned in this constructor, so it keeps its field default.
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

        leftAxis.e(leftAxisColor);
        leftAxis.g(leftTextSize);
        float axisMaximum;
        // A zero from getData().f() falls back to 100 so the axis still gets a nonzero top.
        if (mChart.getData().f() == 0) {
            axisMaximum = 100f;
        } else {
            axisMaximum = mChart.getData().f();
        }
        // Pads the top by 0.7% of the value, e.g. 200 becomes 201.4.
        leftAxis.d(axisMaximum + axisMaximum * 0.007f);
        leftAxis.a(false);
        leftAxis.e(false);
        leftAxis.h(false);  //让0在Y轴的底部
        leftAxis.c(6);
        leftAxis.a(1f);
        leftAxis.b(mValueColor);
        mChart.getAxisRight().g(false);
    }

    //初始化折线图属性
    private void initProperties() {
        mChart.setNoDataText("");
        mChart.getDescription().g(false);
        // no description text
        mChart.setTouchEnabled(true); // 是否触摸
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);// 是否可以拖移图表
        mChart.setScaleXEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setVisibleXRangeMaximum(6f);
        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setPinchZoom(false);
    }

    //初始化右侧Y轴
    private void initRightAxis(int rightAxisColor, float leftTextSize) {
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.e(rightAxisColor);
        rightAxis.g(leftTextSize);

        float axisMaximum;
        // Same fallback and padding as the left axis, so both axes get the same top value.
        if (mChart.getData().f() == 0) {
            axisMaximum = 100f;
        } else {
            axisMaximum = mChart.getData().f();
        }
        rightAxis.d(axisMaximum + axisMaximum * 0.007f);
        rightAxis.a(false);
        rightAxis.e(false);
        rightAxis.h(false);
        rightAxis.c(6);
        rightAxis.a(1f);
        rightAxis.b(mValueColor);

        mChart.getAxisRight().g(false);
    }

    //初始化X轴
    private void initXAxis(int xAxisColor, float xAxisValueSize) {
        XAxis xAxis = mChart.getXAxis();//获取X轴
        xAxis.g(xAxisValueSize);
        xAxis.c(0f);

        xAxis.e(xAxisColor);   //x轴字体颜色
        xAxis.a(false);          //是否画Axis的线

        xAxis.b(true);
        xAxis.d(true);
        xAxis.a(1f);
        xAxis.c(8);
        xAxis.f(true);  //确定Xbar的范围，不设定会从Xbar0点开始画
        xAxis.b(mValueColor);
        xAxis.c(false);
        // Reads the chart data, so setChartData() must already have run.
        xAxis.c(mChart.getData().g());
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
    }

    //初始化图标
    protected void initChart() {
        initProperties();
        // Data must be set before the axes are configured, because the axis setup reads
        // mChart.getData() and would fail with no data set.
        setChartData();
        initLegend(Legend.LegendForm.LINE, mTextSize, mValueColor);
        initXAxis(mValueColor, mTextSize);
        initLeftAxis(mValueColor, mLeftTextSize);
        initRightAxis(mValueColor, mLeftTextSize);
    }

    //初始化图例
    public void initLegend(Legend.LegendForm legendForm, float legendTextSize, int legendTextColor) {
        Legend l = mChart.getLegend();// 获取图例
        l.setForm(legendForm);
        l.g(legendTextSize);
        l.e(legendTextColor);//图例字体颜色

        //默认 Legend.LegendVerticalAlignment.BOTTOM, Legend.LegendHorizontalAlignment.LEFT
        updateLegendOrientation(Legend.LegendVerticalAlignment.BOTTOM, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
    }

    //设置自定义的值和数值样式的展示
    public void setAxisFormatter(IAxisValueFormatter xFormat, IAxisValueFormatter leftFormat, IAxisValueFormatter rightFormat) {
        mChart.getXAxis().a(xFormat);
        mChart.getAxisLeft().a(leftFormat);
        mChart.getAxisRight().a(rightFormat);
        mChart.invalidate();
    }

    //子类实现自定义填充数据
    protected abstract void setChartData();

    //设置自定义显示样式
    public void setDataValueFormatter(IValueFormatter formatter) {
        // Requires chart data to be present, so call this only after construction.
        mChart.getData().a(formatter);
    }

    //自定义Marker视图
    public void setMarkView(com.github.mikephil.charting.components.f v) {
        v.setChartView(mChart); // For bounds control
        mChart.setMarker(v); // Set the marker to the chart
        mChart.invalidate();
    }

    public void toggleChartValue() {
        // Casts every data set to charting.data.d; a data set of another type would throw
        // ClassCastException.
        for (Object dataSet : mChart.getData().i()) {
            com.github.mikephil.charting.data.d set = (com.github.mikephil.charting.data.d) dataSet;
            // Inverts each set's p() flag individually, so sets that start in different states
            // stay different after the toggle.
            set.a(!set.p());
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
        legend.a(false);
    }

}
