/*
 * Builds a loading dialog entirely in code: a centred vertical column with a spinner above a
 * message, and no dismissal on outside touch. The constructor is private, so instances come from
 * Builder, which collects the context, theme and message and passes them on in build().
 */
package com.torrelix.common.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和提示文字
 */
public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog(Context context, int theme, String message) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        TextView messageText = new TextView(context);
        messageText.setText(message);
        layout.addView(messageText);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless setTheme is called; with 0, Dialog falls back to the context's default
         * dialog theme.
         */
        private int theme;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomProgressDialog build() {
            return new CustomProgressDialog(context, theme, message);
        }
    }
}
