/*
 * Callbacks a paged list screen receives: rows for a page, a load failure and the total page
 * count.
 */
package com.torrelix.common.customview.RecyclerViewRAL;

import com.torrelix.common.base.view.BaseView;

import java.util.List;

public interface RecyclerViewLARView<T> extends BaseView {

    void setListData(List<T> data);

    void onError();

    void setPageCount(int pageCount);
}
