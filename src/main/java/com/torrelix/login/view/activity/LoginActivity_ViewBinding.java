/*
 * Connects LoginActivity to its layout. The constructor finds each required view in source and
 * casts it into the matching field of target. For the login button and both clear icons it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind undoes this once:
 * it nulls the fields, detaches those three listeners and drops the target.
 */
package com.torrelix.login.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.login.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;
    /**
     * The three clickable views are kept here only so unbind can detach their listeners after the
     * target's fields are cleared.
     */
    private View viewDeleteInput;
    private View viewDeletePwdInput;
    private View viewLogin;

    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view, for the error
        // reported when the layout lacks it.
        view = Utils.findRequiredView(source, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv' and method 'onClick'");
        target.deletePwdInputIv = Utils.castView(view, R.id.iv_delete_pwd_input, "field 'deletePwdInputIv'", ImageView.class);
        viewDeletePwdInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_input, "field 'deleteInputIV' and method 'onClick'");
        target.deleteInputIV = Utils.castView(view, R.id.iv_delete_input, "field 'deleteInputIV'", ImageView.class);
        viewDeleteInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views get no listener, so no reference to them is stored.
        target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_forget_phone_input, "field 'mPhoneInput'", EditText.class);
        target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.et_password_input, "field 'mPasswordInput'", EditText.class);
        target.mForgetEye = Utils.findRequiredViewAsType(source, R.id.iv_forget_eye, "field 'mForgetEye'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deletePwdInputIv = null;
        target.deleteInputIV = null;
        target.mPhoneInput = null;
        target.mPasswordInput = null;
        target.mForgetEye = null;
        target.mLoginBtn = null;

        viewDeletePwdInput.setOnClickListener(null);
        viewDeletePwdInput = null;
        viewDeleteInput.setOnClickListener(null);
        viewDeleteInput = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;

        // Cleared last, so the null check above catches any later call.
        this.target = null;
    }
}
