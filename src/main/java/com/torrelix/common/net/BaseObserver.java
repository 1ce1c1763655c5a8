/*
 * An RxJava Observer for requests returning BaseResponse that turns every outcome into a callback
 * or a toast. onSubscribe shows a progress dialog only when showLoading is true. onNext passes the
 * response to handleResult, which dismisses the dialog and then branches on isSuccess, a "401"
 * code or other failure. onError dismisses the dialog, logs the error and maps the exception type
 * to a toast. Subclasses implement onSuccess and may override showServerError.
 */
package com.torrelix.common.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.R;
import com.torrelix.common.base.AppManager;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.util.LogUtils;
import com.torrelix.common.util.ProgressDialogHelper;
import com.torrelix.common.util.ToastUtils;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class BaseObserver<T extends BaseResponse>
        implements Observer<T> {
    private Context context;
    private ProgressDialogHelper loadingDialog;
    private boolean showLoading = false;

    private boolean hasLoaded = false;

    /**
     * These categories are used only to pick the toast string in showError.
     */
    public enum ExceptionReason {
        /**
         * 解析服务器返回内容解析错误
         */
        PARSE_ERROR,

        BAD_NETWORK,

        /**
         * 网络不给力
         */
        CONNECT_ERROR,

        /**
         * 链接超时
         */
        CONNECT_TIMEOUT,

        /**
         * 未知错误
         */
        UNKNOWN_ERROR
    }


    /**
     * 有网并且解析正常
     *
     * @param response response
     */
    public abstract void onSuccess(T response);

    /**
     * Toasts use Toast.LENGTH_SHORT; unmatched reasons fall to the unknown-error message.
     */
    private void showError(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.showToast(R.string.connect_error, Toast.LENGTH_SHORT);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.showToast(R.string.connect_timeout, Toast.LENGTH_SHORT);
                break;
            case BAD_NETWORK:
                ToastUtils.showToast(R.string.bad_network, Toast.LENGTH_SHORT);
                break;
            case PARSE_ERROR:
                ToastUtils.showToast(R.string.parse_error, Toast.LENGTH_SHORT);
                break;
            default:
                ToastUtils.showToast(R.string.unknown_error, Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is not stored, so this observer cannot cancel the request itself.
        showLoadingIfNeeded();
    }

    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    private void showLoadingIfNeeded() {
        if (showLoading) {
            showLoading();
        }
    }

    private void hideLoading() {
        dismissLoading();
    }

    /**
     * Each call creates a new helper and replaces the stored reference. The message text is fixed.
     */
    private void showLoading() {
        loadingDialog = new ProgressDialogHelper();
        loadingDialog.showProgress(context, "Loading...");
    }

    private void dismissLoading() {
        // When no dialog was ever shown, this reference is null and dismissal is skipped.
        if (loadingDialog != null) {
            loadingDialog.dismissProgress();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The message is logged before the type checks, so every error is logged whatever toast
        // follows.
        LogUtils.logError("Retrofit", throwable.getMessage());
        hideLoading();
        // The checks run in order and the first match wins. For example, a SocketTimeoutException
        // is an InterruptedIOException, so it produces the timeout toast.
        if (throwable instanceof HttpException) {
            showError(ExceptionReason.BAD_NETWORK);
        } else if (throwable instanceof ConnectException
                || throwable instanceof UnknownHostException) {
            showError(ExceptionReason.CONNECT_ERROR);
        } else if (throwable instanceof InterruptedIOException) {
            showError(ExceptionReason.CONNECT_TIMEOUT);
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // Gson, org.json and java.text parse failures all share one toast.
            showError(ExceptionReason.PARSE_ERROR);//均视为解析错误
        } else {
            showError(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    /**
     * Nothing runs here, because the dialog is already dismissed in handleResult or onError.
     */
    @Override
    public void onComplete() {

    }

    /**
     * 处理返回对象主方法
     *
     * @param response response response
     */
    public void handleResult(T response) {
        // Dismissing first closes the dialog on every branch, even when a callback below throws.
        hideLoading();

        //校验是否成功拿到数据
        if (response.isSuccess()) {
            // Exceptions from the subclass's onSuccess are printed and swallowed, so they never
            // reach onError or show a toast.
            try {
                onSuccess(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("401".equals(response.getCode())) {
            //未登录时跳转登录界面
            ARouter.getInstance().build("/login/activity/home").navigation();
            // Reached when the code equals the string "401", so a null code falls to the failure
            // branch. The login route is requested before logout, and neither onSuccess nor
            // showServerError runs.
            AppManager.getInstance().logout();
        } else {//失败
            // Exceptions thrown by an overriding showServerError are swallowed in the same way.
            try {
                showServerError(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果有网络，但业务错误，默认是先 弹出Toast提示msg，如果想自己处理，override 执行super.showServerError()
     *
     * @param response response
     */
    public void showServerError(T response) {
        String msg = response.getMsg();
        // isEmpty treats null and "" alike, so a missing message falls back to the generic string
        // resource.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(R.string.response_return_error);
        } else {
            ToastUtils.showToast(msg);
        }
    }
}
