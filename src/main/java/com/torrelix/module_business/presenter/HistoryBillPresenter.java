/*
 * Requests a station's settled monthly bills one page at a time through a HistoryBillApi model and
 * pushes the rows and the total page count into a HistoryBillView. On success the response is cast
 * to HistoryBillListEntity, and on failure the view's onError is called.
 */
package com.torrelix.module_business.presenter;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.module_business.model.HistoryBillApi;
import com.torrelix.module_business.model.impl.HistoryBillModel;
import com.torrelix.module_business.bean.HistoryBillListEntity;
import com.torrelix.module_business.view.contract.HistoryBillView;

public class HistoryBillPresenter extends BasePresenter {
     @Override
     protected Model createModel() {
          return  this.createHistoryBillModel();
     }

    protected HistoryBillApi createHistoryBillModel() {
        return new HistoryBillModel();
    }

    public void loadHistoryBill(String stationId, int pageSize, int pageIndex, BaseActivity activity) {
        ((HistoryBillApi)this.model).fetchHistoryBills(stationId, pageSize, pageIndex, activity, new ResponseCallback() {
            @Override
            public void handleSuccess(BaseResponse response) {
                // The month list reaches the view before the page count, which comes from
                // getTotalPage; a response of any other type makes this cast throw.
                HistoryBillListEntity entity = (HistoryBillListEntity) response;
                ((HistoryBillView) HistoryBillPresenter.this.view).setListData(entity.getData().getEnergyStationSettleMonthList());
                ((HistoryBillView) HistoryBillPresenter.this.view).setPageCount(entity.getData().getTotalPage());
            }
                    @Override
                    public void onFailure(Throwable throwable) {
                        ((HistoryBillView) HistoryBillPresenter.this.view).onError();
            }
        });
    }
}
