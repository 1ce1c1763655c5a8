/*
 * Callbacks for the daily bill screen: two ways to show a DayBillInfo, plus a load-error signal.
 */
package com.torrelix.module_business.view.contract;

import com.torrelix.common.base.view.BaseView;
import com.torrelix.module_business.bean.DayBillInfo;

/**
 * 日账单视图
 */
public interface DayBillView extends BaseView {

    void showDayBillInfo(DayBillInfo info);

    void showDayBillPage(DayBillInfo info);

    void showLoadError();
}
