/*
 * Contract for loading a station's bill detail for one month, either whole or page by page, with
 * results reported through a ResponseCallback. Implementations also receive the calling activity.
 */
package com.torrelix.module_business.model;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.net.ResponseCallback;

public interface BillDetailApi extends Model {

    /**
     * 获取账单月详情
     */
    void fetchMonthDetail(String stationId, String month, BaseActivity activity, ResponseCallback callback);

    /**
     * 获取月账单分页
     */
    void fetchMonthDetailPaged(String stationId, String month, int pageSize, int pageNumber, BaseActivity activity, ResponseCallback callback);

}
