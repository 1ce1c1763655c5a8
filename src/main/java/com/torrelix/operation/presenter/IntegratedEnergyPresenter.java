/*
 * Implements IntegratedEnergyContract by subscribing to the repository's Observables. Each request
 * runs on the IO scheduler, and its result is delivered on the Android main thread. The fragment's
 * bindToLifecycle() transformer is applied to the stream. A BaseObserver then routes the outcome:
 * successful responses go to callback.handleSuccess, and responses that BaseObserver treats as
 * server errors go to callback.onResponse.
 */
package com.torrelix.operation.presenter;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.net.BaseObserver;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.operation.api.OperationRepository;
import com.torrelix.operation.bean.IntegratedEnergyOperationBean;
import com.torrelix.operation.bean.IntegratedRunBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntegratedEnergyPresenter implements IntegratedEnergyContract {
    @Override
    public void loadIntegratedIndex(String stationId, BaseTitleFragment context, ResponseCallback callback) {
        // Subscribing here is what starts the request. The method returns nothing, so the callback
        // is the only way to receive the result.
        OperationRepository.getInstance().getIntegratedIndex(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(new BaseObserver<IntegratedEnergyOperationBean>() {
                    @Override
                    public void onSuccess(IntegratedEnergyOperationBean response) {
                        callback.handleSuccess(response);
                    }

                    // BaseObserver decides which responses count as server errors. This hook only
                    // forwards such responses.
                    @Override
                    public void showServerError(IntegratedEnergyOperationBean response) {
                        callback.onResponse(response);
                    }
                });
    }

    @Override
    public void loadIntegratedRun(String stationId, String date, BaseTitleFragment context, ResponseCallback callback) {
        // Uses the same pipeline as loadIntegratedIndex. The only difference is that date is
        // included in the request.
        OperationRepository.getInstance().getIntegratedRun(stationId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(new BaseObserver<IntegratedRunBean>() {
                    @Override
                    public void onSuccess(IntegratedRunBean response) {
                        callback.handleSuccess(response);
                    }

                    @Override
                    public void showServerError(IntegratedRunBean response) {
                        callback.onResponse(response);
                    }
                });
    }
}
