/*
 * The response type of the photovoltaic work-condition call, which is requested per station and
 * date. It carries the BaseResponse fields plus one PhotovoltaicWorkConditionData payload.
 */
package com.torrelix.operation.bean;

import com.torrelix.common.base.model.BaseResponse;

public class PhotovoltaicWorkConditionBean extends BaseResponse {
    private PhotovoltaicWorkConditionData data;

    public PhotovoltaicWorkConditionData getData() {
        return data;
    }

    public void setData(PhotovoltaicWorkConditionData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PhotovoltaicWorkConditionBean{" +
                "data=" + data +
                '}';
    }
}
