/*
 * Wraps OperationApi in a lazily created singleton and turns plain arguments into request maps.
 * Each getter starts from the map returned by the inherited createParams() and adds stationId. The
 * run and work-condition getters also add date. The getter then passes the map to the matching
 * service method and returns that Observable without subscribing, so the caller decides when the
 * request runs and on which threads.
 */
package com.torrelix.operation.api;

import com.torrelix.common.net.RetrofitClient;
import com.torrelix.common.net.params.RequestParams;
import com.torrelix.operation.bean.IntegratedEnergyOperationBean;
import com.torrelix.operation.bean.IntegratedRunBean;
import com.torrelix.operation.bean.PhotovoltaicEnvProBean;
import com.torrelix.operation.bean.PhotovoltaicWorkConditionBean;

import io.reactivex.Observable;

import java.util.Map;

public class OperationRepository extends RequestParams {
    /**
     * Created once in the constructor. Every getter goes through this single service instance.
     */
    private OperationApi service;

    private OperationRepository() {
        service = RetrofitClient.getInstance().create(OperationApi.class);
    }

    /**
     * The JVM runs this holder's static initializer once, on the first getInstance() call. The
     * repository and its Retrofit service are therefore built only when first needed, and only
     * once.
     */
    private static class InstanceHolder {
        private static final OperationRepository INSTANCE = new OperationRepository();
    }

    public final static OperationRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Only stationId is added. No date is sent for the index call.
     */
    public Observable<IntegratedEnergyOperationBean> getIntegratedIndex(String stationId) {
        Map<String, Object> map = createParams();
        map.put("stationId", stationId);
        return service.fetchIntegratedIndex(map);
    }

    public Observable<IntegratedRunBean> getIntegratedRun(String stationId, String date) {
        Map<String, Object> map = createParams();
        map.put("stationId", stationId);
        map.put("date", date);
        return service.fetchIntegratedRun(map);
    }

    public Observable<PhotovoltaicEnvProBean> getPhotovoltaicEnv(String stationId) {
        Map<String, Object> map = createParams();
        map.put("stationId", stationId);
        return service.fetchPhotovoltaicEnv(map);
    }

    /**
     * Same pattern as getIntegratedRun. stationId and date are passed through exactly as given,
     * with no formatting or checks.
     */
    public Observable<PhotovoltaicWorkConditionBean> getPhotovoltaicWorkCondition(String stationId, String date) {
        Map<String, Object> map = createParams();
        map.put("stationId", stationId);
        map.put("date", date);
        return service.fetchPhotovoltaicWorkCondition(map);
    }
}
