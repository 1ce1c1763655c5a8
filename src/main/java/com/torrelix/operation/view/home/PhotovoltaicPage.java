/*
 * Shows one photovoltaic site's figures in a fragment. Each initContent call loads the selected
 * date's work condition and the site's income, environment and plan data through
 * PhotovoltaicPresenter, then draws empty chart cards until the data comes back. The views are
 * inflated and bound only the first time. The presenter's answers arrive through showEnvPro and
 * showWorkCondition, which fill the text views and rebuild the two charts from string lists. The
 * date text view doubles as the current work-condition date: the previous and next buttons step it
 * through shiftDate, the picker replaces it, and each change reloads that day for the site at
 * siteIndex in sites.
 */
package com.torrelix.operation.view.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.operation.R;
import com.torrelix.operation.bean.PhoEnvPro;
import com.torrelix.operation.bean.PhoIncome;
import com.torrelix.operation.bean.PhoPlanAchieveData;
import com.torrelix.operation.bean.PhotovoltaicEnvProBean;
import com.torrelix.operation.bean.PhotovoltaicWorkConditionBean;
import com.torrelix.operation.bean.PhotovoltaicWorkConditionData;
import com.torrelix.operation.presenter2.PhotovoltaicPresenter;
import com.torrelix.operation.view.iview.PhotovoltaicView;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>功能描述:光伏</p>
 */
public class PhotovoltaicPage extends EnergyBaseFragment<BasePresenter, PhotovoltaicView> implements PhotovoltaicView {

  /**
   * Containers that addIncomeChart and addWorkChart hand to addChartItem; like every view field
   * here, they are bound only on the first inflation.
   */
  private LinearLayout incomeLayout;
  private LinearLayout workLayout;
  private TextView coSumText;
  private TextView coalSumText;
  private TextView soSumText;
  private TextView noSumText;
  private TextView monthAchieveText;
  private TextView monthRateText;
  private TextView yearAchieveText;
  private TextView yearRateText;
  /**
   * Holds the shown date as yyyy-MM-dd text; the click handlers read it back as the current date,
   * so loadWorkCondition must have set it before any date button is tapped.
   */
  private TextView dateText;
  private TextView quantityText;
  private TextView hoursText;
  private TextView sysEffText;
  private ImageView weatherIcon;

  @Override
  protected void initContent(LinearLayout contentLayout) {
    initDatePicker();
    // Inflates only into an empty container, so a repeated initContent keeps the views bound the
    // first time instead of adding a second copy of the layout.
    if (contentLayout.getChildCount() <= 0) {
      View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_photovoltaic_content, contentLayout, false);
      contentLayout.addView(rootView);
      incomeLayout = (LinearLayout) rootView.findViewById(R.id.pv_income);
      workLayout = (LinearLayout) rootView.findViewById(R.id.pv_work_curve);
      coSumText = (TextView) rootView.findViewById(R.id.co_sum);
      coalSumText = (TextView) rootView.findViewById(R.id.coal_sum);
      soSumText = (TextView) rootView.findViewById(R.id.so_sum);
      noSumText = (TextView) rootView.findViewById(R.id.no_sum);
      monthAchieveText = (TextView) rootView.findViewById(R.id.month_achieve);
      monthRateText = (TextView) rootView.findViewById(R.id.month_rate);
      yearAchieveText = (TextView) rootView.findViewById(R.id.year_achieve);
      yearRateText = (TextView) rootView.findViewById(R.id.year_rate);
      dateText = (TextView) rootView.findViewById(R.id.work_date_text_pv);
      quantityText = (TextView) rootView.findViewById(R.id.quantity);
      hoursText = (TextView) rootView.findViewById(R.id.hours);
      sysEffText = (TextView) rootView.findViewById(R.id.sys_eff);
      weatherIcon = (ImageView) rootView.findViewById(R.id.weather_icon);
      rootView.findViewById(R.id.work_date_pv).setOnClickListener(this);
      rootView.findViewById(R.id.pre_date_pv).setOnClickListener(this);
      rootView.findViewById(R.id.next_date_pv).setOnClickListener(this);
    }

