/*
 * Shows one station's bill for a single month: a profit header, an expense section, then a paged
 * income section, with the month switched by arrows or a year-month picker. initView reads the
 * station id and month from the intent and asks the presenter for the summary. updateProfit
 * rebuilds the expense rows and then requests the first income page. setListData rebuilds the
 * income block from every page received so far, and setPageCount toggles pull-up. Every month
 * change goes through loadBill, which resets paging and fetches the summary again, so income
 * loading always follows a fresh summary.
 */
package com.torrelix.module_business.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fangneng.module_business.R;
import com.torrelix.common.base.activity.BaseMvpActivity;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.customview.pulltorefreshlayout.PullToRefreshLayout;
import com.torrelix.common.util.DecimalUtils;
import com.torrelix.common.util.DateUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.module_business.bean.BillDetail;
import com.torrelix.module_business.bean.BusinessEnergy;
import com.torrelix.module_business.bean.BusinessLevel0;
import com.torrelix.module_business.presenter.BillDetailPresenter;
import com.torrelix.module_business.view.adapter.BillDetailAdapter;
import com.torrelix.module_business.view.contract.BillDetailView;

import java.util.ArrayList;
import java.util.List;

public class BillDetailActivity extends BaseMvpActivity implements View.OnClickListener, BillDetailView {

