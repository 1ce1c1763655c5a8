/*
 * Loads one page of history bills for an activity. The repository stream runs on io, delivers on
 * the main thread and is bound to the activity's lifecycle, and the HistoryBillListEntity is
 * passed to handleSuccess.
 */
package com.torrelix.module_business.model.impl;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.net.BaseObserver;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.module_business.model.HistoryBillApi;
import com.torrelix.module_business.bean.HistoryBillListEntity;
import com.torrelix.module_business.service.BillRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryBillModel implements HistoryBillApi {

    @Override
    public void fetchHistoryBills(String stationId, int pageSize, int pageNumber, BaseActivity activity, final ResponseCallback callback) {
        BillRepository.getInstance().fetchHistoryBillList(stationId, pageSize, pageNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle()).subscribe(new BaseObserver() {
            public void handleResult(HistoryBillListEntity result) {
                callback.handleSuccess(result);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResult((HistoryBillListEntity) response);
            }

            // Stream errors reach the caller as onFailure with the throwable. showServerError is
            // not overridden here, so server errors stay with BaseObserver's own handling.
            @Override
            public void onError(Throwable e) {
                callback.onFailure(e);
            }
        });
    }
}
