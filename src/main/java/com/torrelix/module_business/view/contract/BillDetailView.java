/*
 * Callbacks for a bill-detail screen: the profit summary, a list of energy rows with the page
 * count, and an error signal.
 */
package com.torrelix.module_business.view.contract;

import com.torrelix.common.base.view.BaseView;
import com.torrelix.module_business.bean.BillDetail;
import com.torrelix.module_business.bean.BusinessEnergy;

import java.util.List;

/**
 * 账单明细视图
 */
public interface BillDetailView extends BaseView {

    void updateProfit(BillDetail billProfit);

    void setListData(List<BusinessEnergy> list);

    void setPageCount(int pageCount);

    void onError();
}
