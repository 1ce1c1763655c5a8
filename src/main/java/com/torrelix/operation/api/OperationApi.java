/*
 * Declares the four POST endpoints behind the operation screens: two for integrated energy (综合能源)
 * and two for photovoltaic (光伏) data. Each method takes a parameter map that Retrofit sends as the
 * request body. Each returns an Observable of the matching response bean. OperationRepository
 * builds those maps and calls these methods.
 */
package com.torrelix.operation.api;

import com.torrelix.operation.bean.IntegratedEnergyOperationBean;
import com.torrelix.operation.bean.IntegratedRunBean;
import com.torrelix.operation.bean.PhotovoltaicEnvProBean;
import com.torrelix.operation.bean.PhotovoltaicWorkConditionBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OperationApi {
    /**
     * ------------------------ 综合能源 ------------------------------
     **/

    @POST("integratedEnergy/torrelix-riet-index")
    Observable<IntegratedEnergyOperationBean> fetchIntegratedIndex(@Body Map<String, Object> params);

    /**
     * Takes the same map shape as the index call, plus the date entry that the repository adds.
     */
    @POST("integratedEnergy/torrelix-riet-operation")
    Observable<IntegratedRunBean> fetchIntegratedRun(@Body Map<String, Object> params);

    /**
     * ------------------------ 光伏 ------------------------------
     **/

    @POST("photovoltaic/torrelix-riet-photovoltaicIndex")
    Observable<PhotovoltaicEnvProBean> fetchPhotovoltaicEnv(@Body Map<String, Object> params);

    @POST("photovoltaic/torrelix-riet-photovoltaicWorkCondition")
    Observable<PhotovoltaicWorkConditionBean> fetchPhotovoltaicWorkCondition(@Body Map<String, Object> params);

}
