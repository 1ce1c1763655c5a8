/*
 * Issues two requests keyed by message id: one fetches a MessageInfoBean, and the other calls
 * changeMessageStatus and returns a MessageReadedBean. Both send a normal reply to handleSuccess
 * and a server error to onResponse, so one ResponseCallback can serve either.
 */
package com.torrelix.message.model;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.net.BaseObserver;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.message.api.MessageRepository;
import com.torrelix.message.bean.MessageInfoBean;
import com.torrelix.message.bean.MessageReadedBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Message requests run on Schedulers.io() and deliver results on the main thread while the activity
 * is alive.
 */
public class MessageModel implements Model {

    public void getMessageInfo(String messageID, final BaseActivity activity, final ResponseCallback callback){
        MessageRepository.getInstance().getMessageInfo(messageID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new BaseObserver<MessageInfoBean>() {
                    @Override
                    public void onSuccess(MessageInfoBean value) {
                        callback.handleSuccess(value);
                    }

                    @Override
                    public void showServerError(MessageInfoBean value) {
                        // Without a super call, BaseObserver's default server-error handling does
                        // not run; the callback gets the error bean instead.
                        callback.onResponse(value);
                    }
                });
    }

    /**
     * Delegates to changeMessageStatus with only the id. No status value is passed here, so the
     * repository decides the resulting status.
     */
    public void markMessageRead(String messageID,final BaseActivity activity, final ResponseCallback callback){
        MessageRepository.getInstance().changeMessageStatus(messageID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new BaseObserver<MessageReadedBean>() {
                    @Override
                    public void onSuccess(MessageReadedBean value) {
                        callback.handleSuccess(value);
                    }

                    @Override
                    public void showServerError(MessageReadedBean value) {
                       // As with getMessageInfo, server errors skip BaseObserver's handling and go
                       // straight to onResponse.
                       callback.onResponse(value);
                    }
                });
    }
}