    private DatePicker monthPicker;
    private BillDetailAdapter billAdapter;
    private RecyclerView detailRecyclerView;
    /**
     * Income rows are requested five at a time. pageNo is 1-based: it is reset to 1 on a month
     * change or a pull-down refresh and incremented on each load-more.
     */
    private int pageSize = 5;
    private int pageNo = 1;
    private PullToRefreshLayout refreshLayout;
    private ImageView monthAddImage;
    private RelativeLayout monthAddLayout;
    private ImageView monthReduceImage;
    private RelativeLayout monthReduceLayout;
    private String stationId;
    private TextView billNameText;
    private String inMonth;
    private TextView monthText;
    private TextView countMoneyText;
    /**
     * listItems holds the expense rows (heading, table header, buy rows) and is reused by
     * setListData on every income page. energyList accumulates income rows across pages; only
     * updateProfit clears either list.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();
    private List<BusinessEnergy> energyList = new ArrayList<>();
    private LinearLayout billNameLayout;

    protected BillDetailPresenter newPresenter() {
        return new BillDetailPresenter();
    }

    @Override
    protected BasePresenter getBasePresenter() {
        return newPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        //获取数据
        Bundle bundle = getIntent().getExtras();
        // The month extra must be present, because updateMonthButtons and the month arrows parse
        // it without a null check.
        if (bundle != null) {
            stationId = bundle.getString("energyStationId");
            inMonth = bundle.getString("inMonth");
        }
        setTitle("账单明细");
        //初始化视图
        bindViews();
        // bindViews must run first, since setupRecyclerView attaches the adapter to the
        // RecyclerView it looks up.
        setupRecyclerView();
        //加载数据
        monthText.setText(inMonth);
        ((BillDetailPresenter) presenter).loadBillSummary(stationId, inMonth, this);
        //初始化日期选择器
        initMonthPicker();
        //初始化刷新控件
        initRefresh();
        //根据账期更新左右切换按钮
        updateMonthButtons();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        detailRecyclerView = (RecyclerView) findViewById(R.id.rv_query_bill_detail);
        //标题栏账单名称
        billNameText = (TextView) findViewById(R.id.tv_bill_name);
        //标题栏账单名布局
        billNameLayout = (LinearLayout) findViewById(R.id.ll_bill_name_bill_detail);
        //标题栏金额
        countMoneyText = (TextView) findViewById(R.id.tv_count_money_item_business);
        //账单账期
        monthText = (TextView) findViewById(R.id.tv_head_bill_in_month);
        //向后查询月份的按钮
        monthAddImage = (ImageView) findViewById(R.id.iv_head_month_add);
        monthAddLayout = (RelativeLayout) findViewById(R.id.rl_head_month_add);
        //向前查询月份的按钮
        monthReduceImage = (ImageView) findViewById(R.id.iv_head_month_reduce);
        monthReduceLayout = (RelativeLayout) findViewById(R.id.rl_head_month_reduce);

        monthText.setOnClickListener(this);
        monthAddImage.setOnClickListener(this);
        monthAddLayout.setOnClickListener(this);
        monthReduceImage.setOnClickListener(this);
        monthReduceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The arrow image and its surrounding layout share a handler, so a tap on either shifts
        // the month. updateMonthButtons then recomputes arrow visibility before loadBill
        // refetches.
        if (v.getId() == R.id.iv_head_month_add || v.getId() == R.id.rl_head_month_add) {
            //点击的是月份添加按钮
            inMonth = DateUtils.formatMonth(DateUtils.addMonths(DateUtils.parseMonth(inMonth), 1));
            updateMonthButtons();
            loadBill();
        } else if (v.getId() == R.id.iv_head_month_reduce || v.getId() == R.id.rl_head_month_reduce) {
            //点击的是月份缩减按钮
            inMonth = DateUtils.formatMonth(DateUtils.addMonths(DateUtils.parseMonth(inMonth), -1));
            updateMonthButtons();
            loadBill();
        } else if (v.getId() == R.id.tv_head_bill_in_month) {
            //点击的是账期按钮
            monthPicker.show();
        }
    }

    /**
     * 设置RecycleView
     */
    private void setupRecyclerView() {
        // The adapter starts without data; rows arrive only through updateProfit and setListData.
        billAdapter = new BillDetailAdapter(null, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailRecyclerView.setLayoutManager(manager);
        detailRecyclerView.setAdapter(billAdapter);
    }

    @Override
    public void updateProfit(BillDetail billProfit) {
        //清除数据
        listItems.clear();
        energyList.clear();
        // The header is only updated when a summary object arrives.
        if (null != billProfit) {
            showProfit(billProfit);
        }
        // bindToRecyclerView is needed before setEmptyView can show. The library throws if the
        // adapter is already bound, so repeat calls are caught and ignored. In this branch
        // listItems stays empty, so later income pages appear without an expense block.
        if (null == billProfit || null == billProfit.getBuyEnergyInfoList() || billProfit.getBuyEnergyInfoList().size() == 0) {
            try {
                billAdapter.bindToRecyclerView(detailRecyclerView);
            } catch (Exception e) {
            }
            //没有搜索到数据
            billAdapter.setEmptyView(R.layout.common_empty_view);
        } else {
            // The expense block is a heading, a table header row, then one row per purchase. Each
            // row is marked as a buy, and the write flag alternates by index: three rows give
            // false, true, false.
            BusinessLevel0 businessLevel0 = new BusinessLevel0("支出");
            listItems.add(businessLevel0);
            listItems.add(new BusinessEnergy(true, true));
            //有搜索到购电卖电的数据，更新购电卖电的集合
            for (int i = 0; i < billProfit.getBuyEnergyInfoList().size(); i++) {
                BusinessEnergy energy = billProfit.getBuyEnergyInfoList().get(i);
                energy.setBuy(true);
                if (i % 2 == 1) {
                    energy.setWrite(true);
                } else {
                    energy.setWrite(false);
                }
                listItems.add(energy);
            }
            // setListData later replaces the adapter contents with listItems, so this append only
            // lasts until the first income page returns.
            billAdapter.addData(listItems);
        }
        ((BillDetailPresenter) presenter).loadBillDetail(stationId, inMonth, pageSize, pageNo, this);
    }

    @Override
    public void setListData(List<BusinessEnergy> list) {
        //先恢复支出部分的数据
        billAdapter.replaceData(listItems);
        // Because replaceData reset the view to the expense rows, the income block is rebuilt from
        // the whole energyList on each page. For example, page one with 5 rows and page two with 3
        // rows give one income heading, one header and 8 rows, with the write flag alternating
        // over indices 0 to 7.
        if (null != list && list.size() != 0) {
            energyList.addAll(list);
        }
        if (list != null && list.size() != 0) {
            ArrayList<MultiItemEntity> levelItems = new ArrayList<>();
            BusinessLevel0 businessLevel0 = new BusinessLevel0("收入");
            levelItems.add(businessLevel0);
            BusinessEnergy tableHeader = new BusinessEnergy(true, false);
            levelItems.add(tableHeader);
            for (int i = 0; i < energyList.size(); i++) {
                BusinessEnergy energy = energyList.get(i);
                energy.setBuy(false);
                if (i % 2 == 1) {
                    energy.setWrite(true);
                } else {
                    energy.setWrite(false);
                }
                levelItems.add(energy);
            }
            billAdapter.addData(levelItems);
        }

    }

    @Override
    public void setPageCount(int pageCount) {
        // Pull-up stays enabled only while pages remain. With pageCount 3 it is turned off once
        // page 3 has been requested, and a pageCount of 0 turns it off at once.
        if (pageCount <= pageNo) {
            refreshLayout.setPullUpEnable(false);
        } else {
            refreshLayout.setPullUpEnable(true);
        }
    }

    @Override
    public void onError() {
        try {
            // Same bind-then-empty-view step as in updateProfit; a repeated bind is swallowed.
            billAdapter.bindToRecyclerView(detailRecyclerView);
        } catch (Exception e) {
        }
        //没有搜索到数据
        billAdapter.setEmptyView(R.layout.common_empty_view);
    }

    /**
     * 初始化日期选择器
     */
    private void initMonthPicker() {
        //初始化日期选择器
        monthPicker = new DatePicker(this, DatePicker.YEAR_MONTH);
        // The picker is created once per screen and reused for every month change.
        monthPicker.setCanceledOnTouchOutside(true);
        monthPicker.setUseWeight(true);
        monthPicker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        //日期选择器设置可选年月范围
        monthPicker.setRangeStart(2000, 1);
        // The selectable range ends at the month before the current one. In January the end is
        // December of the previous year, and in May it is April.
        if (Integer.parseInt(DateUtils.currentMonth()) == 1) {
            //如果是一月，最大可选择去年的十二月份
            monthPicker.setRangeEnd(Integer.parseInt(DateUtils.currentYear()) - 1, 12);
        } else {
            //如果不是一月，最大可选择前一月份
            monthPicker.setRangeEnd(Integer.parseInt(DateUtils.currentYear()), Integer.parseInt(DateUtils.currentMonth()) - 1);
        }
        // inMonth is read as a four-digit year at the start and a two-digit month at the end. The
        // picker is only preselected when that month falls before the current month, which keeps
        // the selection inside the range set above; otherwise it keeps its own default.
        if (!StringUtils.isEmpty(inMonth)) {
            //获取账期的年月
            int selectedYear = Integer.parseInt(inMonth.substring(0, 4));
            int selectedMonth = Integer.parseInt(inMonth.substring(inMonth.length() - 2));

            //判断账期是否在可选择范围内
            if (selectedYear < Integer.parseInt(DateUtils.currentYear())
                    || (selectedYear == Integer.parseInt(DateUtils.currentYear()) && selectedMonth < Integer.parseInt(DateUtils.currentMonth()))) {
                //将选择器定位到当前账期
                monthPicker.setSelectedItem(selectedYear, selectedMonth);
            }
        }
        monthPicker.setResetWhileWheel(false);
        // The picked values are joined with a hyphen, the same shape the substring parsing above
        // and updateMonthButtons expect. The day and hour arguments are ignored in year-month
        // mode.
        monthPicker.setOnPickListener(new WheelPicker.OnPickListener() {
            @Override
            public void onPicked(String year, String month, String day, String hour) {
                inMonth = year + "-" + month;
                //更新切换月份月份的按钮选择状态
                updateMonthButtons();
                //切换月份后加载数据
                loadBill();
            }
        });

        // The title tracks the in-progress year-month while the wheels turn, before anything is
        // picked.
        monthPicker.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override
            public void onYearWheeled(int index, String year) {
                monthPicker.setTitleText(year + "-" + monthPicker.getSelectedMonth());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                monthPicker.setTitleText(monthPicker.getSelectedYear() + "-" + month);
            }

            @Override
            public void onDayWheeled(int index, String day) {

            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // refreshLayout is first assigned here, and setPageCount depends on it.
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setPullDownEnable(true);
        refreshLayout.setPullUpEnable(true);
        //设置刷新监听器
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载更多
                pageNo++;
                ((BillDetailPresenter) presenter).loadBillDetail(stationId, inMonth, pageSize, pageNo, BillDetailActivity.this);
                // The pull animation is ended right after the request is issued, without waiting
                // for the result.
                pullToRefreshLayout.loadmoreFinish(0);
            }

            // Refresh resets paging and reloads the summary, which chains income page 1. Pull-up
            // is re-enabled until setPageCount rules again.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //刷新数据
                pageNo = 1;
                ((BillDetailPresenter) presenter).loadBillSummary(stationId, inMonth, BillDetailActivity.this);
                pullToRefreshLayout.setPullUpEnable(true);
                pullToRefreshLayout.refreshFinish(0);
            }
        });
    }

    /**
     * 加载账单
     */
    private void loadBill() {
        // loadBill resets paging before the summary reload; updateProfit then clears both row
        // lists, so no rows from the previous month remain.
        pageNo = 1;
        monthText.setText(inMonth);
        ((BillDetailPresenter) presenter).loadBillSummary(stationId, inMonth, this);
    }

    /**
     * 更新切换月份月份的按钮选择状态
     */
    private void updateMonthButtons() {
        // The forward arrow is hidden when inMonth equals the picker's range end, the previous
        // month. The first branch covers the January wrap to December of last year; the second
        // covers every other month. Only exact equality is tested, so a month beyond the range
        // keeps the arrow visible.
        if (Integer.parseInt(DateUtils.currentMonth()) == 1
                && Integer.parseInt(inMonth.substring(0, 4)) == (Integer.parseInt(DateUtils.currentYear()) - 1)
                && Integer.parseInt(inMonth.substring(inMonth.length() - 2)) == 12) {
            //当前是一月且账期为去年12月时,不能查询后一月份
            monthAddImage.setVisibility(View.GONE);
        } else if (Integer.parseInt(inMonth.substring(0, 4)) == Integer.parseInt(DateUtils.currentYear())
                && Integer.parseInt(inMonth.substring(inMonth.length() - 2)) == Integer.parseInt(DateUtils.currentMonth()) - 1) {
            //账期为上个月时,不能查询后一月份
            monthAddImage.setVisibility(View.GONE);
        } else {
            monthAddImage.setVisibility(View.VISIBLE);
        }

        // The back arrow is hidden at 2000-01, the picker's range start.
        if ("2000".equals(inMonth.substring(0, 4))
                && "01".equals(inMonth.substring(inMonth.length() - 2))) {
            //当月份是2000年1月时，不能再查询前一月份
            monthReduceImage.setVisibility(View.GONE);
        } else {
            monthReduceImage.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 根据利润是否存在,显示标题栏的利润数据
     *
     * @param profit 账单明细
     */
    private void showProfit(BillDetail profit) {
        // A missing profit hides the whole header group rather than showing an empty amount.
        if (profit.getMonthProfit() != null) {
            billNameLayout.setVisibility(View.VISIBLE);
            billNameText.setText("利润");
            countMoneyText.setText(DecimalUtils.format(profit.getMonthProfit()));
        } else {
            //没有利润数据
            billNameLayout.setVisibility(View.GONE);
        }
    }

}
