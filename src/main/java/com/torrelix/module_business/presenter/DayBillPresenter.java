/*
 * Fetches a site's day bill through a DayBillApi model and hands the decoded DayBillInfo data to a
 * DayBillView. loadDayBills sends the full result to showDayBillInfo, and loadDayBillsPaged sends
 * one page to showDayBillPage. In the fragment below, showDayBillInfo itself starts the paged
 * load, so a full load is followed by a page load. Both failure paths call showLoadError.
 */
package com.torrelix.module_business.presenter;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.module_business.model.DayBillApi;
import com.torrelix.module_business.model.impl.DayBillModel;
import com.torrelix.module_business.bean.DayBillInfo;
import com.torrelix.module_business.view.contract.DayBillView;

public class DayBillPresenter extends BasePresenter {
    @Override
    protected Model createModel() {
        return  this.createDayBillModel();
    }

    /**
     * createModel delegates to this factory; the load methods read the model back by casting
     * this.model to DayBillApi.
     */
    protected DayBillApi createDayBillModel() {
        return new DayBillModel();
    }

    /**
     * pageIndex is passed through unchanged, because the caller owns the counter and advances or
     * resets it before calling.
     */
    public void loadDayBillsPaged(String siteId, int pageSize, int pageIndex, BaseTitleFragment fragment) {
        ((DayBillApi)this.model).fetchDayBillsPaged(siteId, pageSize, pageIndex, fragment, new ResponseCallback() {
            @Override
            public void handleSuccess(BaseResponse response) {
                DayBillInfo info = (DayBillInfo)response;
                ((DayBillView)DayBillPresenter.this.view).showDayBillPage(info.getData());
            }

            @Override
            public void onFailure(Throwable throwable) {
                ((DayBillView)DayBillPresenter.this.view).showLoadError();
            }
        });
    }

    public void loadDayBills(String siteId, BaseTitleFragment fragment) {
        ((DayBillApi)this.model).fetchDayBills(siteId, fragment, new ResponseCallback() {
            @Override
            public void handleSuccess(BaseResponse response) {
                DayBillInfo info = (DayBillInfo)response;
                ((DayBillView)DayBillPresenter.this.view).showDayBillInfo(info.getData());
            }

            @Override
            public void onFailure(Throwable throwable) {
                ((DayBillView)DayBillPresenter.this.view).showLoadError();
            }
        });
    }
}
