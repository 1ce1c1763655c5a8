/*
 * Dialog whose window is laid out at show time from values stored by chainable setters. show
 * applies the background colour and takes the dim amount from the outside colour's alpha. It pins
 * the window to the top with the chosen horizontal gravity and, when an anchor view is set, places
 * it just below that view on screen. The setters only store values, so they take effect at the
 * next show.
 */
package com.torrelix.common.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torrelix.common.util.DensityUtil;

/**
 * 显示在锚点视图下方的对话框
 */
public class BaseDialog extends Dialog {

    private View attachedView;
    private int gravity = Gravity.LEFT;
    private boolean matchParent;
    private int marginLeft;
    private int marginRight;
    private int backgroundColor = Color.WHITE;
    private int outsideColor = Color.TRANSPARENT;

    public BaseDialog(Context context) {
        super(context);
        // requestWindowFeature must run before any content is set, which is why it is called in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog setDialogView(View view) {
        setContentView(view);
        return this;
    }

    public void dismissDialog() {
        dismiss();
    }

    public BaseDialog setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public BaseDialog setAttachedView(View view) {
        attachedView = view;
        return this;
    }

    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialog setTouchOutsideDismiss(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
        return this;
    }

    public BaseDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    /**
     * 左右边距，单位 dp
     */
    public BaseDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public BaseDialog setOutsideColor(int color) {
        outsideColor = color;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        // Alpha 0 to 255 maps to a dim of 0 to 1. The transparent default gives no dimming, and
        // alpha 128 gives about 0.5.
        window.setDimAmount(Color.alpha(outsideColor) / 255f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | gravity;
        params.width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Shifts by half the margin difference. For example, left 20 and right 10 at density 2
        // gives dip2px(10) = 20, halved to 10px.
        params.x = DensityUtil.dip2px(getContext(), marginLeft - marginRight) / 2;
        if (attachedView != null) {
            int[] location = new int[2];
            attachedView.getLocationOnScreen(location);
            // Screen y of the anchor's bottom edge; with TOP gravity this places the dialog
            // directly under it.
            params.y = location[1] + attachedView.getHeight();
        }
        window.setAttributes(params);
        super.show();
    }
}
