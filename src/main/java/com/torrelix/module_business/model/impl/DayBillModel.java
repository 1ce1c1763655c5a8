/*
 * Runs the two day bill requests for a fragment: the paged call uses BillRepository's sell
 * endpoint and the unpaged call uses the buy endpoint. Each stream runs on io, returns on the main
 * thread and is bound to the fragment's lifecycle. A successful DayBillInfo goes to handleSuccess,
 * while both server errors and stream errors end in onFailure.
 */
package com.torrelix.module_business.model.impl;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.net.BaseObserver;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.module_business.model.DayBillApi;
import com.torrelix.module_business.bean.DayBillInfo;
import com.torrelix.module_business.service.BillRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DayBillModel implements DayBillApi {

    @Override
    public void fetchDayBillsPaged(String stationId, int pageSize, int pageNumber, BaseTitleFragment fragment, final ResponseCallback callback) {
        // The paged method calls fetchDaySellBills, which posts pageSize and pageNumber.
        BillRepository.getInstance().fetchDaySellBills(stationId, pageSize, pageNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle()).subscribe(new BaseObserver() {
            public void handleResult(DayBillInfo dayBillInfo) {
                callback.handleSuccess(dayBillInfo);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((DayBillInfo) response);
            }

            // BaseObserver's own server error handling runs first through super. The caller then
            // gets onFailure with a null throwable, so callers must treat null as a server-side
            // error.
            public void handleServerError(DayBillInfo dayBillInfo) {
                super.showServerError(dayBillInfo);
                callback.onFailure(null);
            }

            @Override
            public void showServerError(BaseResponse response) {
                handleServerError((DayBillInfo) response);
            }

            // The throwable goes straight to onFailure; unlike the server error path, super is not
            // called here.
            @Override
            public void onError(Throwable e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void fetchDayBills(String stationId, BaseTitleFragment fragment, final ResponseCallback callback) {
        // The unpaged method uses fetchDayBuyBills, which sends only the station id.
        BillRepository.getInstance().fetchDayBuyBills(stationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle()).subscribe(new BaseObserver() {
            public void handleResult(DayBillInfo dayBillInfo) {
                callback.handleSuccess(dayBillInfo);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((DayBillInfo) response);
            }

            public void handleServerError(DayBillInfo dayBillInfo) {
                super.showServerError(dayBillInfo);
                callback.onFailure(null);
            }

            @Override
            public void showServerError(BaseResponse response) {
                handleServerError((DayBillInfo) response);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e);
            }
        });
    }
}
