package com.torrelix.common.net;

import com.torrelix.common.base.model.BaseResponse;

/**
 * Response各种结果的回调
 *
 * @param <R> 泛型
 */
public interface ResponseCallback<R extends BaseResponse> {
    /**
     * 网络请求成功并且数据正常的回调方法
     *
     * @param response 数据
     */
    void handleSuccess(R response);

    /**
     * 所有结果的回调，不管后台给的数据是成功还是失败
     *
     * @param response 结果
     */
    default void onResponse(BaseResponse response) {
    }

    /**
     * 请求失败的回调，请求失败的情况，如：网络不给力，连接超时等
     *
     * @param throwable 结果
     */
    default void onFailure(Throwable throwable) {
    }
}
