/*
 * The response type of the integrated-energy index call. It carries the shared BaseResponse fields
 * plus one IntegratedOperationData payload in data.
 */
package com.torrelix.operation.bean;

import com.torrelix.common.base.model.BaseResponse;

public class IntegratedEnergyOperationBean extends BaseResponse {
    private IntegratedOperationData data;

    public IntegratedOperationData getData() {
        return data;
    }

    public void setData(IntegratedOperationData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "IntegratedEnergyOperationBean{" +
                "data=" + data +
                '}';
    }
}
