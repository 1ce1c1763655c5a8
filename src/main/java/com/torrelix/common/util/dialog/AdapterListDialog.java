/*
 * Shows a caller-supplied BaseQuickAdapter in a vertical RecyclerView inside a dialog, with a view
 * that closes the dialog when clicked. The layout is inflated and wired in the constructor, so the
 * adapter must already hold its data at that point.
 */
package com.torrelix.common.util.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.common.R;
import com.torrelix.common.util.DensityUtil;

/**
 * 自定义Dialog,需要传过来 BaseQuickAdapter
 */

public class AdapterListDialog extends BaseDialog {

    private View closeView;
    private Context context;
    private BaseQuickAdapter adapter;

    public AdapterListDialog(Context context, BaseQuickAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        setDialogView(createView(context));
    }

    private View createView(final Context context) {
        @SuppressLint("InflateParams")
        View view = View.inflate(context, R.layout.dialog_list, null);
        //数据较多时限制列表高度
        if (adapter.getData().size() > 6) {
            // With more than six items the list is capped at 330dp, converted to pixels for the
            // screen density, and six or fewer keep the layout's own height.
            ViewGroup.LayoutParams recyclerViewParams = view.findViewById(R.id.rv_query_dialog).getLayoutParams();
            recyclerViewParams.height = DensityUtil.dip2px(context, 330f);
            view.findViewById(R.id.rv_query_dialog).setLayoutParams(recyclerViewParams);
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_query_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        closeView = view.findViewById(R.id.v_gone);
        // closeView must be assigned before this call because bindCloseListener reads that field.
        bindCloseListener();
        return view;
    }

    private void bindCloseListener() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

    }

}
