/*
 * Implements PhotovoltaicContract using the same pipeline as the integrated-energy presenter. It
 * fetches from the repository on the IO scheduler and observes on the Android main thread. It
 * binds the stream to the fragment through bindToLifecycle(). Finally it lets a BaseObserver send
 * successful responses to callback.handleSuccess and server-error responses to
 * callback.onResponse.
 */
package com.torrelix.operation.presenter;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.net.BaseObserver;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.operation.api.OperationRepository;
import com.torrelix.operation.bean.PhotovoltaicEnvProBean;
import com.torrelix.operation.bean.PhotovoltaicWorkConditionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhotovoltaicPresenter implements PhotovoltaicContract {
    @Override
    public void loadPhotovoltaicEnv(String stationId, BaseTitleFragment context, ResponseCallback callback) {
        // The request is sent only once the chain below is subscribed. No Disposable is kept, so
        // the lifecycle binding is what ends the stream early.
        OperationRepository.getInstance().getPhotovoltaicEnv(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(new BaseObserver<PhotovoltaicEnvProBean>() {
                    @Override
                    public void onSuccess(PhotovoltaicEnvProBean response) {
                        callback.handleSuccess(response);
                    }

                    // Which responses reach this hook is decided inside BaseObserver. Here the
                    // response is forwarded unchanged.
                    @Override
                    public void showServerError(PhotovoltaicEnvProBean response) {
                        callback.onResponse(response);
                    }
                });
    }

    @Override
    public void loadPhotovoltaicWorkCondition(String stationId, String date, BaseTitleFragment context, ResponseCallback callback) {
        // Same chain as loadPhotovoltaicEnv, with date passed through to the request map.
        OperationRepository.getInstance().getPhotovoltaicWorkCondition(stationId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(new BaseObserver<PhotovoltaicWorkConditionBean>() {
                    @Override
                    public void onSuccess(PhotovoltaicWorkConditionBean response) {
                        callback.handleSuccess(response);
                    }

                    @Override
                    public void showServerError(PhotovoltaicWorkConditionBean response) {
                        callback.onResponse(response);
                    }
                });
    }
}
