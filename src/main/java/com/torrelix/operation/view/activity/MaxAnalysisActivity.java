/*
 * Shows one curve full-screen. It reads a CurveDataBean from the launching intent and rebuilds its
 * entry lists from separate extras. It then sets the title and unit texts, builds one gradient
 * fill per series colour, and lets DisplayHelper configure the chart. Touching a point writes that
 * x position's label and every series' value into the hint text; the close button finishes the
 * activity.
 */
package com.torrelix.operation.view.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.customview.operateview.analysis.LineChartInViewPager;
import com.torrelix.operation.R;
import com.torrelix.operation.bean.CurveDataBean;
import com.torrelix.operation.view.display.DisplayHelper;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class MaxAnalysisActivity extends BaseActivity {

    private TextView hintView, titleView, unitView, unitRightView;
    private LineChartInViewPager chart;
    private DisplayHelper helper;
    private CurveDataBean curve;
    private int highlightIndex = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_max_analysis;
    }

    @Override
    protected void initView() {
        curve = getIntent().getParcelableExtra("data");
        // Entry lists arrive as separate extras named entries0, entries1 and so on, with their
        // count in entries_len. When entries_len is 2, for example, entries0 and entries1 fill
        // slots 0 and 1 of a new array. When the count is 0, the bean keeps whatever entries it
        // was parcelled with.
        int len = getIntent().getIntExtra("entries_len", 0);
        if (len > 0) {
            curve.setEntries((List<Entry>[]) new ArrayList[len]);
            for (int i = 0; i < len; i++) {
                curve.getEntries()[i] = getIntent().getParcelableArrayListExtra("entries" + i);
            }
        }
        helper = new DisplayHelper();
        chart = (LineChartInViewPager) findViewById(R.id.bezierView);
        chart.setTag(com.torrelix.common.R.id.tag_hight_line,"hightLine");
        // hintView is only assigned a few lines below. That is enough, because this listener runs
        // only on a later touch.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The hint starts with the bottom label at the touched x index and four spaces.
                // Then, for each series, it adds the series' hint text and, if present, that
                // series' y value at the same index. For x 3 with two series it reads bottom[3],
                // hint[0], y0, hint[1], y1.
                StringBuilder text = new StringBuilder();
                text.append(curve.getBottom().get((int) e.getX()) + "    ");
                for (int i = 0; i < curve.getEntries().length; i++) {
                    text.append(curve.getHintText()[i]).append("  ");
                    // A series shorter than the label list has no point at this index, so only its
                    // hint text is appended.
                    if ((int)e.getX() < curve.getEntries()[i].size()) {
                        text.append(curve.getEntries()[i].get((int)e.getX()).getY()).append("  ");
                    }
                }
                hintView.setText(text.toString());
                hintView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        hintView = (TextView) findViewById(R.id.hint);
        titleView = (TextView) findViewById(R.id.title);
        unitView = (TextView) findViewById(R.id.unit);
        unitRightView = (TextView) findViewById(R.id.unit_right);
        // The right-hand unit is shown only for curves that enable the right axis; otherwise the
        // view keeps its layout visibility.
        if (curve.isEnableRight()) {
            unitRightView.setVisibility(View.VISIBLE);
            unitRightView.setText(curve.getUnitTextRight());
        }
        titleView.setText(curve.getTitleText());
        unitView.setText(curve.getUnitText());
        this.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Drawable[] drawables;
        drawables = new Drawable[curve.getColor().length];
        for (int i = 0; i < curve.getColor().length; i++) {
            // The mask keeps the RGB bits and cuts the alpha to at most 0x50. For example,
            // 0xFF4C98F9 becomes 0x504C98F9. That faded colour runs down to opaque white.
            drawables[i] = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{(curve.getColor()[i] & 0x50FFFFFF), 0xFFFFFFFF});
        }
        if (curve.getBottom().size() >= 15) {
            highlightIndex = 2;
        }
        helper.setupChart(chart, curve.getEntries(), curve.getBottom(), curve.getHintText(), drawables, curve.getColor(), curve.isEnableRight());
    }

    @Override
    protected boolean needHeader() {
        return false;
    }

}
