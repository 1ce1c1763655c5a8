package com.torrelix.message.api;

import com.torrelix.message.bean.MessageInfoBean;
import com.torrelix.message.bean.MessageListBean;
import com.torrelix.message.bean.MessageReadedBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 消息api接口
 */

public interface MessageApi {
    //消息列表
    @POST("message/torrelix-riet-list")
    Observable<MessageListBean> fetchMessageList(@Body Map<String, Object> params);
    //消息详情
    @POST("message/torrelix-riet-detail")
    Observable<MessageInfoBean> fetchMessageDetail(@Body Map<String, Object> params);
    //更改消息为已读
    @POST("message/torrelix-riet-changeStatus")
    Observable<MessageReadedBean> changeMessageStatus(@Body Map<String, Object> params);
}
