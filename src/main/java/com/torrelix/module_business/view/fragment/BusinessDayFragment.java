/*
 * Shows a site's daily energy business as one grouped list: a buy section built from the full day
 * bill, then a sell section that arrives in pages, with a profit header and an expert entry on
 * top. Control runs from initView or a site switch through loadDayBills to showDayBillInfo, which
 * rebuilds dataList and then requests the current sell page. showDayBillPage appends or splices in
 * that page, and updatePagination decides whether a load-more entry and pull-up are offered.
 * pageIndex, dataList and headerAdded are shared across these callbacks, and each path that starts
 * a fresh load resets pageIndex to 1 first.
 */
package com.torrelix.module_business.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fangneng.module_business.R;
import com.torrelix.common.base.fragment.BaseSiteTitleFragment;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.bean.Site;
import com.torrelix.common.customview.pulltorefreshlayout.PullToRefreshLayout;
import com.torrelix.common.util.ActivityUtils;
import com.torrelix.common.util.NetworkUtils;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.common.util.StringUtils;
import com.torrelix.module_business.bean.BusinessEnergy;
import com.torrelix.module_business.bean.BusinessLevel0;
import com.torrelix.module_business.bean.BusinessLevel3;
import com.torrelix.module_business.bean.BusinessLoadMore;
import com.torrelix.module_business.bean.BusinessTitle;
import com.torrelix.module_business.bean.DayBillInfo;
import com.torrelix.module_business.presenter.DayBillPresenter;
import com.torrelix.module_business.view.activity.HistoryBillListActivity;
import com.torrelix.module_business.view.adapter.BusinessAdapter;
import com.torrelix.module_business.view.contract.DayBillView;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class BusinessDayFragment extends BaseSiteTitleFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, DayBillView {
    private BusinessAdapter adapter;
    private TextView rateText;
    private TextView historyBillText;
    private TextView moneyText;
    private DayBillInfo dayBillInfo;
    private PullToRefreshLayout refreshLayout;
    private String siteId = "";
    /**
     * Holds the number of sell rows requested per page; pageIndex below is 1-based and is compared
     * directly with the server's page count.
     */
    private int pageSize = 5;
    private int pageIndex = 1;
    private ArrayList<MultiItemEntity> dataList = new ArrayList();
    /**
     * addExpertHeader sets this flag. showDayBillPage adds the header itself when a first page
     * arrives while the flag is still false, then clears it.
     */
    private boolean headerAdded = false;
    private RecyclerView recyclerView;

    /**
     * For example, with allPage 3, pages 1 and 2 each insert a load-more entry at dataList.size()
     * - 1 and keep pull-up on. On page 3 the check 3 <= 3 turns pull-up off and adds no entry, so
     * the list ends with the footer.
     */
    private void updatePagination(int allPage) {
        if (allPage <= this.pageIndex) {
            this.refreshLayout.setPullUpEnable(false);
        } else {
            // insert the load-more entry just before the trailing footer item
            BusinessLoadMore loadMore = new BusinessLoadMore("查看更多");
            this.adapter.addData(this.dataList.size() - 1, loadMore);
            this.refreshLayout.setPullUpEnable(true);
        }

    }

    private void bindHeaderViews(View header) {
        this.moneyText = (TextView)header.findViewById(R.id.tv_count_money_item_business);
        this.rateText = (TextView)header.findViewById(R.id.tv_rate_item_business);
    }

    private void bindViews() {
        // The list is looked up in the host activity's views, while the history link comes from
        // this fragment's own view.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.rv_main);
        this.historyBillText = (TextView) this.view.findViewById(R.id.tv_head_history_bill);
        this.historyBillText.setOnClickListener(this);
    }

    private void setSiteListener() {
        this.setOnDialogItemClickListener(new BaseSiteTitleFragment.SiteDialogItemListener() {
            public void onSiteSelected(Site site) {
                BusinessDayFragment.this.siteId = site.getContainerId();
                // A site switch restarts paging so that the sell page requested after the full
                // load is page 1 again.
                BusinessDayFragment.this.pageIndex = 1;
                ((DayBillPresenter)BusinessDayFragment.this.presenter).loadDayBills(BusinessDayFragment.this.siteId, BusinessDayFragment.this);
            }
        });
    }

    private void initRefreshLayout() {
        this.refreshLayout = (PullToRefreshLayout) getActivity().findViewById(R.id.refresh_view);
        this.refreshLayout.setPullDownEnable(true);
        this.refreshLayout.setPullUpEnable(true);
        this.refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            public void onLoadMore(PullToRefreshLayout layout) {
                // The counter advances before the request, and loadmoreFinish runs right after the
                // call, not when the response arrives.
                BusinessDayFragment.this.pageIndex++;
                ((DayBillPresenter)BusinessDayFragment.this.presenter).loadDayBillsPaged(BusinessDayFragment.this.siteId, BusinessDayFragment.this.pageSize, BusinessDayFragment.this.pageIndex, BusinessDayFragment.this);
                layout.loadmoreFinish(0);
            }

            public void onRefresh(PullToRefreshLayout layout) {
                BusinessDayFragment.this.refreshData();
            }
        });
    }

    /**
     * Pull-down and the no-network retry both use this. It resets paging, reloads the full bill
     * and re-enables pull-up, which updatePagination can switch off again once the page response
     * arrives.
     */
    private void refreshData() {
        this.pageIndex = 1;
        ((DayBillPresenter)this.presenter).loadDayBills(this.siteId, this);
        this.refreshLayout.setPullUpEnable(true);
        this.refreshLayout.refreshFinish(0);
    }

    /**
     * The adapter is built over dataList, and later inserts and removals use dataList.size() as
     * adapter positions.
     */
    protected void initAdapter() {
        this.adapter = new BusinessAdapter(this.dataList, this.getContext());
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemChildClickListener(this);
        this.adapter.expandAll();
    }

    /**
     * Shows "--" for a null profit or rate, so a rate of 12.5 becomes (毛利率12.5%). Nothing is
     * written when either info object is null.
     */
    private void showProfit() {
        if (this.dayBillInfo != null && this.dayBillInfo.getEssmbInfo() != null) {
            this.moneyText.setText(this.dayBillInfo.getEssmbInfo().getDayProfit() == null ? "--" : this.dayBillInfo.getEssmbInfo().getDayProfit());
            this.rateText.setText("(毛利率" + (this.dayBillInfo.getEssmbInfo().getDayGrossProfitRate() == null ? "--" : this.dayBillInfo.getEssmbInfo().getDayGrossProfitRate()) + "%)");
        }

    }

    /**
     * Appends a level-0 heading, then for each company its title row (only the first one flagged
     * first), a buy table header and its energy rows, with each odd-indexed row marked by
     * setWrite(true).
     */
    private void buildBuyList() {
        BusinessLevel0 buyLevel = new BusinessLevel0("买能");
        this.dataList.add(buyLevel);

        int energyIndex;
        for(int companyIndex = 0; companyIndex < this.dayBillInfo.getBuyEnergyCompanyList().size(); ++companyIndex) {
            BusinessTitle title = this.dayBillInfo.getBuyEnergyCompanyList().get(companyIndex);
            if (companyIndex == 0) {
                title.setFirst(true);
            }

            this.dataList.add(title);
            BusinessEnergy tableHeader = new BusinessEnergy(true, true);
            this.dataList.add(tableHeader);

            for(energyIndex = 0; energyIndex < title.getBuyEnergyInfoList().size(); ++energyIndex) {
                BusinessEnergy energy = title.getBuyEnergyInfoList().get(energyIndex);
                energy.setBuy(true);
                energy.setWrite(energyIndex % 2 == 1);
                this.dataList.add(energy);
                // The footer follows only the last row of the last company, so no footer is added
                // if that company has no energy rows.
                if (companyIndex == this.dayBillInfo.getBuyEnergyCompanyList().size() - 1 && energyIndex == title.getBuyEnergyInfoList().size() - 1) {
                    BusinessLevel3 footer = new BusinessLevel3("找找更便宜的能源");
                    this.dataList.add(footer);
                }
            }
        }

        this.adapter.replaceData(this.dataList);
    }

    /**
     * Skipped on an empty list, so a day with no buy rows gets its header later from
     * showDayBillPage through the headerAdded check.
     */
    private void addExpertHeader() {
        if (this.dataList != null && this.dataList.size() != 0) {
            BusinessLevel3 expertItem = new BusinessLevel3("寻求专家支持");
            expertItem.setType("expert");
            this.adapter.addData(0, expertItem);
            View header = this.getActivity().getLayoutInflater().inflate(R.layout.header_business, null);
            this.bindHeaderViews(header);
            this.adapter.setHeaderView(header);
            this.showProfit();
            this.headerAdded = true;
        }

    }

    protected DayBillPresenter createPresenter() {
        return new DayBillPresenter();
    }

    /**
     * This is the callback for the full load. dataList is cleared before the rebuild. The sell
     * page then requested uses the pageIndex its callers have already reset to 1, so
     * showDayBillPage takes its first-page branch.
     */
    public void showDayBillInfo(DayBillInfo info) {
        this.showNoNetworkView(false);
        this.dataList.clear();
        this.dayBillInfo = info;
        if (this.dayBillInfo != null && this.dayBillInfo.getBuyEnergyCompanyList() != null && this.dayBillInfo.getBuyEnergyCompanyList().size() != 0) {
            this.buildBuyList();
        }

        this.addExpertHeader();
        ((DayBillPresenter)this.presenter).loadDayBillsPaged(this.siteId, this.pageSize, this.pageIndex, this);
    }

    /**
     * With no connection the no-network view is shown. Otherwise the adapter is attached to the
     * list, with any exception from that ignored, and the empty view is shown.
     */
    public void showLoadError() {
        if (!NetworkUtils.isNetworkConnected()) {
            this.showNoNetworkView(true);
        } else {
            try {
                this.adapter.bindToRecyclerView(this.recyclerView);
            } catch (Exception ignored) {
            }

            this.adapter.setEmptyView(R.layout.common_empty_view);
            this.showNoNetworkView(false);
        }

    }

    /**
     * This is the callback for one sell page. Page 1 appends a whole sell section, and later pages
     * are spliced in before the trailing footer. A null or empty list removes the headers and
     * shows the empty view instead.
     */
    public void showDayBillPage(DayBillInfo info) {
        this.adapter.replaceData(this.dataList);
        if (info != null && info.getSellToEnergyInfoList() != null && info.getSellToEnergyInfoList().size() != 0) {
            // The sell table header is built with a second flag of false, where the buy header
            // used true, and the heading, header, rows and footer are appended after the buy
            // section.
            if (this.pageIndex == 1) {
                ArrayList sellList = new ArrayList();
                BusinessLevel0 sellLevel = new BusinessLevel0("卖能");
                sellList.add(sellLevel);
                BusinessEnergy tableHeader = new BusinessEnergy(true, false);
                sellList.add(tableHeader);

                for(int i = 0; i < info.getSellToEnergyInfoList().size(); ++i) {
                    BusinessEnergy energy = info.getSellToEnergyInfoList().get(i);
                    energy.setBuy(false);
                    energy.setWrite(i % 2 == 1);
                    sellList.add(energy);
                    if (i == info.getSellToEnergyInfoList().size() - 1) {
                        BusinessLevel3 footer = new BusinessLevel3("去寻找潜在买家");
                        sellList.add(footer);
                    }
                }

                this.adapter.addData(sellList);
                if (!this.headerAdded) {
                    this.addExpertHeader();
                }

                // Clearing the flag makes the next full load start false until addExpertHeader
                // runs again.
                this.headerAdded = false;
            } else {
                // drop the load-more entry, then insert the next page before the trailing footer
                this.adapter.remove(this.dataList.size() - 2);
                ArrayList pageList = new ArrayList();

                for(int i = 0; i < info.getSellToEnergyInfoList().size(); ++i) {
                    BusinessEnergy energy = info.getSellToEnergyInfoList().get(i);
                    energy.setBuy(false);
                    energy.setWrite(i % 2 == 1);
                    pageList.add(energy);
                }

                this.adapter.addData(this.dataList.size() - 1, pageList);
                this.recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
            }
        } else {
            this.adapter.removeAllHeaderView();

            try {
                this.adapter.bindToRecyclerView(this.recyclerView);
            } catch (Exception ignored) {
            }

            this.adapter.setEmptyView(R.layout.common_empty_view);
        }

        if (info != null) {
            // Paging state is updated whenever info is present, including when its sell list is
            // empty.
            this.updatePagination(info.getAllPage());
        }

    }

    protected void doNoNetworkRefresh() {
        this.refreshData();
    }

    /**
     * Each call returns a new DayBillPresenter.
     */
    protected BasePresenter getBasePresenter() {
        return this.createPresenter();
    }

    /**
     * This EventBus subscriber listens on the unReadCount tag. A count above zero shows the red
     * point on the right title image, and zero or less hides it.
     */
    @Subscriber(
            tag = "unReadCount"
    )
    public void getUnReadCount(int unReadCount) {
        if (unReadCount > 0) {
            this.setRightImageRedPointVisible(true);
        } else {
            this.setRightImageRedPointVisible(false);
        }

    }

    protected int initLayout() {
        return R.layout.activity_business_day;
    }

    protected void initView() {
        super.initView();
        this.bindViews();
        if (this.selectedSite != null) {
            this.siteId = selectedSite.getContainerId();
        }

        // A site loaded here starts its paging from the first page, as in a title switch.
        this.pageIndex = 1;
        ((DayBillPresenter)this.presenter).loadDayBills(this.siteId, this);
        this.setSiteListener();
        this.initRefreshLayout();
        this.setLeftVisible(false);
        this.setRightImageVisible(true);
        this.initAdapter();

    }

    protected boolean isMidTitleRightTvVisible() {
        return true;
    }

    /**
     * The history list opens only when a site is selected, and it receives the current siteId as
     * energyStationId and the site name as titleName.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_history_bill && this.selectedSite != null) {
            Bundle bundle = new Bundle();
            bundle.putString("energyStationId", this.siteId);
            bundle.putString("titleName", this.selectedSite.getContainerName());
            ActivityUtils.startActivity(this, HistoryBillListActivity.class, bundle);
        }

    }

    /**
     * Each child-view click in the list is treated as a load-more request: the page counter
     * advances and the next sell page is fetched.
     */
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View childView, int position) {
        ++this.pageIndex;
        ((DayBillPresenter)this.presenter).loadDayBillsPaged(this.siteId, this.pageSize, this.pageIndex, this);
    }

    protected void onRightBtnClicked() {
        ARouter.getInstance().build("/message/activity/home").navigation();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible and the stored select_site entry names a site other
        // than siteId, initView runs again to reset paging, reload and rebuild the adapter and
        // listeners.
        if (isVisibleToUser && !StringUtils.isEmpty(SharedPrefsUtils.getString("select_site")) && !this.siteId.equals(Site.stringToSite(SharedPrefsUtils.getString("select_site")).getContainerId())) {
            this.initView();
        }

    }


}
