/*
 * Loads the container list at start-up and caches it. createModel runs from the base constructor
 * and supplies an InitModel, which loadSites casts the shared model field back to. On success the
 * result is read as a list of Site, turned into JSON and saved in shared preferences under the key
 * "site".
 */
package com.torrelix.common.base.init.presenter;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.init.model.InitModel;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.base.model.ListPresenter;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.bean.Site;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.common.util.SharedPrefsUtils;

public class InitPresenter extends BasePresenter {

    @Override
    protected Model createModel() {
        return createInitModel();
    }

    protected InitModel createInitModel() {
        return new InitModel();
    }



    /**
     * 加载容器
     */
    public void loadSites(BaseActivity activity) {
        ((InitModel) model).requestSites(activity, new ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {
            }

            @Override
            public void handleSuccess(BaseResponse result) {
                // The unchecked cast requires the response object to be a ListPresenter of Site.
                SharedPrefsUtils.putString("site", Site.listToString(((ListPresenter<Site>) result).getData()));
            }
        });
    }
}
