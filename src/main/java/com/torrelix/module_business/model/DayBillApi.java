/*
 * Contract for loading a station's day bills, one call paged and one unpaged, tied to a title
 * fragment and reporting through a ResponseCallback.
 */
package com.torrelix.module_business.model;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.net.ResponseCallback;

public interface DayBillApi extends Model {

    /**
     * 日账单
     */
    void fetchDayBillsPaged(String stationId, int pageSize, int pageNumber, BaseTitleFragment fragment, ResponseCallback callback);

    /**
     * 日账单详情
     */
    void fetchDayBills(String stationId, BaseTitleFragment fragment, ResponseCallback callback);
}
