/*
 * Loads one month's bill detail for a station through a BillDetailApi model and pushes the result
 * into a BillDetailView. Each load passes an anonymous ResponseCallback that casts the response to
 * BillDetail and forwards parts of its data to the view. loadBillDetail feeds a paged list and a
 * page count. loadBillSummary feeds only the profit data.
 */
package com.torrelix.module_business.presenter;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.module_business.model.BillDetailApi;
import com.torrelix.module_business.model.impl.BillDetailModel;
import com.torrelix.module_business.bean.BillDetail;
import com.torrelix.module_business.view.contract.BillDetailView;

public class BillDetailPresenter extends BasePresenter {
    @Override
    protected Model createModel() {
        return  this.createBillDetailModel();
    }

    /**
     * createModel delegates to this factory, so a subclass can override it to supply another
     * BillDetailApi; the load methods read it back by casting this.model.
     */
    protected BillDetailApi createBillDetailModel() {
        return new BillDetailModel();
    }

    public void loadBillDetail(String stationId, String month, int pageSize, int pageIndex, BaseActivity activity) {
        ((BillDetailApi)this.model).fetchMonthDetailPaged(stationId, month, pageSize, pageIndex, activity, new ResponseCallback() {
            @Override
            public void handleSuccess(BaseResponse response) {
                // The cast throws ClassCastException if the model delivers any other response
                // type.
                BillDetail detail = (BillDetail) response;
                ((BillDetailView) BillDetailPresenter.this.view).setListData(detail.getData().getSellToEnergyInfoList());
                ((BillDetailView) BillDetailPresenter.this.view).setPageCount(detail.getData().getAllPage());
            }
                    // This override reports an error to the view exactly as onFailure does, so the
                    // view gets one error path for both callbacks.
                    @Override
                    public void onResponse(BaseResponse response) {
                        ((BillDetailView) BillDetailPresenter.this.view).onError();
            }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ((BillDetailView) BillDetailPresenter.this.view).onError();
            }
        });
    }

    public void loadBillSummary(String stationId, String month, BaseActivity activity) {
        ((BillDetailApi)this.model).fetchMonthDetail(stationId, month, activity, new ResponseCallback() {
            @Override
            public void handleSuccess(BaseResponse response) {
                BillDetail detail = (BillDetail)response;
                ((BillDetailView)BillDetailPresenter.this.view).updateProfit(detail.getData());
            }
                    @Override
                    public void onResponse(BaseResponse response) {
            }
        });
    }
}
