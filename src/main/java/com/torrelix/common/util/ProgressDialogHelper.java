/*
 * Keeps one progress dialog per helper, built on the first showProgress call and shown or
 * dismissed only when its showing state would change.
 */
package com.torrelix.common.util;

import android.content.Context;

import com.torrelix.common.R;
import com.torrelix.common.customview.CustomProgressDialog;

public class ProgressDialogHelper {

    private CustomProgressDialog progressDialog = null;

    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    public void showProgress(Context context, String message) {
        // Once built, the dialog keeps its first context and message, so later calls with a
        // different message do not change its text.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog.Builder(context)
                    .setTheme(R.style.ProgressDialogStyle)
                    .setMessage(message)
                    .build();
        }
        if (progressDialog != null) {
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
    }
}
