// Stand-in for AndroidPicker's wheel picker base: a code-built dialog with a title, wheels and cancel/confirm buttons.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WheelPicker {
    /** Pick listener; the fields a picker has no wheel for are null. */
    public interface OnPickListener {
        void onPicked(String year, String month, String day, String hour);
    }

    protected final Activity activity;
    protected OnPickListener pickListener;
    protected String titleText = "";
    /** Display settings; stored only. */
    protected boolean useWeight;
    protected boolean resetWhileWheel;
    protected boolean canceledOnTouchOutside;
    protected int topPadding;

    protected Dialog dialog;
    protected TextView titleView;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.pickListener = listener;
    }

    /** Sets the dialog's title text. */
    public void setTitleText(String title) {
        this.titleText = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    /**
     * Only stored here and never applied to the dialog, unlike AndroidPicker, where it sets
     * whether an outside touch dismisses it.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** Shows the dialog, building it on first use and loading the current selection into the wheels. */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);

            titleView = new TextView(activity);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(titleText);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            root.addView(createWheels(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            Button cancel = new Button(activity);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button confirm = new Button(activity);
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onConfirm();
                }
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
        }
        titleView.setText(titleText);
        refreshWheels();
        dialog.show();
    }

    /** Builds the row of wheels (called once). */
    protected abstract View createWheels();

    /** Puts the current selection and its allowed ranges into the wheels. */
    protected abstract void refreshWheels();

    /** Called after the dialog was dismissed by the confirm button. */
    protected abstract void onConfirm();
}
