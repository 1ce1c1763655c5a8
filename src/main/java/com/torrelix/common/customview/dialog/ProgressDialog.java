/*
 * Supplies the progress item layout as the content placed inside the shared dialog wrapper.
 */
package com.torrelix.common.customview.dialog;

import android.content.Context;
import android.view.View;

import com.torrelix.common.R;

public class ProgressDialog extends CommonDialog {

    private Context mContext;
    public ProgressDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public View setDialogLayout() {
        // Uses getContext() because this runs from the superclass constructor, before mContext is
        // assigned.
        return View.inflate(getContext(), R.layout.item_dialog_progress, null);
    }
}
