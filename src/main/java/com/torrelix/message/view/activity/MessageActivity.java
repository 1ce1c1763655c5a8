/*
 * Shows the paged message list. initView binds the views and hands the pull-to-refresh layout,
 * adapter and recycler view to the RecyclerViewRALActivity base. query is the hook that loads a
 * page: it asks MessageListPresenter for pageSize items of page pageNo, using the stored token.
 * Tapping a child view in a row opens MessageInfoActivity with that message's id and marks the row
 * read locally.
 */
package com.torrelix.message.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fangneng.module_message.R;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.customview.RecyclerViewRAL.RecyclerViewRALActivity;
import com.torrelix.common.customview.pulltorefreshlayout.PullToRefreshLayout;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.message.bean.MessageListInfo;
import com.torrelix.message.presenter.MessageListPresenter;
import com.torrelix.message.view.iview.MessageListView;
import com.torrelix.message.view.adapter.MessageAdapter;

/**
 * ARouter registers this screen under /message/activity/home, so other modules can open it by path
 * without a class reference.
 */
@Route(path = "/message/activity/home")
public class MessageActivity extends RecyclerViewRALActivity<BasePresenter, MessageListView, MessageListInfo> implements BaseQuickAdapter.OnItemChildClickListener,MessageListView {

    private MessageAdapter messageAdapter;

    /**
     * Fills the inherited recyclerView and pullToRefreshLayout fields; it must run before
     * initRALData, which receives them.
     */
    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_query_fragment);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
    }

    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    /**
     * Returns a new MessageListPresenter on each call, which is what the cast in query relies on.
     */
    @Override
    protected BasePresenter getBasePresenter() {
        return createPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("消息盒子");
        messageAdapter = new MessageAdapter();

        bindViews();
        // Set before initRALData so the paging setup uses 20 items per page.
        pageSize = 20;
        // Also set before initRALData, which picks up the layout shown when the list is empty.
        emptyContentId = R.layout.layout_message_empty;
        initRALData(pullToRefreshLayout, messageAdapter, recyclerView, this);
        // Uses the adapter field set up by initRALData, so it must come after that call.
        adapter.setOnItemChildClickListener(this);
        pullToRefreshLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected boolean needHeader() {
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageListInfo item = (MessageListInfo) adapter.getItem(position);
        Intent intent = new Intent(this, MessageInfoActivity.class);
        intent.putExtra("messageId", item.getId());
        startActivity(intent);
        ((MessageListInfo) adapter.getData().get(position)).setRead(1);
        messageAdapter.notifyItemChanged(position);
    }

    @Override
    protected void query() {
        ((MessageListPresenter) presenter).loadList(pageSize, pageNo
                , SharedPrefsUtils.getString("token")
                , this);
    }

}
