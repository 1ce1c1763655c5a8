/*
 * Builds request bodies for the bill endpoints and returns the BillService observables unchanged.
 * Each method starts from createParams, inherited from RequestParams, then adds energyStationId
 * and, where needed, inMonth, pageSize and pageNumber. One shared instance holds the Retrofit
 * service.
 */
package com.torrelix.module_business.service;

import com.torrelix.common.net.RetrofitClient;
import com.torrelix.common.net.params.RequestParams;
import com.torrelix.module_business.bean.BillDetail;
import com.torrelix.module_business.bean.DayBillInfo;
import com.torrelix.module_business.bean.HistoryBillListEntity;

import io.reactivex.Observable;

import java.util.Map;

public class BillRepository extends RequestParams {

    private BillService service;

    /**
     * The holder class loads only on the first getInstance call, so the instance and its Retrofit
     * service are created lazily and just once, with class loading making this thread-safe.
     */
    private static class SingletonHolder {
        private static final BillRepository INSTANCE = new BillRepository();
    }

    private BillRepository() {
        // RetrofitClient builds the BillService implementation from its annotations once, here.
        service = RetrofitClient.getInstance().create(BillService.class);
    }

    public static final BillRepository getInstance() {
        return BillRepository.SingletonHolder.INSTANCE;
    }

    /**
     * 买家日账单接口
     */
    public Observable<DayBillInfo> fetchDayBuyBills(String stationId) {
        Map<String, Object> params = createParams();
        params.put("energyStationId", stationId);
        return service.fetchDayBuy(params);
    }

    /**
     * 卖家日账单接口
     */
    public Observable<DayBillInfo> fetchDaySellBills(String stationId, int pageSize, int pageNumber) {
        Map<String, Object> params = createParams();
        params.put("energyStationId", stationId);
        // pageSize and pageNumber go into the body as boxed Integers; for example, page 2 of size
        // 20 adds pageSize 20 and pageNumber 2.
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        return service.fetchDaySell(params);
    }

    /**
     * 结算月列表
     */
    public Observable<HistoryBillListEntity> fetchHistoryBillList(String stationId, int pageSize, int pageNumber) {
        Map<String, Object> params = createParams();
        params.put("energyStationId", stationId);
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        return service.fetchMonthSettle(params);
    }

    /**
     * 月账单详情（买家）
     */
    public Observable<BillDetail> fetchBillDetail(String stationId, String inMonth) {
        Map<String, Object> params = createParams();
        params.put("energyStationId", stationId);
        // The month string goes into the body unchanged under the key inMonth, so its format is
        // set by the caller.
        params.put("inMonth", inMonth);
        return service.fetchMonthBuyDetail(params);
    }

    /**
     * 月账单详情（卖家）
     */
    public Observable<BillDetail> fetchBillDetailPaged(String stationId, String inMonth,
                                              int pageSize, int pageNumber) {
        Map<String, Object> params = createParams();
        params.put("energyStationId", stationId);
        params.put("inMonth", inMonth);
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        return service.fetchMonthSellDetail(params);
    }

}
