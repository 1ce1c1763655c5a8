/*
 * Moves its first child vertically to follow a drag that starts where the child cannot scroll any
 * further. onInterceptTouchEvent takes over a move once it passes the touch slop at such an edge.
 * onTouchEvent then shifts the child by half the drag. On a release past the slop it enters the
 * refreshing or loading state, parks the child holdDistance away and calls the listener. Only one
 * state is active at a time, and only the matching finish call brings the child back to 0.
 */
package com.torrelix.common.customview.pulltorefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child: pulling down at its top refreshes, pulling up at its end loads more.
 * A started pull holds the content moved until refreshFinish or loadmoreFinish ends it.
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Only STATE_IDLE allows a new pull, because canPullDown and canPullUp both check it.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private OnPullListener onPullListener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private int state = STATE_IDLE;
    private float downY;
    private final int touchSlop;
    private final float holdDistance;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 40dp in pixels; for example, at density 2.0 the content is held 80px away while work
        // runs.
        holdDistance = 40 * getResources().getDisplayMetrics().density;
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }

    public void setPullDownEnable(boolean pullDownEnable) {
        this.pullDownEnable = pullDownEnable;
    }

    public void setPullUpEnable(boolean pullUpEnable) {
        this.pullUpEnable = pullUpEnable;
    }

    /**
     * 刷新结束
     */
    public void refreshFinish(int result) {
        finish(STATE_REFRESHING);
    }

    /**
     * 加载更多结束
     */
    public void loadmoreFinish(int result) {
        finish(STATE_LOADING);
    }

    private void finish(int runningState) {
        // A finish call for the other state is ignored, so loadmoreFinish cannot reset a refresh
        // that is still running.
        if (state == runningState) {
            state = STATE_IDLE;
            getContent().setTranslationY(0);
        }
    }

    private View getContent() {
        return getChildAt(0);
    }

    /**
     * canScrollVertically(-1) is false when the child is at its top. A null listener also blocks
     * pulling, because the release calls it.
     */
    private boolean canPullDown() {
        return pullDownEnable && state == STATE_IDLE && onPullListener != null
                && !getContent().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return pullUpEnable && state == STATE_IDLE && onPullListener != null
                && !getContent().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Takes over only past the slop, so taps and small moves still reach the child. For
            // example, with a 16px slop, a 20px downward move at the top starts a pull.
            return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
                    // For example, 100px of finger travel moves the content 50px.
                    getContent().setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dy > touchSlop && canPullDown()) {
                    state = STATE_REFRESHING;
                    getContent().setTranslationY(holdDistance);
                    onPullListener.onRefresh(this);
                } else if (dy < -touchSlop && canPullUp()) {
                    state = STATE_LOADING;
                    getContent().setTranslationY(-holdDistance);
                    onPullListener.onLoadMore(this);
                } else if (state == STATE_IDLE) {
                    getContent().setTranslationY(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_IDLE) {
                    getContent().setTranslationY(0);
                }
                break;
        }
        return true;
    }

    public interface OnPullListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载更多
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
