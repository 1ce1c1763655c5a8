/*
 * Implements the month bill detail requests by subscribing to BillRepository streams. The request
 * runs on the io scheduler, results come back on the Android main thread, and
 * compose(activity.bindToLifecycle()) ties the subscription to the activity's lifecycle. Each
 * BaseObserver override casts the BaseResponse to BillDetail and forwards it: success goes to
 * handleSuccess and server errors go to onResponse.
 */
package com.torrelix.module_business.model.impl;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.net.BaseObserver;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.module_business.model.BillDetailApi;
import com.torrelix.module_business.bean.BillDetail;
import com.torrelix.module_business.service.BillRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BillDetailModel implements BillDetailApi {

    @Override
    public void fetchMonthDetail(String stationId, String month, BaseActivity activity, final ResponseCallback callback) {
        // subscribeOn moves the call off the main thread and observeOn brings the callbacks back
        // to it, so the callback may touch views.
        BillRepository.getInstance().fetchBillDetail(stationId, month)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle())
                .subscribe(new BaseObserver() {
                    public void handleResult(BillDetail billDetail) {
                        callback.handleSuccess(billDetail);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResult((BillDetail) response);
                    }

                    // A server error still carries a BillDetail. It goes to onResponse rather than
                    // handleSuccess so the caller can tell the two outcomes apart.
                    public void handleServerError(BillDetail billDetail) {
                        callback.onResponse(billDetail);
                    }

                    @Override
                    public void showServerError(BaseResponse response) {
                        handleServerError((BillDetail) response);
                    }
                });

    }

    @Override
    public void fetchMonthDetailPaged(String stationId, String month, int pageSize, int pageNumber, BaseActivity activity, final ResponseCallback callback) {
        // Same pipeline as fetchMonthDetail, except the paged repository call adds pageSize and
        // pageNumber to the request.
        BillRepository.getInstance().fetchBillDetailPaged(stationId, month, pageSize, pageNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle())
                .subscribe(new BaseObserver() {
                    public void handleResult(BillDetail billDetail) {
                        callback.handleSuccess(billDetail);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleResult((BillDetail) response);
                    }

                    public void handleServerError(BillDetail billDetail) {
                        callback.onResponse(billDetail);
                    }

                    @Override
                    public void showServerError(BaseResponse response) {
                        handleServerError((BillDetail) response);
                    }

                    // Stream errors keep the base handling through super.onError, then reach the
                    // caller through onFailure with the throwable.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e);
                    }
                });
    }
}
