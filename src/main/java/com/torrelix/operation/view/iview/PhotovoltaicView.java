/*
 * Two callbacks, implemented by PhotovoltaicPage, that receive the income, environment and plan
 * response and the work-condition response for one date.
 */
package com.torrelix.operation.view.iview;

import com.torrelix.common.base.view.BaseView;
import com.torrelix.operation.bean.PhotovoltaicEnvProBean;
import com.torrelix.operation.bean.PhotovoltaicWorkConditionBean;

/**
 * 光伏视图
 */
public interface PhotovoltaicView extends BaseView {

    void showEnvPro(PhotovoltaicEnvProBean bean);

    void showWorkCondition(PhotovoltaicWorkConditionBean bean);
}