    // Joins the picked year, month and day with hyphens, the same shape as the start date, and
    // reloads that day.
    datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
      @Override
      public void onDatePicked(String year, String month, String day) {
        loadWorkCondition(year + "-" + month + "-" + day);
      }
    });

    // Starts on the device's current date in yyyy-MM-dd; the income, environment and plan data is
    // not tied to a date and is requested once per initContent.
    loadWorkCondition(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    ((PhotovoltaicPresenter) presenter).loadEnvPro(sites.get(siteIndex).getContainerId(), this);
    // Empty chart cards until the figures arrive.
    addIncomeChart(null);
    addWorkChart(null);
  }

  /**
   * Sets the label before the request, so the new date shows at once while the response is
   * pending; this page is passed as the view that receives it.
   */
  private void loadWorkCondition(String date) {
    dateText.setText(date);
    ((PhotovoltaicPresenter) presenter).loadWorkCondition(sites.get(siteIndex).getContainerId(), date, this);
  }

  @Override
  public void onViewClicked(View view) {
    // Steps are taken from the label's text, so each next or previous tap moves one shiftDate step
    // further and reloads that day.
    int id = view.getId();
    if (id == R.id.work_date_pv) {
      // Moves the picker to the shown date before opening it.
      shiftDate(dateText.getText().toString(), 0);
      datePicker.show();
    } else if (id == R.id.next_date_pv) {
      loadWorkCondition(shiftDate(dateText.getText().toString(), 1));
    } else if (id == R.id.pre_date_pv) {
      loadWorkCondition(shiftDate(dateText.getText().toString(), -1));
    }
  }

  /**
   * Builds a new presenter on every call, and getBasePresenter delegates here; the casts of
   * presenter elsewhere expect this type and would throw ClassCastException for any other.
   */
  protected PhotovoltaicPresenter createPresenter() {
    return new PhotovoltaicPresenter();
  }

  @Override
  protected BasePresenter getBasePresenter() {
    return createPresenter();
  }

  /**
   * One series of points from a list of numeric strings.
   */
  private List<Entry> toEntries(List<String> values) {
    List<Entry> entries = new ArrayList<>();
    // Each string becomes a point whose x is its index and y its parsed value, e.g. ["1.5", "2"]
    // gives (0, 1.5) and (1, 2); a null list gives no points, and a non-numeric string throws
    // NumberFormatException.
    for (int i = 0; values != null && i < values.size(); i++) {
      entries.add(new Entry(i, Float.parseFloat(values.get(i))));
    }
    return entries;
  }

  private void addIncomeChart(PhoIncome income) {
    // A null income passes null entries and null labels, which is how the empty card is drawn;
    // otherwise one orange income series is plotted over the income's time labels.
    List<Entry>[] entries = income == null ? null : new List[]{toEntries(income.getIncome())};
    addChartItem(incomeLayout, entries, income == null ? null : income.getTime(), new int[]{0xFFF77A04},
        new String[]{"收益"}, "近15天收益走势图", "万元", null, false, 3);
  }

  private void addWorkChart(PhotovoltaicWorkConditionData data) {
    // Entries, colours and labels are parallel arrays matched by index: power first on the kW
    // axis, then radiation on the W/㎡ axis.
    List<Entry>[] entries = data == null ? null : new List[]{toEntries(data.getPowder()), toEntries(data.getRadiate())};
    addChartItem(workLayout, entries, data == null ? null : data.getTime(), new int[]{0xFF36CC6B, 0xFF4C98F9},
        new String[]{"功率", "辐照"}, "工况曲线", "kW", "W/㎡", true, 4);
  }

  @Override
  public void showEnvPro(PhotovoltaicEnvProBean bean) {
    // The data and its three sections are read without null checks, so the response must carry
    // income, environment and plan parts.
    PhoIncome income = bean.getData().getPhoIncome();
    setMoneyTexts(income.getDaySaleTotal(), income.getMonSaleTotal(), income.getYearSaleTotal(), income.getSumSaleTotal());
    addIncomeChart(income);
    PhoEnvPro envPro = bean.getData().getPhoEnvPro();
    coSumText.setText(envPro.getCoSum());
    coalSumText.setText(envPro.getCoalSum());
    soSumText.setText(envPro.getSoSum());
    noSumText.setText(envPro.getNoSum());
    PhoPlanAchieveData plan = bean.getData().getPhoPlanAchieve();
    monthAchieveText.setText(plan.getMonthAchieve());
    // A percent sign is appended to the rate as given, e.g. 85.2 becomes 85.2%.
    monthRateText.setText(plan.getMonthRate() + "%");
    yearAchieveText.setText(plan.getYearAchieve());
    yearRateText.setText(plan.getYearRate() + "%");
  }

  @Override
  public void showWorkCondition(PhotovoltaicWorkConditionBean bean) {
    PhotovoltaicWorkConditionData data = bean.getData();
    // Missing figures go through valueOrDefault with -- as the fallback text.
    quantityText.setText(valueOrDefault(data.getQuantity(), "--"));
    hoursText.setText(valueOrDefault(data.getHours(), "--"));
    sysEffText.setText(valueOrDefault(data.getSysEff(), "--"));
    // A missing weather object passes null to getWeatherIcon instead of dereferencing it.
    weatherIcon.setImageResource(chartHelper.getWeatherIcon(data.getWeather() == null ? null : data.getWeather().getWeather()));
    // A response without a time axis is drawn as the empty card, just as before any data arrives.
    addWorkChart(data.getTime() == null ? null : data);
  }
}
