/*
 * Shows one message's detail. initView reads messageId and go_type from the launching Intent and
 * asks MessageInfoPresenter to mark the message read. It then sets up the title, date and a
 * vertical list of detail rows, and loads the message last, after the views that showInfo fills
 * exist. showReadStatus posts an EventBus event tagged readedNotify when the result is true. Back,
 * whether from the key or the header button, goes through goBack, which first routes to the home
 * screen when go_type is "0".
 */
package com.torrelix.message.view.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fangneng.module_message.R;
import com.torrelix.common.base.activity.BaseMvpActivity;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.util.DensityUtil;
import com.torrelix.message.bean.MessageInfoBean;
import com.torrelix.message.bean.MessageReadedBean;
import com.torrelix.message.presenter.MessageInfoPresenter;
import com.torrelix.message.view.iview.MessageInfoView;
import com.torrelix.message.view.adapter.SiteProfitAdapter;

import org.simple.eventbus.EventBus;

/**
 * 消息详情
 */
public class MessageInfoActivity extends BaseMvpActivity implements MessageInfoView {

    private String messageId;

    /**
     * 来源类型，为"0"时返回首页
     */
    private String goType = "";
    private SiteProfitAdapter detailAdapter;
    private RecyclerView messageListView;
    private TextView titleView;
    private TextView dateView;
    private ImageView iconView;

    /**
     * getBasePresenter returns a new MessageInfoPresenter from here, which is what the casts in
     * initView rely on.
     */
    protected MessageInfoPresenter createPresenter() {
        return new MessageInfoPresenter();
    }

    @Override
    protected BasePresenter getBasePresenter() {
        return createPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_message_info;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("消息详情");

        // getStringExtra returns null if the extra is missing, and that null goes to both markRead
        // and loadInfo as it is.
        messageId = getIntent().getStringExtra("messageId");
        ((MessageInfoPresenter) presenter).markRead(messageId, this);
        // This replaces the "" default, and with null when go_type is absent; goBack uses
        // "0".equals, so null just means no redirect.
        goType = getIntent().getStringExtra("go_type");
        detailAdapter = new SiteProfitAdapter(this);
        messageListView = (RecyclerView) findViewById(R.id.message_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        messageListView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageListView.setItemAnimator(new DefaultItemAnimator());
        messageListView.setAdapter(detailAdapter);

        titleView = (TextView) findViewById(R.id.message_info_text);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        // Adds a left margin of 14dp, converted to pixels for the current screen, and fills the
        // parent's height so that CENTER_VERTICAL gravity centres the title.
        layoutParams.setMargins(DensityUtil.dip2px(this, 14.0F), 0, 0, 0);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setLayoutParams(layoutParams);

        dateView = (TextView) findViewById(R.id.message_date_text);

        iconView = (ImageView) findViewById(R.id.tmp_message_item_icon);
        iconView.setVisibility(View.GONE);
        // leftBtnTv is the header's left button, there because needHeader returns true; it goes
        // through the same goBack as the back key.
        leftBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        ((MessageInfoPresenter) presenter).loadInfo(messageId, this);
    }

    @Override
    protected boolean needHeader() {
        return true;
    }


    @Override
    public void showInfo(MessageInfoBean bean) {
        // Fills the title, the date and the detail rows from one response; the detail list is
        // handed to SiteProfitAdapter.
        titleView.setText(bean.getData().getTitle());
        dateView.setText(bean.getData().getTime());
        detailAdapter.setDetails(bean.getData().getDetail());
    }

    @Override
    public void showReadStatus(MessageReadedBean bean) {
        // Only a true result posts the event. Subscribers to the readedNotify tag receive the
        // value 0 and can refresh their unread state.
        if (bean.getData()) {
            EventBus.getDefault().post(0, "readedNotify");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after goBack stops the default back handling from running on top of it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With goType "0", it opens the home screen by ARouter path and then finishes; with any other
     * value, including null, it only finishes.
     */
    private void goBack() {
        if ("0".equals(goType)) {
            ARouter.getInstance().build("/main/activity/home").navigation();
        }
        finish();
    }
}
