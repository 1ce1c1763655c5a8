/*
 * Wraps a subclass's content layout in a shared title bar that also holds a no-network
 * placeholder. onCreateView inflates the layout from initLayout once and binds it with
 * ButterKnife. When needNoNetwork is true, it adds the placeholder and the content into the title
 * bar layout; otherwise it returns the bare content, the title widgets stay null and the title and
 * visibility setters do nothing. onActivityCreated registers for sticky EventBus events and then
 * calls initView and initAdapter, and onDestroy unregisters. Subclasses react through the
 * onRightBtnClicked, doMidTitleClicked and doNoNetworkRefresh hooks.
 */
package com.torrelix.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrelix.common.R;
import com.torrelix.common.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

/**
 * Fragment 的基类
 */

public abstract class BaseTitleFragment extends RxFragment {

    private TextView leftBtnTv;
    private TextView rightBtnTv;
    private RelativeLayout rightIvRl;
    private ImageView rightIvRed;
    private TextView midTitleTv;
    private TextView midTitleRightTv;
    /**
     * Protected because subclasses pass it to their site dialogs as the attached view.
     */
    protected RelativeLayout titleRl;

    private LinearLayout llTitleBar;

    /**
     * Keeps the content view across onCreateView calls on the same instance, so the layout is
     * inflated and bound only once.
     */
    protected WeakReference<View> contentViewRef;

    private View noNetworkView;
    protected View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化视图，在onActivityCreated()中调用
     */
    protected abstract void initView();

    /**
     * setAdapter()
     */
    protected void initAdapter() {
    }

    /**
     * Layout resource inflated as the content view, read only on the first onCreateView.
     */
    protected abstract int initLayout();


    // 给fragment添加头布局
    private View getMergerView(View contentView) {
        View titleBarView = View.inflate(getActivity(), R.layout.title_bar_frag, null);
        leftBtnTv = titleBarView.findViewById(R.id.tv_left_btn);
        rightBtnTv = titleBarView.findViewById(R.id.tv_right_btn);
        rightIvRl = titleBarView.findViewById(R.id.rl_right_icon);
        rightIvRed = titleBarView.findViewById(R.id.iv_synopsis_message);
        midTitleTv = titleBarView.findViewById(R.id.tv_mid_title);
        midTitleRightTv = titleBarView.findViewById(R.id.tv_mid_title_right);
        titleRl = titleBarView.findViewById(R.id.rl_title_frag);
        llTitleBar = titleBarView.findViewById(R.id.ll_title_bar);
        // The placeholder is added before the content and both fill their parent;
        // showNoNetworkView switches which of the two is visible.
        setNoNetworkView();
        llTitleBar.addView(contentView);

        // 左按钮的监听
        leftBtnClickListener();
        // 右按钮的监听
        setRightBtnTvListener();
        // 中间标题
        if (isMidTitleRightTvVisible()) {
            // The middle title click is wired only here, so doMidTitleClicked never fires unless
            // isMidTitleRightTvVisible returns true.
            midTitleRightTv.setVisibility(View.VISIBLE);
            setMidTitleTvListener();
        }

        // 是否需要展示头布局
        if (needHeader()) {
            titleRl.setVisibility(View.VISIBLE);
        } else {
            // GONE hides only the header row; its widgets are still found and wired, so the
            // setters keep working on hidden views.
            titleRl.setVisibility(View.GONE);
        }
        return titleBarView;
    }


