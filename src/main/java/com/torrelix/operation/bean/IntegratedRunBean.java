/*
 * The response type of the integrated-energy run call. It carries the BaseResponse fields plus a
 * list of IntegratedRunData, one item per category.
 */
package com.torrelix.operation.bean;

import com.torrelix.common.base.model.BaseResponse;

import java.util.List;

public class IntegratedRunBean extends BaseResponse {
    private List<IntegratedRunData> data;

    public List<IntegratedRunData> getData() {
        return data;
    }

    public void setData(List<IntegratedRunData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "IntegratedRunBean{" +
                "data=" + data +
                '}';
    }
}
