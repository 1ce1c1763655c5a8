/*
 * Lists a station's past monthly bills in a paged pull-to-refresh list and opens the month's
 * detail screen when a row's child view is tapped. The base list activity drives paging: query
 * asks the presenter for page pageNo of size pageSize, and results return through setListData or
 * onError. Choosing another site swaps stationId and reloads. The detail screen is opened with the
 * "energyStationId" and "inMonth" keys that BillDetailActivity reads from its extras.
 */
package com.torrelix.module_business.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fangneng.module_business.R;
import com.torrelix.common.base.activity.BaseTitleMvpActivity;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.bean.Site;
import com.torrelix.common.customview.RecyclerViewRAL.RecyclerViewRALActivity;
import com.torrelix.common.customview.pulltorefreshlayout.PullToRefreshLayout;
import com.torrelix.common.util.NetworkUtils;
import com.torrelix.common.util.ActivityUtils;
import com.torrelix.module_business.bean.HistoryBillItem;
import com.torrelix.module_business.presenter.HistoryBillPresenter;
import com.torrelix.module_business.view.adapter.HistoryBillListAdapter;
import com.torrelix.module_business.view.contract.HistoryBillView;

import java.util.List;

public class HistoryBillListActivity extends RecyclerViewRALActivity<BasePresenter, HistoryBillView, HistoryBillItem> implements BaseQuickAdapter.OnItemChildClickListener, BaseTitleMvpActivity.SiteSelectListener, HistoryBillView {

    private HistoryBillListAdapter adapter;
    private String stationId;
    private String titleName;

    protected HistoryBillPresenter newPresenter() {
        return new HistoryBillPresenter();
    }

    @Override
    protected BasePresenter getBasePresenter() {
        return newPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_history_bill_list;
    }

    @Override
    protected void initView() {
        super.initView();
        //获取数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stationId = bundle.getString("energyStationId");
            titleName = bundle.getString("titleName");
            setTitle(titleName);
            // Seeds the selected site, when a stored one was restored, with the passed station so
            // the site selector starts on it.
            if (selectedSite != null) {
                selectedSite.setContainerId(stationId);
                selectedSite.setContainerName(titleName);
            }
        }
        //绑定视图
        bindViews();
        //初始化适配器
        adapter = new HistoryBillListAdapter();
        // bindViews must run before this call, because it passes the recyclerView and
        // pullToRefreshLayout fields that bindViews assigns.
        initRALData(pullToRefreshLayout, adapter, recyclerView, this);
        adapter.setOnItemChildClickListener(this);
        setOnDialogItemClickListener(this);
        //关闭硬件加速渲染
        pullToRefreshLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_query_fragment);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen receives the current stationId, which may have been changed by site
        // selection, together with the tapped row's month.
        HistoryBillItem historyBillItem = (HistoryBillItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("energyStationId", stationId);
        bundle.putString("inMonth", historyBillItem.getInMonth());
        ActivityUtils.startActivity(HistoryBillListActivity.this, BillDetailActivity.class, bundle);
    }

    @Override
    protected boolean needHeader() {
        return true;
    }

    /**
     * pageSize and pageNo come from the base list activity, which advances them on load-more and
     * resets them on refresh.
     */
    @Override
    protected void query() {
        ((HistoryBillPresenter) presenter).loadHistoryBill(stationId, pageSize, pageNo, this);
    }

    @Override
    public void setListData(List list) {
        // A successful page means the network is reachable again, so any no-network view is
        // removed.
        super.setListData(list);
        //如果网络恢复，移除无网络视图
        showNoNetworkView(false);
    }

    @Override
    protected boolean isMidTitleRightTvVisible() {
        return true;
    }

    @Override
    public void onSiteSelected(Site newSite) {
        // Only the station id changes here; the title set from the intent is left as it was.
        stationId = newSite.getContainerId();
        loadData();
    }

    @Override
    public void onError() {
        // Without a connection the no-network view is shown, and the base error handling is
        // skipped. With a connection, the base handling runs after that view is removed.
        if (!NetworkUtils.isNetworkConnected()) {
            //没有网络，加载无网络视图
            showNoNetworkView(true);
        } else {
            //移除无网络视图
            showNoNetworkView(false);
            super.onError();
        }
    }

    @Override
    protected void doNoNetworkRefresh() {
        // Retrying from the no-network view reloads with the current stationId.
        loadData();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }
}
