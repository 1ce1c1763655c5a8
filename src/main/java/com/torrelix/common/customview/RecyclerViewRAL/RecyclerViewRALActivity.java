/*
 * Base activity for a paged list with pull-to-refresh and pull-up loading. A subclass calls
 * initRALData with its views, which makes this class the pull listener, installs a vertical layout
 * manager and runs the first query. Subclasses implement query and report back through
 * setListData, onError and setPageCount, and all three read pageNo. Refresh resets pageNo to 1 and
 * later pages move it forward, so pageNo is the one piece of paging state shared by the pull
 * callbacks and the result callbacks.
 */
package com.torrelix.common.customview.RecyclerViewRAL;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.R;
import com.torrelix.common.base.activity.BaseTitleMvpActivity;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.base.view.BaseView;
import com.torrelix.common.customview.pulltorefreshlayout.PullToRefreshLayout;
import com.torrelix.common.util.ToastUtils;

import java.util.List;

public abstract class RecyclerViewRALActivity<P extends BasePresenter, V extends BaseView, T> extends BaseTitleMvpActivity<P, V> implements RecyclerViewLARView<T>, PullToRefreshLayout.OnPullListener {

    protected int pageSize = 5;
    /**
     * Page to request next: 1 for the first page, and after each non-empty later page it points
     * one past the page just shown.
     */
    protected int pageNo = 1;
    protected BaseQuickAdapter adapter;
    protected RecyclerView recyclerView;
    protected PullToRefreshLayout pullToRefreshLayout;
    protected int emptyContentId;
    private FragmentActivity context;
    /**
     * Applied on every first-page result, so a refresh turns loading more back on unless a
     * subclass has set this to false.
     */
    private boolean mFirstPullUpEnable = true;

    abstract protected void query();

    /**
     * Hook that runs after first-page rows are set and before footers are removed and the list is
     * redrawn; it does nothing by default.
     */
    protected void addHeaderData(){

    }

    /**
     * 设置纵向布局并绑定 adapter
     */
    public void initAdapter(final BaseQuickAdapter adapter) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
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
        // initRALData must run before any callback, since the list methods dereference
        // pullToRefreshLayout, adapter and context.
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
        // Last page is reached when the total page count is below pageNo, e.g. a count of 3 with
        // pageNo 4, or when there is a single page; this disables pull-up and shows the footer.
        if (count < pageNo || count == 1)
        {
            // The result depends on whether setPageCount arrives before or after setListData
            // raises pageNo for the same page.
            pullToRefreshLayout.setPullUpEnable(false);
            View footView = context.getLayoutInflater().inflate(R.layout.common_footer_view, null);
            adapter.setFooterView(footView);
        }
    }

    private void setEmpty() {
        // Clears the rows, then binds the adapter so that setEmptyView can inflate its layout
        // against the RecyclerView.
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        try {
            adapter.bindToRecyclerView(recyclerView);
            adapter.setEmptyView(emptyContentId == 0 ? R.layout.common_empty_view : emptyContentId);
            pullToRefreshLayout.refreshFinish(0);
        } catch (RuntimeException e) {
            pullToRefreshLayout.refreshFinish(0);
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
                // Raised before appending: when page 2 arrives, pageNo becomes 3, the page the
                // next pull-up asks for.
                pageNo++;
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                pullToRefreshLayout.loadmoreFinish(0);
            } else {
                // An empty later page ends paging without changing pageNo; only a refresh turns
                // pull-up back on, through mFirstPullUpEnable.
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
        // Only the move from page 1 to 2 happens here; after a failed page, pageNo is unchanged,
        // so the next pull-up asks for the same page again.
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
