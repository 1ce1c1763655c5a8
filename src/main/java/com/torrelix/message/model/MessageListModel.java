/*
 * Subscribes to MessageRepository's message-list request off the main thread and delivers on the
 * main thread while the activity lives. It passes a MessageListBean to the callback: handleSuccess
 * for a normal reply, onResponse for a server error.
 */
package com.torrelix.message.model;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.net.BaseObserver;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.message.api.MessageRepository;
import com.torrelix.message.bean.MessageListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one page of messages for the user with the given token, with the paging values passed
 * through to the repository unchanged.
 */
public class MessageListModel implements Model {

    public void getMessageList(int pageSize, int pageNo, String token,
                                   final BaseActivity activity, final ResponseCallback callback) {
            MessageRepository.getInstance().getMessageList(pageSize,pageNo,token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new BaseObserver<MessageListBean>() {
                        @Override
                        public void onSuccess(MessageListBean value) {
                            callback.handleSuccess(value);
                        }

                        @Override
                        public void showServerError(MessageListBean value) {
                           // There is no super call here, so BaseObserver's own server-error
                           // handling is skipped and the callback alone receives the error bean.
                           callback.onResponse(value);
                        }
                    });
    }
}
