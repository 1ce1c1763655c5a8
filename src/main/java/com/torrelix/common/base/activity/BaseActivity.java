/*
 * Base screen that wraps each subclass layout in a shared title bar and a hidden no-network
 * layout. onCreate inflates title_bar_frag and inflates initLayout() into its ll_title_bar column
 * as view. It then appends the no-network layout, wires the back and title clicks, sets the
 * content, binds ButterKnife and finally calls initView. showNoNetworkView switches between view
 * and the no-network layout, and a tap on that layout calls doNoNetworkRefresh only once until the
 * layout is shown again. Each instance is registered with AppManager from creation to destruction.
 */
package com.torrelix.common.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrelix.common.R;
import com.torrelix.common.base.AppManager;
import com.torrelix.common.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/**
 * Activity 的基类：标题栏、无网络布局和内容布局
 */
public abstract class BaseActivity extends RxFragmentActivity {

    protected TextView leftBtnTv;
    protected RelativeLayout titleRl;
    private TextView midTitleTv;
    private TextView midTitleRightTv;
    private View noNetworkView;
    /**
     * The content layout from initLayout(), without the title bar.
     */
    protected View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so AppManager.logout can finish this screen; onDestroy removes it
        // again.
        AppManager.getInstance().addActivity(this);
        View titleBarView = View.inflate(this, R.layout.title_bar_frag, null);
        leftBtnTv = titleBarView.findViewById(R.id.tv_left_btn);
        midTitleTv = titleBarView.findViewById(R.id.tv_mid_title);
        midTitleRightTv = titleBarView.findViewById(R.id.tv_mid_title_right);
        titleRl = titleBarView.findViewById(R.id.rl_title_frag);
        LinearLayout llTitleBar = titleBarView.findViewById(R.id.ll_title_bar);
        // attachToRoot is false, so the column's layout params apply while the view is added by
        // hand next. It goes in before the no-network layout, which keeps the content first in the
        // column.
        view = LayoutInflater.from(this).inflate(initLayout(), llTitleBar, false);
        llTitleBar.addView(view);
        setNoNetworkView(llTitleBar);

        leftBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Off by default. When a subclass returns true, taps on the title and on the text beside
        // it both reach doSomething.
        if (isMidTitleRightTvVisible()) {
            midTitleRightTv.setVisibility(View.VISIBLE);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSomething();
                }
            };
            midTitleTv.setOnClickListener(listener);
            midTitleRightTv.setOnClickListener(listener);
        }
        titleRl.setVisibility(needHeader() ? View.VISIBLE : View.GONE);
        setContentView(titleBarView);
        // Binding after setContentView lets ButterKnife find the subclass views now in the window,
        // and initView runs after it so the bound fields are already set.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    protected abstract int initLayout();

    /**
     * 初始化视图，在onCreate()中调用
     */
    protected abstract void initView();

    /**
     * 是否需要头布局，默认需要
     */
    protected boolean needHeader() {
        return true;
    }

    protected boolean isMidTitleRightTvVisible() {
        return false;
    }

    /**
     * 中间标题被点击
     */
    protected void doSomething() {
    }

    protected void doNoNetworkRefresh() {
    }

    protected void setTitle(String title) {
        midTitleTv.setText(title);
    }

    private void setNoNetworkView(LinearLayout llTitleBar) {
        noNetworkView = LayoutInflater.from(this).inflate(R.layout.no_network, null);
        noNetworkView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        noNetworkView.setVisibility(View.GONE);
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止过快点击重复请求网络
                noNetworkView.setClickable(false);
                doNoNetworkRefresh();
            }
        });
        llTitleBar.addView(noNetworkView);
    }

    /**
     * 展示无网络布局
     */
    protected void showNoNetworkView(boolean isShow) {
        if (isShow) {
            view.setVisibility(View.GONE);
            // Makes the layout tappable again so the next tap can retry, because the click handler
            // turns clicking off.
            noNetworkView.setClickable(true);
            noNetworkView.setVisibility(View.VISIBLE);
            ToastUtils.showToast("网络开小差了！");
        } else {
            view.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        }
    }
}
