/*
 * Base presenter that builds its model when constructed and holds the attached view. createModel
 * is called from the constructor, before any subclass field initializers run, so implementations
 * must not depend on subclass fields.
 */
package com.torrelix.common.base.presenter;

import com.torrelix.common.base.model.Model;
import com.torrelix.common.base.view.BaseView;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView, M extends Model> {
    protected WeakReference<V> viewRef;    //持有视图层弱引用

    protected V view;  //绑定的视图层接口
    protected M model; //绑定的数据仓库model，组装数据后传递给Presenter

    public BasePresenter() {
        model = createModel();
    }

    public  void attachView(V view) {
        this.view = view;
        viewRef = new WeakReference<>(this.view);
    }

    abstract protected M createModel();

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
