/*
 * Links an energy screen to its data source. createModel builds the model through
 * createEnergyModel. Each load method passes the station id and the loading fragment to that
 * model, along with a callback that casts the success response and hands it to the view. Both load
 * methods need the model to be an IntegratedEnergyContract and the attached view to implement
 * EnergyView, or the casts throw.
 */
package com.torrelix.operation.presenter2;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.operation.bean.IntegratedEnergyOperationBean;
import com.torrelix.operation.bean.IntegratedRunBean;
import com.torrelix.operation.presenter.IntegratedEnergyContract;
import com.torrelix.operation.presenter.IntegratedEnergyPresenter;
import com.torrelix.operation.view.iview.EnergyView;

public class EnergyPresenter extends BasePresenter {

    @Override
    protected Model createModel() {
        return createEnergyModel();
    }

    /**
     * Overridable factory. createModel returns whatever this builds, so a subclass can supply
     * another IntegratedEnergyContract and both load methods will use it.
     */
    protected IntegratedEnergyContract createEnergyModel() {
        return new IntegratedEnergyPresenter();
    }

    public void loadEnergyInfo(String stationId, BaseTitleFragment loadingContext){
        ((IntegratedEnergyContract)model).loadIntegratedIndex(stationId, loadingContext, new ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {

            }

            @Override
            public void handleSuccess(BaseResponse response) {
                // The cast assumes the index request succeeds with an
                // IntegratedEnergyOperationBean; any other response type throws ClassCastException
                // here.
                IntegratedEnergyOperationBean bean = (IntegratedEnergyOperationBean) response;
                ((EnergyView)view).showEnergyOperation(bean);
            }
        });
    }
    /**
     * Follows the same flow as loadEnergyInfo, but also passes time through to loadIntegratedRun,
     * and the result goes to showRunInfo.
     */
    public void loadRunInfo(String stationId, String time, BaseTitleFragment loadingContext){
        ((IntegratedEnergyContract)model).loadIntegratedRun(stationId, time, loadingContext, new ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {

            }

            @Override
            public void handleSuccess(BaseResponse response) {
                // The run request's success response must be an IntegratedRunBean for this cast to
                // hold.
                IntegratedRunBean bean = (IntegratedRunBean) response;
                ((EnergyView)view).showRunInfo(bean);
            }
        });
    }

}
