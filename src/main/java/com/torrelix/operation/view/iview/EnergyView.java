/*
 * Two callbacks through which the integrated-energy screen receives its operation figures and its
 * run information, each as a separate response.
 */
package com.torrelix.operation.view.iview;

import com.torrelix.common.base.view.BaseView;
import com.torrelix.operation.bean.IntegratedEnergyOperationBean;
import com.torrelix.operation.bean.IntegratedRunBean;

/**
 * 综合能源视图
 */
public interface EnergyView extends BaseView {

    void showEnergyOperation(IntegratedEnergyOperationBean data);

    void showRunInfo(IntegratedRunBean data);
}
