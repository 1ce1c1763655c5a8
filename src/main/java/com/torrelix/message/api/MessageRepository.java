/*
 * Builds request bodies for the three message endpoints and hands them to one MessageApi proxy,
 * which RetrofitClient creates when the repository is constructed. Each public method starts from
 * the map that createParams returns, adds its own keys, and returns the Observable from the
 * matching MessageApi call.
 */
package com.torrelix.message.api;

import com.torrelix.common.net.RetrofitClient;
import com.torrelix.common.net.params.RequestParams;
import com.torrelix.message.bean.MessageInfoBean;
import com.torrelix.message.bean.MessageListBean;
import com.torrelix.message.bean.MessageReadedBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 消息仓库
 */

public class MessageRepository extends RequestParams {
    private MessageApi apiService;

    /**
     * Private, so the only instance is the one built by InstanceHolder.
     */
    private MessageRepository() {
        apiService = RetrofitClient.getInstance().create(MessageApi.class);
    }

    public static final MessageRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once, when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static final MessageRepository INSTANCE = new MessageRepository();
    }

    /**
     * Example: getMessageList(20, 1, token) posts the base params plus pageSize=20, pageNo=1 and
     * the token to message/torrelix-riet-list.
     */
    public Observable<MessageListBean> getMessageList(int pageSize , int pageNo,String token) {
        Map<String, Object> params = createParams();

        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("token", token);
        return apiService.fetchMessageList(params);
    }

    public Observable<MessageInfoBean> getMessageInfo(String id) {
        Map<String, Object> params = createParams();
        params.put("id", id);
        return apiService.fetchMessageDetail(params);
    }

    public Observable<MessageReadedBean> changeMessageStatus(String id) {
        Map<String, Object> params = createParams();
        params.put("id", id);
        return apiService.changeMessageStatus(params);
    }

}
