/*
 * Runs the login screen. It hands the phone and password fields to the presenter, builds a login
 * request on tap whose shape depends on AppConfig's package name, and stores the returned token
 * and user data through SharedPrefsUtils. The presenter reports back through the LoginView methods
 * for progress, button state, toasts and the result. The "com.torrelix.useenergy" path goes home
 * at once, while "com.torrelix.operate" first asks the presenter for the site list. The
 * "com.torrelix.operation" package sends no request and stores nothing.
 */
package com.torrelix.login.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.base.BaseApplication;
import com.torrelix.common.base.activity.BaseMvpActivity;
import com.torrelix.common.customview.dialog.ProgressDialog;
import com.torrelix.common.net.AppConfig;
import com.torrelix.common.util.InputUtils;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.common.util.ToastUtils;
import com.torrelix.login.R;
import com.torrelix.login.presenter.LoginPresenter;
import com.torrelix.login.model.bean.OperateUserInfo;
import com.torrelix.login.model.bean.UserInfo;
import com.torrelix.login.view.contract.LoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other modules can open the login screen by path
 * rather than by class.
 */
@Route(path = "/login/activity/home")
public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginView> implements LoginView {

    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.et_password_input)
    EditText mPasswordInput;
    @BindView(R.id.et_forget_phone_input)
    EditText mPhoneInput;
    @BindView(R.id.iv_delete_input)
    ImageView deleteInputIV;
    @BindView(R.id.iv_delete_pwd_input)
    ImageView deletePwdInputIv;
    @BindView(R.id.iv_forget_eye)
    ImageView mForgetEye;

    /**
     * A new dialog is created on every showProgress call; hideProgress and onDestroy dismiss it.
     */
    private ProgressDialog progressDialog;

    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * result must be a UserInfo for "com.torrelix.useenergy" and an OperateUserInfo for
     * "com.torrelix.operate", or the cast fails. Any other package name does nothing.
     */
    @Override
    public <E> void onLoginResult(final E result) {
        switch (AppConfig.getInstance().getPackageName()) {
            case "com.torrelix.useenergy":
                // help 登录成功后将用户 token、用户信息保存本地
                UserInfo userInfo = (UserInfo) result;
                SharedPrefsUtils.putString("token", userInfo.getToken());
                // The customer id is stored under the key string on this line. getCusInfo() must
                // be non-null here, or this line throws.
                SharedPrefsUtils.putString("6dafCCEc-DA57-82dF-7bbb-DF4957C7ffE3", userInfo.getCusInfo().getCusId());
                SharedPrefsUtils.putString("cusName", userInfo.getCusInfo().getCusName());
                navigateHome();
                break;
            case "com.torrelix.operate":
                OperateUserInfo operateUserInfo = (OperateUserInfo) result;
                SharedPrefsUtils.putString("token", operateUserInfo.getToken());
                SharedPrefsUtils.putString("entName", operateUserInfo.getEntName());
                SharedPrefsUtils.putString("realName", operateUserInfo.getRealName());
                // Unlike the other package, this path does not navigate here; what happens next
                // depends on the presenter's handling of the site list.
                presenter.loadSites(this);
                break;
            case "com.torrelix.operation":
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(this, R.style.loginProgressDialog);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void enableLoginButton() {
        mLoginBtn.setEnabled(true);
    }

    @Override
    public void disableLoginButton() {
        mLoginBtn.setEnabled(false);
    }

    @Override
    public void navigateHome() {
        // 首页
        ARouter.getInstance().build("/main/activity/home").navigation();
        // finish() removes the login screen, so going back from home does not return to it.
        finish();
    }

    @Override
    protected LoginPresenter getBasePresenter() {
        // Returns a new LoginPresenter on each call rather than a cached one.
        return createPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter.bindLoginInputs(mPhoneInput, mPasswordInput, mLoginBtn, deleteInputIV, deletePwdInputIv);
        presenter.bindPasswordToggle(mForgetEye, mPasswordInput);

    }

    @Override
    protected boolean needHeader() {
        return false;//设置false，隐藏标题栏
    }

    @OnClick({R.id.btn_login, R.id.iv_delete_input, R.id.iv_delete_pwd_input})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            // A tap logs in only when InputUtils.isIntervalPassed() returns true; otherwise it is
            // dropped without feedback.
            if (InputUtils.isIntervalPassed()) {
                // Both fields are read trimmed, so leading or trailing spaces never reach the
                // server.
                String phoneNum = InputUtils.getTrimmedText(mPhoneInput);
                String pwd = InputUtils.getTrimmedText(mPasswordInput);
                String equipment = BaseApplication.getInstance().getEquipment();
                switch (AppConfig.getInstance().getPackageName()) {
                    case "com.torrelix.useenergy":
                        // help 请求参数
                        Map<String, Object> params = new HashMap<>();
                        params.put("username", phoneNum);
                        params.put("password", pwd);
                        params.put("equipment", equipment);
                        // For example, username "u1" and password "p1" give a map of four entries:
                        // username "u1", password "p1", the device's equipment value, and
                        // equipType "android".
                        params.put("equipType", "android");
                        // help 网络请求登录
                        presenter.loginWithParams(params, this);
                        break;
                    case "com.torrelix.operate":
                        presenter.login(phoneNum, pwd, equipment, this);
                        break;
                    case "com.torrelix.operation":
                        break;
                }
            }
        } else if (view.getId() == R.id.iv_delete_input) {
            mPhoneInput.setText("");
        } else if (view.getId() == R.id.iv_delete_pwd_input) {
            mPasswordInput.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen that closes before showProgress has ever run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