    /**
     * 左按钮监听
     */
    private void leftBtnClickListener() {
        leftBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * 右按钮监听
     */
    private void setRightBtnTvListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightBtnClicked();
            }
        };

        // The right text and the right icon share one listener, so both lead to onRightBtnClicked.
        rightBtnTv.setOnClickListener(listener);
        rightIvRl.setOnClickListener(listener);
    }

    /**
     * 右侧按钮点击事件
     */
    protected void onRightBtnClicked() {

    }

    /**
     * 中间标题
     */
    private void setMidTitleTvListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMidTitleClicked();
            }
        };
        midTitleTv.setOnClickListener(listener);
        midTitleRightTv.setOnClickListener(listener);
    }

    /**
     * 中间标题被点击
     */
    protected void doMidTitleClicked() {

    }

    private void setNoNetworkRefreshListener() {
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止过快点击重复请求网络
                noNetworkView.setClickable(false);
                // Only a later showNoNetworkView(true) makes the placeholder clickable again.
                doNoNetworkRefresh();
            }
        });
    }

    protected void doNoNetworkRefresh() {
    }

    /**
     * 中间标题set方法
     */
    protected void setTitle(String title) {
        // midTitleTv is null before onCreateView and whenever needNoNetwork returns false, so the
        // title is then dropped without notice.
        if (midTitleTv != null) {
            midTitleTv.setText(title);
        }
    }

    /**
     * 是否需要展示没有网络布局
     * 默认需要
     */
    protected boolean needNoNetwork() {
        // Also decides whether the title bar exists at all: returning false skips getMergerView,
        // so needHeader and the title setters then have no effect.
        return true;
    }

    /**
     * 是否需要头布局
     * 默认需要
     */
    protected boolean needHeader() {
        return true;
    }

    protected boolean isMidTitleRightTvVisible() {
        return false;
    }


    /**
     * 设置无网络显示布局
     */
    private void setNoNetworkView() {
        // Inflated with no parent, so its root layout params are replaced here by MATCH_PARENT in
        // both directions before it is added.
        noNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.no_network, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        noNetworkView.setLayoutParams(params);
        setNoNetworkRefreshListener();
        llTitleBar.addView(noNetworkView);
    }

    /**
     * 展示无网络布局数据
     */
    protected void showNoNetworkView(boolean isShow) {
        // Needs needNoNetwork() to have been true, otherwise noNetworkView is null and this throws.
        if (isShow) {
            // The content is hidden with GONE so the placeholder takes its place, and the
            // placeholder is made clickable again because its click handler disabled it.
            view.setVisibility(View.GONE);
            noNetworkView.setClickable(true);
            noNetworkView.setVisibility(View.VISIBLE);
            ToastUtils.showToast("网络开小差了！");
        } else {
            view.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 使用头布局时，需要的代码
        if (contentViewRef != null && contentViewRef.get() != null) {
            // A view can have only one parent, so the reused content is detached from its previous
            // one before getMergerView adds it again.
            ViewGroup parent = (ViewGroup) contentViewRef.get().getParent();
            if (parent != null) {
                parent.removeView(contentViewRef.get());
            }
        } else {
            view = inflater.inflate(initLayout(), container, false);
            contentViewRef = new WeakReference<>(view);
            ButterKnife.bind(this, contentViewRef.get());
        }

        return needNoNetwork() ? getMergerView(view) : view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().registerSticky(this);
        initView();
        // initAdapter runs after initView, so adapters can use views and state that initView
        // prepared.
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setLeftVisible(boolean visible) {
        if (leftBtnTv != null) {
            if (visible) {
                leftBtnTv.setVisibility(View.VISIBLE);
            } else {
                // The left button uses INVISIBLE and keeps its space in the row, while the right
                // icon and red dot use GONE.
                leftBtnTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setRightTextViewVisible(boolean visible, String rightBtnText) {
        if (rightBtnTv != null) {
            if (visible) {
                rightBtnTv.setVisibility(View.VISIBLE);
                // The text changes only when showing; hiding keeps the old text.
                rightBtnTv.setText(rightBtnText);
            } else {
                rightBtnTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setRightImageVisible(boolean visible) {
        if (rightIvRl != null) {
            if (visible) {
                rightIvRl.setVisibility(View.VISIBLE);
            } else {
                rightIvRl.setVisibility(View.GONE);
            }
        }
    }

    public void setRightImageRedPointVisible(boolean visible) {
        if (rightIvRed != null) {
            if (visible) {
                rightIvRed.setVisibility(View.VISIBLE);
            } else {
                rightIvRed.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 在内容布局中查找控件
     */
    public View findViewById(int resId) {
        // Searches only the content layout, not the title bar, and returns null before
        // onCreateView has run.
        if (view == null) {
            return null;
        }
        return view.findViewById(resId);
    }


}
