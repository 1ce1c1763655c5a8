/*
 * Contract for loading a station's history bills one page at a time, with results sent to a
 * ResponseCallback.
 */
package com.torrelix.module_business.model;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.net.ResponseCallback;

public interface HistoryBillApi extends Model {

    void fetchHistoryBills(String stationId, int pageSize, int pageNumber, BaseActivity activity, ResponseCallback callback);
}
