/*
 * Links a photovoltaic screen to its data source. createModel builds the model through
 * createPhotovoltaicModel, and each load method asks that model for data with a callback. On
 * success the callback casts the response to the expected bean and passes it to the view. The
 * model must implement PhotovoltaicContract and the view must implement PhotovoltaicView, or the
 * casts throw.
 */
package com.torrelix.operation.presenter2;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.operation.bean.PhotovoltaicEnvProBean;
import com.torrelix.operation.bean.PhotovoltaicWorkConditionBean;
import com.torrelix.operation.presenter.PhotovoltaicContract;
import com.torrelix.operation.view.iview.PhotovoltaicView;

public class PhotovoltaicPresenter extends BasePresenter{
    @Override
    protected Model createModel() {
        return createPhotovoltaicModel();
    }

    /**
     * Overridable factory whose result becomes model, so a subclass can supply a different
     * PhotovoltaicContract.
     */
    protected PhotovoltaicContract createPhotovoltaicModel() {
        // Fully qualified because the model class has the same simple name as this presenter.
        return new com.torrelix.operation.presenter.PhotovoltaicPresenter();
    }

    /**
     * Loads the environmental data for one station and shows it through showEnvPro.
     */
    public void loadEnvPro(String stationId, BaseTitleFragment loadingContext){
        ((PhotovoltaicContract)model).loadPhotovoltaicEnv(stationId, loadingContext, new ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {

            }

            @Override
            public void handleSuccess(BaseResponse response) {
                // The success response for this request must be a PhotovoltaicEnvProBean, or this
                // cast throws ClassCastException.
                PhotovoltaicEnvProBean bean = (PhotovoltaicEnvProBean) response;
                ((PhotovoltaicView)view).showEnvPro(bean);
            }
        });
    }

    /**
     * Same flow as loadEnvPro, with time forwarded to loadPhotovoltaicWorkCondition. The result
     * reaches showWorkCondition.
     */
    public void loadWorkCondition(String stationId, String time, BaseTitleFragment loadingContext){
        ((PhotovoltaicContract)model).loadPhotovoltaicWorkCondition(stationId, time, loadingContext, new ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {

            }

            @Override
            public void handleSuccess(BaseResponse response) {
                PhotovoltaicWorkConditionBean bean = (PhotovoltaicWorkConditionBean) response;
                ((PhotovoltaicView)view).showWorkCondition(bean);
            }
        });
    }
}
