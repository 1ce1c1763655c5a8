/*
 * Wires a presenter into the activity lifecycle: initView asks the subclass for its presenter and
 * attaches this activity as its view, onResume attaches it again, and onDestroy detaches it after
 * the base teardown.
 */
package com.torrelix.common.base.activity;

import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.base.view.BaseView;

public abstract class BaseMvpActivity<P extends BasePresenter, V extends BaseView>
        extends com.torrelix.common.base.activity.BaseActivity {
    protected P presenter;

    @Override
    protected void initView() {
        presenter = getBasePresenter();
        // The unchecked cast needs the concrete subclass to implement V.
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView((V)this);
    }

    /**
     * get the presenter
     */
    protected abstract P getBasePresenter();
}
