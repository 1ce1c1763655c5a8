package com.torrelix.module_business.view.contract;

import com.torrelix.common.customview.RecyclerViewRAL.RecyclerViewLARView;
import com.torrelix.module_business.bean.HistoryBillItem;

/**
 * 历史账单视图
 */
public interface HistoryBillView extends RecyclerViewLARView<HistoryBillItem> {
}
