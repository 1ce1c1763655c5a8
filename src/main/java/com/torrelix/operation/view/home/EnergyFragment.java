/*
 * Fills a site's energy page. initContent builds the content, shows today's date and an empty
 * income chart, and asks EnergyPresenter for the day's run info and the site's energy summary. The
 * presenter answers through showRunInfo, which fills the output and input rows. It also answers
 * through showEnergyOperation, which fills the money totals, pies, info rows, income chart and
 * saving texts. The date picker and the arrow buttons change the shown date and reload only the
 * run info.
 */
package com.torrelix.operation.view.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.customview.operateview.HollowPieNewChart;
import com.torrelix.common.customview.operateview.PieDataEntity;
import com.torrelix.common.util.DateUtils;
import com.torrelix.operation.R;
import com.torrelix.operation.bean.IntegratedDetails;
import com.torrelix.operation.bean.IntegratedEnergyOperationBean;
import com.torrelix.operation.bean.IntegratedOperationData;
import com.torrelix.operation.bean.IntegratedRunBean;
import com.torrelix.operation.bean.IntegratedRunData;
import com.torrelix.operation.presenter2.EnergyPresenter;
import com.torrelix.operation.view.iview.EnergyView;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>功能描述:能源</p>
 */
public class EnergyFragment extends EnergyBaseFragment<BasePresenter, EnergyView> implements EnergyView {

  private View rootView;

  private HollowPieNewChart expenditureChart;
  private HollowPieNewChart earningChart;
  private LinearLayout expenditureInfo;
  private LinearLayout earningInfo;
  private View outputEmptyView;
  private View inputEmptyView;

  private LinearLayout outputLayout;
  private LinearLayout inputLayout;

  private View preDateBtn;
  private View nextDateBtn;
  private View dateBtn;
  private TextView dateText;

  private LinearLayout energyLeftLayout;
  private LinearLayout energyRightLayout;
  private TextView savingText;
  private TextView abatementText;

  private LinearLayout income15DaysLayout;

  @Override
  protected void initContent(LinearLayout contentLayout) {
    Date date = new Date();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    initDatePicker();
    if (contentLayout.getChildCount() <= 0) {
      rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_enery_content, contentLayout, false);
      contentLayout.addView(rootView);

      expenditureChart = (HollowPieNewChart) rootView.findViewById(R.id.site_expenditure);
      earningChart = (HollowPieNewChart) rootView.findViewById(R.id.site_earning);
      expenditureInfo = (LinearLayout) rootView.findViewById(R.id.expenditure_info);
      earningInfo = (LinearLayout) rootView.findViewById(R.id.earning_info);
      outputEmptyView = rootView.findViewById(R.id.output_empty);
      inputEmptyView = rootView.findViewById(R.id.input_empty);

      dateBtn = rootView.findViewById(R.id.run_info_date_ene);
      dateBtn.setOnClickListener(this);
      dateText = (TextView) rootView.findViewById(R.id.run_info_date_text_ene);
      preDateBtn = rootView.findViewById(R.id.pre_date_ene);
      nextDateBtn = rootView.findViewById(R.id.next_date_ene);
      preDateBtn.setOnClickListener(this);
      nextDateBtn.setOnClickListener(this);

      savingText = ((TextView) rootView.findViewById(R.id.saving));
      abatementText = ((TextView) rootView.findViewById(R.id.abatement));
      outputLayout = ((LinearLayout) rootView.findViewById(R.id.output));
      inputLayout = ((LinearLayout) rootView.findViewById(R.id.input));

      energyLeftLayout = (LinearLayout) rootView.findViewById(R.id.energy_info_left);
      energyRightLayout = (LinearLayout) rootView.findViewById(R.id.energy_info_right);

      income15DaysLayout = (LinearLayout) rootView.findViewById(R.id.income_15days);
    }

    datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
      @Override
      public void onDatePicked(String year, String month, String day) {
        // The picked parts are joined as the picker gives them; that text becomes both the shown
        // date and the run-info query.
        String dateStr = year + "-" + month + "-" + day;
        dateText.setText(dateStr);
        ((EnergyPresenter) presenter).loadRunInfo(sites.get(siteIndex).getContainerId(), dateStr, EnergyFragment.this);
      }
    });

    dateText.setText(simpleDateFormat.format(date));
    ((EnergyPresenter) presenter).loadRunInfo(sites.get(siteIndex).getContainerId(), dateText.getText().toString(), this);
    ((EnergyPresenter) presenter).loadEnergyInfo(sites.get(siteIndex).getContainerId(), this);

    // Until the energy summary arrives, the income card shows its empty state.
    addIncomeChart(income15DaysLayout, null);
  }

  @Override
  public void onViewClicked(View view) {
    // The date button first moves the picker to the date in the text, then shows it. The arrows
    // shift that date by one day through shiftDate, which also moves the picker, and then reload
    // the run info.
    int id = view.getId();
    if (id == R.id.run_info_date_ene) {
      Calendar cal = DateUtils.parseDate(dateText.getText().toString());
      datePicker.setSelectedItem(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
      datePicker.show();
    } else if (id == R.id.next_date_ene) {
      String dateNext = shiftDate(dateText.getText().toString(), 1);
      dateText.setText(dateNext);
      ((EnergyPresenter) presenter).loadRunInfo(sites.get(siteIndex).getContainerId(), dateNext, EnergyFragment.this);
    } else if (id == R.id.pre_date_ene) {
      String datePre = shiftDate(dateText.getText().toString(), -1);
      dateText.setText(datePre);
      ((EnergyPresenter) presenter).loadRunInfo(sites.get(siteIndex).getContainerId(), datePre, EnergyFragment.this);
    }
  }

  protected EnergyPresenter createPresenter() {
    return new EnergyPresenter();
  }

  @Override
  protected BasePresenter getBasePresenter() {
    return createPresenter();
  }


  /**
   * Turns the income, expenditure and profit lists into three series whose x is the item position,
   * paired by index with the colors and hint texts below; the x labels come from getTime. Each
   * value goes through Float.parseFloat, so a non-numeric string throws NumberFormatException.
   * With null data the entries stay null and addChartItem shows the empty state.
   */
  private void addIncomeChart(LinearLayout parent, IntegratedOperationData operationData) {
    List<Entry>[] entries = null;
    if (operationData != null) {
      entries = new List[]{new ArrayList<Entry>(), new ArrayList<Entry>(), new ArrayList<Entry>()};
      for (int i = 0; i < operationData.getIncome().size(); i++) {
        Entry entry = new Entry(i, Float.parseFloat(operationData.getIncome().get(i)));
        entries[0].add(entry);
      }
      for (int i = 0; i < operationData.getExpenditure().size(); i++) {
        Entry entry = new Entry(i, Float.parseFloat(operationData.getExpenditure().get(i)));
        entries[1].add(entry);
      }
      for (int i = 0; i < operationData.getProfit().size(); i++) {
        Entry entry = new Entry(i, Float.parseFloat(operationData.getProfit().get(i)));
        entries[2].add(entry);
      }
    }
    int[] entryColors = {0xFFFFD100, 0xFF36CC6B, 0xFFF77A04};
    String[] hintText = new String[]{"售能收入", "购能支出", "利润"};
    addChartItem(income15DaysLayout, entries, operationData == null ? null : operationData.getTime(),
        entryColors, hintText,
        "近15天收支走势图",
        "万元", null, false, 3);
  }

  @Override
  public void showEnergyOperation(IntegratedEnergyOperationBean data) {
    // Totals go to the header in the order day, month, year and cumulative sales. Energy supply
    // feeds the right info column and the earning pie; energy money feeds the left column and the
    // expenditure pie.
    setMoneyTexts(data.getData().getDaySaleTotal(), data.getData().getMonSaleTotal(), data.getData().getYearSaleTotal(), data.getData().getSumSaleamtTotal());
    // The pie charts and the energy info rows are skipped when details is null.
    if (data.getData().getDetails() != null) {
      updatePieCharts(data.getData().getDetails());
      chartHelper.showEnergyInfo(getActivity(), energyRightLayout, data.getData().getDetails().getEnergySupply());
      chartHelper.showEnergyInfo(getActivity(), energyLeftLayout, data.getData().getDetails().getEnergyMoney());
    }
    addIncomeChart(income15DaysLayout, data.getData());

    savingText.setText(data.getData().getSaving());
    abatementText.setText(data.getData().getAbatement());
  }

  @Override
  public void showRunInfo(IntegratedRunBean data) {
    // Keeps one record per category: category 2 goes to the output rows and category 1 to the
    // input rows. A later record of the same category replaces an earlier one, and other
    // categories are ignored. A category with no record leaves its slot null when passed to
    // showRunEnergy.
    IntegratedRunData[] energyInfo = new IntegratedRunData[2];
    if (data.getData() != null && data.getData().size() != 0) {
      for (int i = 0; i < data.getData().size(); i++) {
        if ("2".equals(data.getData().get(i).getCategory())) {
          energyInfo[0] = data.getData().get(i);
        } else if ("1".equals(data.getData().get(i).getCategory())) {
          energyInfo[1] = data.getData().get(i);
        }
      }
    }
    chartHelper.showRunEnergy(outputLayout, energyInfo[0], 0);
    chartHelper.showRunEnergy(inputLayout, energyInfo[1], 1);
  }

  private void updatePieCharts(IntegratedDetails details) {
    // A pie is refreshed only when its list has items; a null or empty list leaves what the pie
    // and its empty view showed before. Slice values come from Float.valueOf on the money strings
    // and slice colors from the label.
    if (details.getEnergySupply() != null && details.getEnergySupply().size() > 0) {
      List<PieDataEntity> entryList = new ArrayList<>();
      for (int i = 0; i < details.getEnergySupply().size(); i++) {
        entryList.add(new PieDataEntity(details.getEnergySupply().get(i).getLabel(),
            Float.valueOf(details.getEnergySupply().get(i).getMoney()),
            chartHelper.getEnergyColor(details.getEnergySupply().get(i).getLabel())));
      }
      earningChart.setDataList(entryList);
      earningChart.setVisibility(View.VISIBLE);
      chartHelper.showPieLegend(earningInfo, entryList);
      earningInfo.setVisibility(View.VISIBLE);
      inputEmptyView.setVisibility(View.GONE);
    }
    if (details.getEnergyMoney() != null && details.getEnergyMoney().size() > 0) {
      List<PieDataEntity> entryList = new ArrayList<>();
      for (int i = 0; i < details.getEnergyMoney().size(); i++) {
        entryList.add(new PieDataEntity(details.getEnergyMoney().get(i).getLabel(),
            Float.valueOf(details.getEnergyMoney().get(i).getMoney()),
            chartHelper.getEnergyColor(details.getEnergyMoney().get(i).getLabel())));
      }
      expenditureChart.setDataList(entryList);
      chartHelper.showPieLegend(expenditureInfo, entryList);
      expenditureChart.setVisibility(View.VISIBLE);
      expenditureInfo.setVisibility(View.VISIBLE);
      outputEmptyView.setVisibility(View.GONE);
    }
  }
}
