/*
 * The response type of the photovoltaic index call. It carries the BaseResponse fields plus one
 * PhotovoltaicEnvProData payload in data.
 */
package com.torrelix.operation.bean;

import com.torrelix.common.base.model.BaseResponse;

public class PhotovoltaicEnvProBean extends BaseResponse {
    private PhotovoltaicEnvProData data;

    public PhotovoltaicEnvProData getData() {
        return data;
    }

    public void setData(PhotovoltaicEnvProData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PhotovoltaicEnvProBean{" +
                "data=" + data +
                '}';
    }
}
