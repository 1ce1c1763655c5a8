package com.torrelix.module_business.service;

import com.torrelix.module_business.bean.BillDetail;
import com.torrelix.module_business.bean.DayBillInfo;
import com.torrelix.module_business.bean.HistoryBillListEntity;

import io.reactivex.k;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every endpoint takes a JSON body built by BillRepository rather than query parameters.
 */
public interface BillService {

    @POST("BuyAndSell/torrelix-riet-day-buy")
    k<DayBillInfo> fetchDayBuy(@Body Map<String, Object> params);

    @POST("BuyAndSell/torrelix-riet-day-sell")
    k<DayBillInfo> fetchDaySell(@Body Map<String, Object> params);

    @POST("BuyAndSell/torrelix-riet-monthSettle")
    k<HistoryBillListEntity> fetchMonthSettle(@Body Map<String, Object> params);

    /**
     * The path spelling must match the server exactly; correcting it would break the request.
     */
    @POST("BuyAndSell/torrelix-riet-monthSettleDeatil-Sell")
    k<BillDetail> fetchMonthSellDetail(@Body Map<String, Object> params);

    @POST("BuyAndSell/torrelix-riet-monthSettleDeatil-Buy")
    k<BillDetail> fetchMonthBuyDetail(@Body Map<String, Object> params);
}
