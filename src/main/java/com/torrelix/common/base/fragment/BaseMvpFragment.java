/*
 * Gives BaseTitleFragment the same presenter wiring as the MVP activity: initView, which that
 * class calls from onActivityCreated, creates and attaches the presenter, onResume attaches it
 * again, and onDestroy detaches it.
 */
package com.torrelix.common.base.fragment;

import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.base.view.BaseView;

public abstract class BaseMvpFragment<P extends BasePresenter, V extends BaseView>
        extends BaseTitleFragment {
    protected P presenter;

    /**
     * get the presenter
     */
    protected abstract P getBasePresenter();

    @Override
    protected void initView() {
        presenter = getBasePresenter();
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if the fragment is destroyed before initView ran.
        if(presenter != null){
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView((V)this);
    }
}
