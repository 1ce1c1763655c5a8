/*
 * Shared view helpers for the energy and photovoltaic screens. They map energy labels to colours
 * and weather text to icons. They fill LinearLayouts with inflated rows for supplies, run energies
 * and pie legends. They also set up a LineChart through LineChartEntity. The class keeps no
 * fields, so one instance can serve several screens. showEnergyInfo and showRunEnergy always clear
 * their container first, so calling them again replaces the content. showPieLegend clears its
 * container only when it has data to show.
 */
package com.torrelix.operation.view.display;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelix.common.customview.operateview.ArrowsView;
import com.torrelix.common.customview.operateview.PieDataEntity;
import com.torrelix.common.customview.operateview.analysis.LineChartEntity;
import com.torrelix.common.util.DensityUtil;
import com.torrelix.common.util.StringUtils;
import com.torrelix.operation.R;
import com.torrelix.operation.bean.IntegratedRunData;
import com.torrelix.operation.bean.IntegratedSupply;
import com.torrelix.operation.view.home.EnergyBaseFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class DisplayHelper {

    /**
     * The label must match one of the literal strings exactly; several labels share a colour. A
     * label that matches nothing, including null, falls through to opaque black.
     */
    public int getEnergyColor(String label) {
        int color;
        if ("冷水".equals(label) || "冷".equals(label) || "自来水".equals(label)) {
            color = 0xFF4C98F9;
        } else if ("热水".equals(label) || "热".equals(label)) {
            color = 0xFFF78120;
        } else if ("蒸汽".equals(label)) {
            color = 0xFFF84B4B;
        } else if ("高温烟气".equals(label)) {
            color = 0xFFFFFFFF;
        } else if ("管道气".equals(label) || "燃气".equals(label)) {
            color = 0xFFFBE32C;
        } else if ("沼气".equals(label)) {
            color = 0xFFA0C90A;
        } else if ("冷凝水".equals(label)) {
            color = 0xFFF9C010;
        } else if ("水".equals(label) || "常温水".equals(label)) {
            color = 0xFF00B050;
        } else if ("电".equals(label)) {
            color = 0xFFB4501E;
        } else if ("生活热水".equals(label)) {
            color = 0xFFF84B4B;
        } else {
            color = 0xFF000000;
        }
        return color;
    }

    /**
     * Inflates one row per supply, in list order, showing its money value and label. Each row gets
     * a 23dp top margin, and its arrow is tinted with getEnergyColor of the same label.
     */
    public void showEnergyInfo(Context context, LinearLayout layout, List<IntegratedSupply> data) {
        layout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_energy_info, layout, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            params.setMargins(0, DensityUtil.dip2px(context, 23), 0, 0);
            view.setLayoutParams(params);
            TextView value = (TextView) view.findViewById(R.id.value);
            TextView info = (TextView) view.findViewById(R.id.info);
            ArrowsView arrowsView = (ArrowsView) view.findViewById(R.id.arrow);
            value.setText(data.get(i).getMoney());
            info.setText(data.get(i).getLabel());

            arrowsView.setArrowsColor(getEnergyColor(data.get(i).getLabel()));

            layout.addView(view);
        }
    }

    /**
     * Lays the energy entries out three per horizontal row. Each cell is an inflated
     * icon/value/name/unit view, and a null or empty list shows the empty layout instead. The icon
     * comes from EnergyBaseFragment's icon arrays, indexed by the entry's energy type.
     */
    public void showRunEnergy(LinearLayout layoutContent, IntegratedRunData record, int stationType) {

        layoutContent.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(layoutContent.getContext());
        if (record == null || record.getEnergy() == null || record.getEnergy().size() == 0) {//空
            layoutContent.addView(inflater.inflate(R.layout.layout_enery_empty, layoutContent, false));
        } else {
            // Takes the ceiling so a partial last row still gets a row: 7 entries give ceil(7/3) =
            // 3 rows, and 6 give 2.
            int row = (int) Math.ceil(record.getEnergy().size() / (float) 3);
            for (int i = 0; i < row; i++) {
                LinearLayout item = new LinearLayout(layoutContent.getContext());
                item.setOrientation(LinearLayout.HORIZONTAL);
                // Only a last row holding a single entry is left-aligned. With 7 entries, 7 % 3 ==
                // 1, so row 2 is left-aligned and rows 0 and 1 are centred. With 8 entries every
                // row is centred.
                if (record.getEnergy().size() % 3 == 1 && i == row - 1) {
                    item.setGravity(Gravity.LEFT);
                } else {
                    item.setGravity(Gravity.CENTER);
                }
                item.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                layoutContent.addView(item);//添加一行icon-文本
                // Row i takes entries 3i to 3i+2, stopping at the list end. With 7 entries, row 2
                // gets only entry 6.
                for (int j = i * 3; j < i * 3 + 3 && j < record.getEnergy().size(); j++) {
                    //load data
                    View child = LayoutInflater.from(layoutContent.getContext()).inflate(R.layout.layout_common_icon_text, layoutContent, false);
                    ImageView icon = (ImageView) child.findViewById(R.id.icon);
                    TextView text = (TextView) child.findViewById(R.id.value);
                    TextView name = (TextView) child.findViewById(R.id.type);
                    TextView unit = (TextView) child.findViewById(R.id.unit);
                    name.setText(record.getEnergy().get(j).getLable());
                    unit.setText("(" + record.getEnergy().get(j).getUnit() + ")");
                    text.setText(record.getEnergy().get(j).getCount());
                    //图标
                    if (TextUtils.isEmpty(record.getEnergy().get(j).getEnergyType())) {
                        icon.setVisibility(View.GONE);
                    } else {
                        // A non-empty energy type must be a numeric index into ICON_IDS.
                        int id = Integer.parseInt(record.getEnergy().get(j).getEnergyType());
                        icon.setVisibility(View.VISIBLE);
                        // Station type 1 with energy type 2 uses the first ELECTRICITY_ICON_IDS
                        // image instead of ICON_IDS[2].
                        icon.setImageBitmap(BitmapFactory.decodeResource(layoutContent.getContext().getResources(), stationType == 1 && id == 2 ? EnergyBaseFragment.ELECTRICITY_ICON_IDS[0] : EnergyBaseFragment.ICON_IDS[id]));
                    }
                    //除第一个外重设边距（只有一个时也重设）
                    if (j != 0 || record.getEnergy().size() == 1) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                        // The left margin is 100dp when there are exactly two entries and 60dp
                        // otherwise, with 34dp on top and 26dp at the bottom. Entry 0 of a longer
                        // list keeps the params it got from inflation.
                        params.setMargins(DensityUtil.dip2px(layoutContent.getContext(), (record.getEnergy().size() == 2 ? 100f : 60f)), DensityUtil.dip2px(layoutContent.getContext(), 34), 0, DensityUtil.dip2px(layoutContent.getContext(), 26));
                        child.setLayoutParams(params);
                    }
                    item.addView(child);//添加icon-文本
                }
            }
        }
    }

    /**
     * A null or empty list hides the legend without clearing it. Otherwise one icon-text child is
     * added per entry, in list order. Each icon's background is mutated before being coloured, so
     * the colour does not spread to other views sharing that background drawable.
     */
    public void showPieLegend(LinearLayout legendLayout, List<PieDataEntity> data) {
        if (data == null || data.size() == 0) {
            legendLayout.setVisibility(View.GONE);
        } else {
            legendLayout.setVisibility(View.VISIBLE);
            legendLayout.removeAllViews();

            for (int i = 0; i < data.size(); i++) {
                LinearLayout child = (LinearLayout) LayoutInflater.from(legendLayout.getContext()).inflate(R.layout.layout_icon_text, legendLayout, false);
                if (i == 0) {
                    // Only the first child loses the margins from its inflated layout, so the
                    // legend starts flush while later items keep their spacing.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    child.setLayoutParams(params);
                }
                child.setGravity(Gravity.CENTER_VERTICAL);
                TextView text = (TextView) child.findViewById(R.id.text);
                View icon = child.findViewById(R.id.icon);
                text.setText(data.get(i).getName());
                ((GradientDrawable) icon.getBackground().mutate()).setColor(data.get(i).getColor());
                legendLayout.addView(child);
            }
        }
    }

    /**
     * Passing -1 as xScale means every x index is eligible for a bottom label.
     */
    public void setupChart(LineChart chart, List<Entry>[] entries, List<String> bottom, String[] hint,
                           Drawable[] drawable, int[] color, boolean enableRight) {
        setupChart(chart, entries, bottom, hint, drawable, color, enableRight, -1);
    }

    /**
     * entries, hint and color are indexed per series, and bottom holds one label per x index.
     * xScale, when not -1, only lets indices that are multiples of it show a label. Zoom is reset
     * and then disabled, so the whole range always fits the chart width.
     */
    public void setupChart(LineChart chart, List<Entry>[] entries, List<String> bottom, String[] hint,
                           Drawable[] drawable, int[] color, boolean enableRight, final int xScale) {
        LineChartEntity entity = new LineChartEntity(chart, entries, hint, color, Color.parseColor("#999999"), 10f);
        entity.drawCircle(false);
        chart.getAxisRight().setEnabled(enableRight);

        // The minimum scale of 1 and a refresh with an identity matrix drop any zoom or pan left
        // from an earlier setup of the same chart.
        chart.setScaleMinima(1f, 1f);
        chart.getViewPortHandler().refresh(new Matrix(), chart, true);
        // With 24 bottom labels the x axis runs from 0 to 23 and asks for 23 labels, one per index
        // step.
        chart.getXAxis().setAxisMaximum(bottom.size() - 1);
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setLabelCount(bottom.size() - 1);

        // Drawable fills need API 18 (JELLY_BEAN_MR2). Older devices fill with the plain series
        // colours instead of the gradients.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            entity.toggleFilled(drawable, null, true);
        } else {
            entity.toggleFilled(null, color, true);
        }
        entity.setLineMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        Legend legend = chart.getLegend();

        // Without hint texts there is nothing to name in the legend, so it is turned off.
        if (hint == null || hint.length == 0) {
            legend.setEnabled(false);
        } else {
            legend.setForm(Legend.LegendForm.LINE);
            legend.setFormLineWidth(2f);
            legend.setFormSize(23f);
            legend.setXEntrySpace(17f);
            legend.setTextSize(12f);
            legend.setTextColor(chart.getContext().getResources().getColor(R.color.gray_333333));

            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
        }

        // A label is printed only when it differs from the last one printed, so runs of equal
        // labels show once. For labels [a, a, b], indices 0, 1 and 2 give "a", "" and "b". The
        // index wraps with % bottom.size().
        entity.setAxisFormatter(new IAxisValueFormatter() {
            String lastResult = "";

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                String result = "";
                // The axis asks for its labels from index 0 on each pass, so the state starts over
                // there.
                if (index == 0) {
                    lastResult = "";
                }
                // With xScale 2 and labels [a, b, c, d], indices 0 to 3 give "a", "", "c" and "".
                // Indices that are not multiples stay blank and do not change lastResult.
                if (xScale != -1) {
                    if (index % xScale == 0) {
                        if (!lastResult.equals(bottom.get(index % bottom.size()))) {
                            lastResult = (result = bottom.get(index % bottom.size()));
                        }
                    }
                } else if (!lastResult.equals(bottom.get(index % bottom.size()))) {
                    lastResult = (result = bottom.get(index % bottom.size()));
                }
                return result;
            }
        }, new IAxisValueFormatter() {
            // The left and right axes print the value truncated toward zero, so 12.7 shows "12"
            // and -0.5 shows "0".
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        }, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });

        //不显示节点值
        entity.setDataValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        chart.getData().setDrawValues(false);

        chart.setScaleEnabled(false);
    }

    /**
     * Matches the weather text exactly against the case strings. Any text that matches none of
     * them, including an empty one, gets the same overcast icon as 阴.
     */
    public int getWeatherIcon(String weather) {
        if (StringUtils.isEmpty(weather)) {
            weather = "";
        }
        int icon;
        switch (weather) {
            case "晴":
                icon = R.mipmap.weather_fine;
                break;
            case "阴":
                icon = R.mipmap.weather_overcast_sky;
                break;
            case "多云":
                icon = R.mipmap.weather_cloudy;
                break;
            case "雨":
                icon = R.mipmap.weather_rain;
                break;
            case "小雨":
                icon = R.mipmap.weather_spit;
                break;
            case "中雨":
                icon = R.mipmap.weather_moderate_rain;
                break;
            case "小到中雨":
                icon = R.mipmap.weather_light_to_moderate_rain;
                break;
            case "大雨":
                icon = R.mipmap.weather_heavy_rain;
                break;
            case "暴雨":
                icon = R.mipmap.weather_intense_fall;
                break;
            case "大暴雨":
                icon = R.mipmap.weather_downpour;
                break;
            case "雷阵雨":
                icon = R.mipmap.weather_thundershower;
                break;
            case "阵雨":
                icon = R.mipmap.weather_shower;
                break;
            case "雷阵雨伴有冰雹":
                icon = R.mipmap.weather_hail;
                break;
            case "冰雨":
                icon = R.mipmap.weather_sleet;
                break;
            case "雪":
                icon = R.mipmap.weather_snow;
                break;
            case "雨夹雪":
                icon = R.mipmap.weather_rain_and_snow_mixed;
                break;
            case "阵雪":
                icon = R.mipmap.weather_snow_shower;
                break;
            case "雾":
                icon = R.mipmap.weather_fog;
                break;
            case "霾":
                icon = R.mipmap.weather_haze;
                break;
            case "沙尘暴":
                icon = R.mipmap.weather_sand_storm;
                break;
            case "浮尘":
                icon = R.mipmap.weather_drift_along;
                break;
            case "扬尘":
                icon = R.mipmap.weather_raise_dust;
                break;
            case "强沙尘暴":
                icon = R.mipmap.weather_tornado;
                break;
            default:
                icon = R.mipmap.weather_overcast_sky;
        }
        return icon;
    }
}
