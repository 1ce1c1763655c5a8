/*
 * Shows one vlayout section whose item count is set from outside and whose layout helper comes
 * from the constructor. Binding only gives each item view a copy of the optional layout params.
 */
package com.torrelix.common.customview.vlayout;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class CustomDelegatePageAdapter extends DelegateAdapter.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;

    private LayoutHelper mLayoutHelper;

    /**
     * Starts at zero, so the section shows no items until setItemCount is called. getItemCount
     * returns this value unchanged.
     */
    private int mCount = 0;

    private VirtualLayoutManager.LayoutParams mLayoutParams;

    public CustomDelegatePageAdapter(Context context, LayoutHelper helper) {
        this(context, helper, null);
    }

    public CustomDelegatePageAdapter(Context context, LayoutHelper helper, VirtualLayoutManager.LayoutParams params) {
        mContext = context;
        mLayoutHelper = helper;
        mLayoutParams = params;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (mLayoutParams != null) {
            // Each bind builds a new params object, so item views never share one instance. When
            // params is null, the view keeps its current layout params.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void setItemCount(int itemCount) {
        mCount = itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, the same instance on every call.
        return mLayoutHelper;
    }
}
