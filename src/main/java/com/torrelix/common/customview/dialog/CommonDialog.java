/*
 * Builds a dialog whose content is a shared wrapper layout with a subclass-supplied view placed in
 * its RelativeLayout container, assembled at once by either constructor.
 */
package com.torrelix.common.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrelix.common.R;

public abstract class CommonDialog extends Dialog {

    private Context mContext;

    public CommonDialog(Context context,int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public CommonDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView(){
        View view = View.inflate(mContext, R.layout.dialog_common_view,null);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_container);
        // setDialogLayout runs here, inside the superclass constructor, so fields of a subclass
        // are not yet assigned when it is called.
        relativeLayout.addView(setDialogLayout());
        setContentView(view);
    }

    /**
     * 供子类实现
     */
    public abstract View setDialogLayout();
}
