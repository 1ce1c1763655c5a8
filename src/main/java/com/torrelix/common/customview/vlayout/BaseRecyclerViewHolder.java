package com.torrelix.common.customview.vlayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of the vlayout page adapters.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adds nothing to ViewHolder; callers find their views in itemView.
     */
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
