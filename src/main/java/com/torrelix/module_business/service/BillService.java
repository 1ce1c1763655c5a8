/*
 * Declares the five bill endpoints as Retrofit POST calls. Each call posts the whole parameter map
 * as the request body and returns an RxJava Observable of the typed response.
 */
package com.torrelix.module_business.service;

import com.torrelix.module_business.bean.BillDetail;
import com.torrelix.module_business.bean.DayBillInfo;
import com.torrelix.module_business.bean.HistoryBillListEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BillService {

    /**
     * These paths are relative, so they resolve against the Retrofit instance's base URL.
     */
    @POST("BuyAndSell/torrelix-riet-day-buy")
    Observable<DayBillInfo> fetchDayBuy(@Body Map<String, Object> params);

    @POST("BuyAndSell/torrelix-riet-day-sell")
    Observable<DayBillInfo> fetchDaySell(@Body Map<String, Object> params);

    @POST("BuyAndSell/torrelix-riet-monthSettle")
    Observable<HistoryBillListEntity> fetchMonthSettle(@Body Map<String, Object> params);

    @POST("BuyAndSell/torrelix-riet-monthSettleDeatil-Sell")
    Observable<BillDetail> fetchMonthSellDetail(@Body Map<String, Object> params);

    @POST("BuyAndSell/torrelix-riet-monthSettleDeatil-Buy")
    Observable<BillDetail> fetchMonthBuyDetail(@Body Map<String, Object> params);
}
