/*
 * Connects the login screen's LoginView to LoginModel. login shows progress, passes the
 * credentials to the model and hides progress in each callback, handing the user data to the view
 * or showing the error text as a toast. loginWithParams and loadSites do the same without
 * progress, and loadSites saves the site list before going home. The bind methods wire the inputs:
 * any text change re-checks both fields to set the clear icons and the login button, and the eye
 * icon switches the password between hidden and plain.
 */
package com.torrelix.login.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.base.model.ListPresenter;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.bean.Site;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.login.model.LoginModel;
import com.torrelix.login.model.bean.OperateUserInfo;
import com.torrelix.login.model.bean.UserInfo;
import com.torrelix.login.view.contract.LoginView;

import java.util.Map;

/**
 * 登录 Presenter：登录请求、加载场站和输入框的状态
 */
public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {

    @Override
    protected LoginModel createModel() {
        return new LoginModel();
    }

    public void login(String loginName, String password, String equipment, BaseActivity activity) {
        view.showProgress();
        model.login(loginName, password, equipment, activity, new ResponseCallback() {
            @Override
            public void handleSuccess(BaseResponse response) {
                view.hideProgress();
                // The cast matches OperateUserInfo, the type that LoginApi.login emits;
                // loginWithParams casts to UserInfo for the same reason.
                view.onLoginResult(((OperateUserInfo) response).getData());
            }

            @Override
            public void onResponse(BaseResponse response) {
                // Progress is hidden on this path too, so the spinner does not stay on screen.
                view.hideProgress();
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.hideProgress();
                view.showToast(throwable.getMessage());
            }
        });
    }

    public void loginWithParams(Map<String, Object> params, BaseActivity activity) {
        model.loginWithParams(params, activity, new ResponseCallback() {
            @Override
            public void handleSuccess(BaseResponse response) {
                view.onLoginResult(((UserInfo) response).getData());
            }
        });
    }

    /**
     * 加载场站，保存在 "site" 下后进入首页
     */
    public void loadSites(BaseActivity activity) {
        model.loadSites(activity, new ResponseCallback() {
            @Override
            public void handleSuccess(BaseResponse response) {
                // Saved before navigateHome, so the value is already stored when the home screen
                // opens.
                SharedPrefsUtils.putString("site", Site.listToString(((ListPresenter<Site>) response).getData()));
                view.navigateHome();
            }
        });
    }

    /**
     * 两个输入框都不为空时登录按钮可用；有内容时显示删除图标
     */
    public void bindLoginInputs(final EditText phoneInput, final EditText passwordInput, Button loginBtn,
                                final ImageView deletePhone, final ImageView deletePassword) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateInputs(phoneInput, passwordInput, deletePhone, deletePassword);
            }
        };
        // One watcher serves both fields, since each change re-checks both of them.
        phoneInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);
        // Runs once right away, so the button and icons match any text already in the fields, such
        // as a prefilled phone number.
        updateInputs(phoneInput, passwordInput, deletePhone, deletePassword);
    }

    private void updateInputs(EditText phoneInput, EditText passwordInput, ImageView deletePhone, ImageView deletePassword) {
        // trim makes whitespace-only input count as empty; for example, "  " keeps the button
        // disabled.
        boolean hasPhone = phoneInput.getText().toString().trim().length() > 0;
        boolean hasPassword = passwordInput.getText().toString().trim().length() > 0;
        // INVISIBLE rather than GONE keeps the icons' space, so the layout does not shift.
        deletePhone.setVisibility(hasPhone ? View.VISIBLE : View.INVISIBLE);
        deletePassword.setVisibility(hasPassword ? View.VISIBLE : View.INVISIBLE);
        if (hasPhone && hasPassword) {
            view.enableLoginButton();
        } else {
            view.disableLoginButton();
        }
    }

    /**
     * 点击眼睛切换密码明文/密文
     */
    public void bindPasswordToggle(final ImageView eye, final EditText passwordInput) {
        // Starts masked, which matches the eye's initial unselected state.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eye's selected flag holds the toggle state: selected means the password is
                // shown as plain text.
                eye.setSelected(!eye.isSelected());
                passwordInput.setTransformationMethod(eye.isSelected()
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the switch.
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
    }
}
