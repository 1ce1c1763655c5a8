/*
 * Base for a site's energy page. It binds a shared header and money summary, then hands the
 * energy_content container to the subclass's initContent. It also gives subclasses helpers to draw
 * line charts, open the site picker, run a date picker and shift dates. Header clicks go to the
 * parent OperationFragment for paging and site switching, and every click is then passed on to
 * onViewClicked. setSites must run before the view is built, because the title is read from sites
 * at siteIndex. initDatePicker must run before shiftDate, since shiftDate moves the picker's
 * selection.
 */
package com.torrelix.operation.view.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.base.fragment.BaseMvpFragment;
import com.torrelix.common.base.init.adapter.EasyDialogAdapter;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.base.view.BaseView;
import com.torrelix.common.bean.Site;
import com.torrelix.common.util.DateUtils;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.common.util.dialog.AdapterListDialog;
import com.torrelix.common.util.dialog.BaseDialog;
import com.torrelix.operation.R;
import com.torrelix.operation.bean.CurveDataBean;
import com.torrelix.operation.view.activity.MaxAnalysisActivity;
import com.torrelix.operation.view.display.DisplayHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>功能描述:综合能源-基类</p>
 */
public abstract class EnergyBaseFragment<P extends BasePresenter, V extends BaseView> extends BaseMvpFragment<P, V>
    implements View.OnClickListener {

  /**
   * Icon drawables looked up by position: position 0 holds -1 rather than a drawable id, and
   * positions 3 and 6 share the same drawable.
   */
  public static final int[] ICON_IDS = {
      -1, R.mipmap.natural_gas_icon, R.mipmap.light_icon, R.mipmap.hot_icon, R.mipmap.steam_icon,
      R.mipmap.water_icon, R.mipmap.hot_icon, R.mipmap.refrigeration_icon
  };

  public static final int[] ELECTRICITY_ICON_IDS = {
      R.mipmap.electricity_icon
  };

  protected BaseDialog sitePopup;
  protected EasyDialogAdapter siteAdapter;
  protected DatePicker datePicker;
  protected DisplayHelper chartHelper = new DisplayHelper();

  /**
   * All sites and this page's position among them, both set through setSites; the title and every
   * load use the site at siteIndex.
   */
  protected List<Site> sites;
  protected int siteIndex;

  /**
   * Owner of the site pager. It is used without a null check for the arrow buttons and site
   * switching, so it must be set before those are tapped.
   */
  private OperationFragment operationListener;

  /**
   * Last count received, kept so the red dot can be restored once the icon exists or the page is
   * shown again.
   */
  private int unreadCount;

  private View messageView;
  private ImageView messageRedIcon;
  private View nextPageBtn;
  private View prePageBtn;
  private TextView titleText;
  private TextView titleRightText;
  private TextView todayMoneyText;
  private TextView totalMoneyText;
  private TextView monthMoneyText;
  private TextView yearMoneyText;
  private LinearLayout contentLayout;

  public int getSiteIndex() {
    return siteIndex;
  }

  @Override
  protected int initLayout() {
    return R.layout.layout_energy;
  }

  @Override
  protected boolean needHeader() {
    return false;
  }

  @Override
  protected boolean needNoNetwork() {
    return false;
  }

  @Override
  protected void initView() {
    super.initView();
    initViews();
    contentLayout = (LinearLayout) findViewById(R.id.energy_content);
    initContent(contentLayout);
  }

  protected abstract void initContent(LinearLayout contentLayout);

  /**
   * Replaces everything in parent with one chart card. Each slot of allEntries is one series,
   * matched by index to colors and hintText, and bottom labels the x axis. A null array shows the
   * empty view and removes the tap-to-expand listener; otherwise the longest series decides
   * between the chart and the empty view.
   */
  protected void addChartItem(LinearLayout parent, List<Entry>[] allEntries, List<String> bottom, int[] colors,
      String[] hintText, String title, String unit, String unitRight, boolean enableRight,
      int xScale) {
    parent.removeAllViews();
    View chartView = getLayoutInflater().inflate(R.layout.layout_item_chart, null);
    LinearLayout chartMaxLayout = (LinearLayout) chartView.findViewById(R.id.rl_chart_max);
    ((TextView) chartView.findViewById(R.id.title)).setText(title);
    if (!StringUtils.isEmpty(unitRight)) {
      TextView unitRightText = ((TextView) chartView.findViewById(R.id.unit_right));
      unitRightText.setText(unitRight);
      unitRightText.setVisibility(View.VISIBLE);
    }
    LineChart chart = (LineChart) chartView.findViewById(R.id.item_chart);
    View emptyView = chartView.findViewById(R.id.energy_empty);
    parent.addView(chartView);
    if (allEntries == null) {
      emptyView.setVisibility(View.VISIBLE);
      chart.setVisibility(View.GONE);
      chartMaxLayout.setOnClickListener(null);
    } else {
      // For example, series sizes 0, 15 and 15 give 15, so the chart is drawn; if every series has
      // size 0 the empty view is shown.
      int maxLength = 0;
      for (int i = 0; i < allEntries.length; i++) {
        maxLength = Math.max(allEntries[i].size(), maxLength);
      }
      // One fill per color. ANDing with 0x50FFFFFF keeps the RGB and caps the alpha byte, so
      // 0xFFFFD100 becomes 0x50FFD100.
      Drawable[] areaBackgrounds = new Drawable[colors.length];
      for (int i = 0; i < colors.length; i++) {
        // translucent line color fading to white below the curve
        areaBackgrounds[i] = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{colors[i] & 0x50FFFFFF, 0xFFFFFFFF});
      }
      if (maxLength != 0) {
        ((TextView) chartView.findViewById(R.id.unit)).setText(unit);
        emptyView.setVisibility(View.GONE);
        chart.setVisibility(View.VISIBLE);
        chartHelper.setupChart(chart, allEntries, bottom, hintText, areaBackgrounds, colors, enableRight, xScale);
        chartMaxLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(EnergyBaseFragment.this.getActivity(), MaxAnalysisActivity.class);
            CurveDataBean data = new CurveDataBean();
            data.setBottom(bottom);
            data.setColor(colors);
            data.setHintText(hintText);
            data.setTitleText(title);
            data.setUnitText(unit);
            data.setEnableRight(enableRight);
            data.setUnitTextRight(unitRight);
            intent.putExtra("data", data);
            // Each series travels as its own extra named entries0, entries1 and so on, with
            // entries_len giving the count to read back. The cast needs each list to be an
            // ArrayList.
            intent.putExtra("entries_len", allEntries.length);
            for (int i = 0; i < allEntries.length; i++) {
              intent.putParcelableArrayListExtra("entries" + i, (ArrayList) allEntries[i]);
            }
            startActivity(intent);
          }
        });
      } else {
        emptyView.setVisibility(View.VISIBLE);
        chart.setVisibility(View.GONE);
        chartMaxLayout.setOnClickListener(null);
      }
    }
  }

  public void setOperationListener(OperationFragment operationListener) {
    this.operationListener = operationListener;
  }

  protected void setMoneyTexts(String todayTotal, String monTotal, String yearTotal, String totalTotal) {
    todayMoneyText.setText(todayTotal);
    monthMoneyText.setText(monTotal);
    yearMoneyText.setText(yearTotal);
    totalMoneyText.setText(totalTotal);
  }

  /**
   * Receives every click after the shared handling in onClick, header ids included, so subclasses
   * should act only on their own ids.
   */
  protected abstract void onViewClicked(View view);

  public void setSites(List<Site> sites, int index) {
    this.sites = sites;
    siteIndex = index;
  }

  /**
   * Binds the header and money views and routes their clicks to onClick. It reads
   * sites.get(siteIndex), so setSites must have been called with a valid index.
   */
  protected void initViews() {
    messageView = findViewById(R.id.message);
    messageView.setOnClickListener(this);
    nextPageBtn = findViewById(R.id.next_tise_btn);
    prePageBtn = findViewById(R.id.pre_tise_btn);
    nextPageBtn.setOnClickListener(this);
    prePageBtn.setOnClickListener(this);

    View headerLayout = findViewById(R.id.head_layout);
    titleText = (TextView) headerLayout.findViewById(R.id.tv_mid_title);
    titleText.setText(sites.get(siteIndex).getContainerName());
    titleRightText = (TextView) findViewById(R.id.tv_mid_title_right);
    titleText.setOnClickListener(this);
    titleRightText.setOnClickListener(this);

    todayMoneyText = (TextView) findViewById(R.id.today_money);
    totalMoneyText = (TextView) findViewById(R.id.total_money);
    monthMoneyText = (TextView) findViewById(R.id.month_money);
    yearMoneyText = (TextView) findViewById(R.id.year_money);

    messageRedIcon = (ImageView) findViewById(R.id.message_red_icon);
  }

  /**
   * Builds a new adapter and dialog on each opening and marks the current site by container id.
   * Picking a site renames the title and saves the site as select_site JSON, which
   * OperationFragment reads when it becomes visible. It asks the pager to switch only when the
   * picked position differs from this page's index.
   */
  protected void showSiteSelector() {
    siteAdapter = new EasyDialogAdapter(sites);
    siteAdapter.setSelectedId(sites.get(siteIndex).getContainerId());
    siteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Site site = (Site) adapter.getItem(position);
        titleText.setText(site.getContainerName());
        sitePopup.dismiss();
        SharedPrefsUtils.putString("select_site",Site.toJson(site));
        if (position != siteIndex) {
          operationListener.switchToSite(position);
        }
      }
    });
    RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.head_layout);
    sitePopup = new AdapterListDialog(getActivity(), siteAdapter)
        .setBackgroundColor(getResources().getColor(com.torrelix.common.R.color.transparent))
        .setAttachedView(headerLayout)
        .setGravity(Gravity.CENTER_HORIZONTAL)
        .setTouchOutsideDismiss(true)
        .setMatchParent(true)
        .setMarginLeftAndRight(-20, -20)
        .setOutsideColor(getResources().getColor(com.torrelix.common.R.color.transparent));
    sitePopup.show();
  }

  /**
   * Limits the picker to the range from the fixed start in the code up to today and preselects
   * today; the subclass sets the listener for a finished pick.
   */
  public void initDatePicker() {
    datePicker = new DatePicker(getActivity());
    datePicker.setCanceledOnTouchOutside(true);
    datePicker.setUseWeight(true);
    datePicker.setTopPadding(ConvertUtils.toPx(getActivity(), 10.0F));
    datePicker.setRangeEnd(Integer.parseInt(DateUtils.currentYear()),
        Integer.parseInt(DateUtils.currentMonth()),
        Integer.parseInt(DateUtils.currentDay()));
    datePicker.setRangeStart(2000, 1, 1);
    datePicker.setSelectedItem(Integer.parseInt(DateUtils.currentYear()),
        Integer.parseInt(DateUtils.currentMonth()),
        Integer.parseInt(DateUtils.currentDay()));

    datePicker.setResetWhileWheel(false);
    // While a wheel turns, the title shows that wheel's item together with the current selection
    // of the other two wheels.
    datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
      @Override
      public void onYearWheeled(int index, String item) {    // 选择年
        datePicker.setTitleText(item + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
      }

      @Override
      public void onMonthWheeled(int index, String item) {    // 选择月
        datePicker.setTitleText(datePicker.getSelectedYear() + "-" + item + "-" + datePicker.getSelectedDay());

      }

      @Override
      public void onDayWheeled(int index, String item) {    // 选择日
        datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + item);
      }
    });
  }

  /**
   * The count is stored even when the icon is not bound yet. A count of zero or below hides the
   * dot.
   */
  public void updateMessageRedIcon(int unreadCount) {
    this.unreadCount = unreadCount;
    if (messageRedIcon != null) {
      messageRedIcon.setVisibility(this.unreadCount > 0 ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.message) {
      ARouter.getInstance().build("/message/activity/home").navigation();
    } else if (id == R.id.tv_mid_title || id == R.id.tv_mid_title_right) {
      showSiteSelector();
    } else if (id == R.id.pre_tise_btn) {
      operationListener.previousPage();
    } else if (id == R.id.next_tise_btn) {
      operationListener.nextPage();
    }
    onViewClicked(v);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      if (messageRedIcon != null) {
        messageRedIcon.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
      }
    }
  }

  /**
   * Parses a yyyy-MM-dd string, moves it by dayOffset days, moves the picker to the result and
   * returns it zero-padded in the same form. Calendar is lenient, so day 1 shifted by -1 becomes
   * the last day of the previous month.
   */
  public String shiftDate(String src, int dayOffset) {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    try {
      date = df.parse(src);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);

    cal.set(cal.DATE, cal.get(cal.DATE) + dayOffset);
    cal.toString();
    // Calendar months are zero-based, hence the +1 for both the picker and the returned text.
    datePicker.setSelectedItem(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
    return String.format("%d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
  }

  public String valueOrDefault(String value, String def) {
    if (!StringUtils.isEmpty(value)) {
      return value;
    } else {
      return def;
    }
  }

}
