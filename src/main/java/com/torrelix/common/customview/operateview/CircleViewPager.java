/*
 * Shows adapter views as an endless horizontal pager with three children: the previous, current
 * and next page, with the current one at child index 1. A drag scrolls the content directly. On
 * release, the target page is chosen from drag distance and fling velocity. For a neighbour, the
 * children are rotated, the far-side view is recycled through the adapter, and the scroll is
 * shifted so nothing jumps. A Scroller driven by computeScroll then animates back to the middle
 * slot.
 */
package com.torrelix.common.customview.operateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.Scroller;

public class CircleViewPager extends ViewGroup {
    final int mCacheItem = 3;
    /**
     * Snap time in ms for a full page width; shorter distances scale down in proportion.
     */
    int mScrollTime = 800;
    /**
     * Fling speed in pixels per second above which a release turns the page even under half a
     * width.
     */
    int mSnapVelocity = 600;
    ItemInfo mItemInfo[] = new ItemInfo[mCacheItem];
    boolean isFirstLayout = true;
    float mPreX = 0;
    VelocityTracker mVelocityTracker;
    Scroller mScroller;
    float mDownLastX;
    Adapter mAdapter;
    /**
     * Slot of the visible page; at rest the scroll position is mCurrentPag * width.
     */
    final int mCurrentPag = 1;
    /**
     * Adapter position of the middle slot's view, moved with wraparound as pages turn.
     */
    int mCurrentPagPositionForAdapter;
    ViewConfiguration mViewConfiguration;
    OnPagListener mOnPagListener;

    /**
     * Pairs a child with its left edge in content coordinates; -1 lets onLayout place it at
     * childIndex * width.
     */
    class ItemInfo {
        View view = null;
        int offsetX = -1;
    }

