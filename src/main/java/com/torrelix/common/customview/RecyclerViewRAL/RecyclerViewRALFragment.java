/*
 * Fragment counterpart of the paged list activity, with the same pageNo handling and result
 * callbacks, hosted in a site-title fragment. The layout manager is built from getActivity(), so
 * initRALData must run while the fragment is attached. The empty view is always common_empty_view,
 * and a bind failure in setEmpty ends the refresh with code 1 rather than 0.
 */
package com.torrelix.common.customview.RecyclerViewRAL;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.R;
import com.torrelix.common.base.fragment.BaseSiteTitleFragment;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.base.view.BaseView;
import com.torrelix.common.customview.pulltorefreshlayout.PullToRefreshLayout;
import com.torrelix.common.util.ToastUtils;

import java.util.List;

public abstract class RecyclerViewRALFragment<P extends BasePresenter, V extends BaseView, T> extends BaseSiteTitleFragment<P, V> implements RecyclerViewLARView<T>, PullToRefreshLayout.OnPullListener {
    protected int pageSize = 5;
    /**
     * Next page to request: it starts at 1, only loadData resets it, and onLoadMore and non-empty
     * later pages raise it.
     */
    protected int pageNo = 1;
    protected BaseQuickAdapter adapter;
    protected RecyclerView recyclerView;
    protected PullToRefreshLayout pullToRefreshLayout;
    private FragmentActivity context;
    /**
     * Applied again on each first-page result, which undoes pull-up being turned off by a last
     * page or an empty later page.
     */
    private boolean mFirstPullUpEnable = true;

    abstract protected void query();

    /**
     * Subclass hook, called only for a non-empty first page, after its rows are in place.
     */
    protected void addHeaderData(){

    }
    /**
     * 设置纵向布局并绑定 adapter
     */
    public void initAdapter(final BaseQuickAdapter adapter) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void initRALData(PullToRefreshLayout pullToRefreshLayout, BaseQuickAdapter adapter, RecyclerView recyclerView, FragmentActivity context) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.pullToRefreshLayout.setOnPullListener(this);
        this.context = context;
        initAdapter(adapter);
        query();
    }

    public void loadData() {
        pageNo = 1;
        query();
    }

    /**
     * 判断是否最后一页
     */
    private void checkIsLastPage(int count) {
        // Same last-page test as the activity: a total count below pageNo, or a single page, ends
        // pull-up.
        if (count < pageNo || count == 1)
        {
            // A count of 1 always ends pull-up; otherwise, with pageNo 3, counts of 1 or 2 end it
            // and a count of 3 keeps it.
            pullToRefreshLayout.setPullUpEnable(false);
            View footView = context.getLayoutInflater().inflate(R.layout.common_footer_view, null);
            adapter.setFooterView(footView);
        }
    }

    private void setEmpty() {
        // setNewData(null) leaves the adapter holding an empty list, so getData stays non-null and
        // later first pages take the replaceData branch.
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        try {
            adapter.bindToRecyclerView(recyclerView);
            adapter.setEmptyView(R.layout.common_empty_view);
            pullToRefreshLayout.refreshFinish(0);
        } catch (RuntimeException e) {
            pullToRefreshLayout.refreshFinish(1);
        }
    }


    @Override
    public void setListData(List<T> data) {
        //判断是否是第一页
        if (pageNo == 1) {
            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.refreshFinish(0);
                pullToRefreshLayout.setPullUpEnable(mFirstPullUpEnable);
            }
            if (data == null || (data != null && data.size() == 0)) {
                setEmpty();
            } else {
                if (adapter.getData() != null) {
                    adapter.replaceData(data);
                } else {
                    adapter.addData(data);
                }
                addHeaderData();
                adapter.removeAllFooterView();
                adapter.notifyDataSetChanged();
            }
        } else {
            if (data != null && data.size() > 0) {
                // pageNo moves past the page just appended, for example from 2 to 3, so the next
                // onLoadMore requests page 3.
                pageNo++;
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                pullToRefreshLayout.loadmoreFinish(0);
            } else {
                // Pull-up stays off until a refresh applies mFirstPullUpEnable again; pageNo does
                // not move.
                pullToRefreshLayout.setPullUpEnable(false);
                pullToRefreshLayout.loadmoreFinish(0);
                ToastUtils.showToast("没有更多了！");
            }
        }
    }

    @Override
    public void onError() {
        // A failed later page keeps the rows already shown and only ends the load-more.
        if (pageNo == 1) {
            setEmpty();
        } else {
            pullToRefreshLayout.loadmoreFinish(1);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Only the step from page 1 to 2 happens here; after that the value left by setListData is
        // reused, so a failed page is requested again.
        if (pageNo == 1) {
            pageNo = 2;
        }
        query();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadData();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void setPageCount(int count) {
        checkIsLastPage(count);
    }

    public void setmFirstPullUpEnable(boolean mFirstPullUpEnable) {
        this.mFirstPullUpEnable = mFirstPullUpEnable;
    }

}