    public CircleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mVelocityTracker = VelocityTracker.obtain();
        mViewConfiguration = ViewConfiguration.get(context);
    }

    /**
     * Matches by reference and returns null for a child not added through addNewItem, which
     * onLayout then skips.
     */
    ItemInfo findItemInfo(View view) {
        for (ItemInfo itemInfo : mItemInfo) {
            if (view == itemInfo.view) {
                return itemInfo;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This view's measured width is the page width, so the slots sit at 0, width and 2 *
        // width.
        final int width = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo itemInfo = findItemInfo(child);
            if (itemInfo != null) {
                if (itemInfo.offsetX < 0) {
                    itemInfo.offsetX = i * width;
                }
                int offsetLeft = itemInfo.offsetX;
                child.layout(offsetLeft, 0, offsetLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
        // On the first layout after setAdapter, scrolls to the middle slot, one pixel past it, and
        // records adapter position 1 for it.
        if (isFirstLayout) {
            isFirstLayout = false;
            scrollTo(width * mCurrentPag + 1, getScrollY());
            mCurrentPagPositionForAdapter = 1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with this view's own specs, and this view takes the size of its
        // largest child.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0, len = getChildCount(); i < len; i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
            if (maxWidth < getChildAt(i).getMeasuredWidth()) {
                maxWidth = getChildAt(i).getMeasuredWidth();
            }
            if (maxHeight < getChildAt(i).getMeasuredHeight()) {
                maxHeight = getChildAt(i).getMeasuredHeight();
            }
        }
        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While idle, a down is left to the children; during a snap it is intercepted so
                // onTouchEvent can stop the animation.
                if (mScroller.isFinished()) {
                    mPreX = ev.getX();
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A horizontal move beyond the touch slop from the down point takes the gesture
                // from the children.
                if(Math.abs(mPreX - ev.getX()) > mViewConfiguration.getScaledTouchSlop()){
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mAdapter == null || mAdapter.getCount() <= 0) {
            return false;
        }
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        final MotionEvent event = MotionEvent.obtain(ev);
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // When the gesture was intercepted at a move, no down reached here and mDownLastX
                // is still 0 from the last release, so the first move only sets the baseline.
                if(mDownLastX == 0){
                    mDownLastX = event.getX();
                }
                int dx = (int) (mDownLastX - event.getX());
                scrollTo(dx + getScrollX(), 0);
                mDownLastX = event.getX();
                ViewParent viewParent = getParent();
                if (viewParent != null) {
                    // Keeps ancestors from taking over the gesture once this view is dragging.
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownLastX = 0;
                int currentScrollX = getScrollX();
                // Signed drag from the middle slot: negative brings in the previous page, positive
                // the next one.
                int dragOffsetX = currentScrollX - (mCurrentPag * getWidth());
                // Velocity in pixels per second, capped at the system fling maximum; it is
                // positive while the finger moves right.
                mVelocityTracker.computeCurrentVelocity(1000, mViewConfiguration.getScaledMaximumFlingVelocity());
                int velocityX = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.clear();
                int nextPag = computeNextPag(mCurrentPag, dragOffsetX, velocityX);
                checkViewCache(nextPag, dragOffsetX);
                if(mOnPagListener != null){
                    // The listener receives the adapter position of the page now shown.
                    mOnPagListener.onPagChange(mCurrentPagPositionForAdapter);
                }
                currentScrollX = getScrollX();
                // Distance back to the middle slot after any rotation: with width 1000 and scrollX
                // 1400, dx is -400 and the duration is 400 / 1000 * 800 = 320 ms.
                dx = mCurrentPag * getWidth() - currentScrollX;
                int duration = (int) (Math.abs(dx) * 1.0 / getWidth() * mScrollTime);
                mScroller.startScroll(currentScrollX, getScrollY(), dx, getScrollY(), duration);
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 计算下一页位置
     * @param currentPag
     * @param dragOffsetX
     * @param velocityX
     * @return
     */
    int computeNextPag(int currentPag, int dragOffsetX, int velocityX) {
        // Returns 0, 1 or 2. With width 1000, a drag of -600 passes half a width and gives 0, and
        // a drag of 200 at velocityX -800 gives 2. A drag of 200 at rest stays at 1.
        int nextPag = currentPag;
        if (dragOffsetX < 0) {
            if (Math.abs(dragOffsetX) > getWidth() / 2 || velocityX > mSnapVelocity) {
                nextPag--;
            }
        } else {
            if (dragOffsetX > getWidth() / 2 || -velocityX > mSnapVelocity) {
                nextPag++;
            }
        }
        return nextPag;
    }

    int getNextPositionForAdapter(int position) {
        // Wraps forward: with 5 items, position 4 gives 0; position 0 going back gives 4.
        return (position + 1) % mAdapter.getCount();
    }

    int getPreviousPositionAdapter(int position) {
        int previous = position - 1;
        return previous < 0 ? mAdapter.getCount() - 1 : previous;
    }

    void checkViewCache(int nextPag, int dragOffsetX) {
        int nextPositionAdapter;
        int previousPositionAdapter;
        switch (nextPag) {
            case 0:
                mCurrentPagPositionForAdapter = getPreviousPositionAdapter(mCurrentPagPositionForAdapter);
                previousPositionAdapter = getPreviousPositionAdapter(mCurrentPagPositionForAdapter);
                // Shifts the entries right so the old slots 0 and 1 become 1 and 2 with new left
                // edges; addNewItem below fills the new slot 0.
                System.arraycopy(mItemInfo, 0, mItemInfo, 1, 2);
                mItemInfo[0] = null;
                for (int i = 0; i < mItemInfo.length; i++) {
                    if (i != 0) {
                        mItemInfo[i].offsetX = getWidth() * i;
                    }
                }
                // The view leaving on the right is passed to the adapter as the convertView for
                // the new previous page.
                View lastChild = getChildAt(2);
                removeView(lastChild);
                addNewItem(0, mAdapter.getView(previousPositionAdapter, lastChild, this));
                // Keeps the screen still across the shift: with width 1000 and a drag of -600,
                // scrollX 400 becomes 1400, the same content one slot further right.
                scrollTo(getWidth() - Math.abs(dragOffsetX) + getWidth(), getScrollY());
                break;
            case 1:
                break;
            case 2:
                mCurrentPagPositionForAdapter = getNextPositionForAdapter(mCurrentPagPositionForAdapter);
                nextPositionAdapter = getNextPositionForAdapter(mCurrentPagPositionForAdapter);
                // Shifts the entries left and re-places the two kept slots at 0 and width; the new
                // slot 2 is added with an unset offset.
                System.arraycopy(mItemInfo, 1, mItemInfo, 0, 2);
                mItemInfo[2] = null;
                for (int j = 0; j < mItemInfo.length - 1; j++) {
                    mItemInfo[j].offsetX = getWidth() * j;
                }
                View firstChild = getChildAt(0);
                removeView(firstChild);
                addNewItem(2, mAdapter.getView(nextPositionAdapter, firstChild, this));
                // With width 1000 and a drag of 600, scrollX 1600 becomes 600, which shows the
                // same content after the shift.
                scrollTo(dragOffsetX, getScrollY());
                break;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }


    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // The pages of an earlier adapter are dropped before the new ones are added.
        removeAllViews();
        // The adapter must not be null. Slots take positions 0, 1 and 2 modulo the count, so 2
        // items show 0, 1, 0; an empty adapter leaves no children.
        if (mAdapter.getCount() > 0) {
            for (int i = 0; i < mCacheItem; i++) {
                addNewItem(i, mAdapter.getView(i % mAdapter.getCount(), null, this));
            }
            isFirstLayout = true;
            requestLayout();
        }

    }
    /**
     * Stores the entry and adds the view at the same index, so slot order matches child order.
     */
    void addNewItem(int index, View child) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.view = child;
        mItemInfo[index] = itemInfo;
        addView(child, index);
    }

    interface OnPagListener {
        /**
         * 获取下个page 位置
         *
         * @param nextPage
         */
        void onPagChange(int nextPage);
    }

    public void setOnPagListener(OnPagListener onNextPagListener) {
        mOnPagListener = onNextPagListener;
    }
}
