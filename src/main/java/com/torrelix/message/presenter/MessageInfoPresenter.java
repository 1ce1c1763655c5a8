/*
 * Drives the message detail screen through a MessageModel. loadInfo and markRead each start one
 * model request. On success, each casts the BaseResponse to its own bean and hands it to the
 * MessageInfoView: the detail goes to showInfo, and the read result goes to showReadStatus.
 */
package com.torrelix.message.presenter;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.message.bean.MessageInfoBean;
import com.torrelix.message.bean.MessageReadedBean;
import com.torrelix.message.model.MessageModel;
import com.torrelix.message.view.iview.MessageInfoView;

public class MessageInfoPresenter extends BasePresenter {
    /**
     * createModel delegates here, so a subclass can override this to supply a different
     * MessageModel.
     */
    protected MessageModel createMessageModel() {
        return new MessageModel();
    }

    /**
     * The context is passed through to the model unchanged; this presenter does nothing with it.
     */
    public void loadInfo(String messageId, BaseActivity context) {
        ((MessageModel) model).getMessageInfo(messageId, context, new ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {

            }

            @Override
            public void handleSuccess(BaseResponse response) {
                // The cast assumes getMessageInfo answers with a MessageInfoBean; any other
                // subtype would throw ClassCastException here.
                MessageInfoBean bean = (MessageInfoBean) response;
                ((MessageInfoView) view).showInfo(bean);
            }
        });
    }

    @Override
    protected Model createModel() {
        return createMessageModel();
    }

    /**
     * Same shape as loadInfo, but it sends the status change and reports through showReadStatus.
     */
    public void markRead(String messageId, BaseActivity activity) {
        ((MessageModel) model).markMessageRead(messageId, activity, new ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {

            }

            @Override
            public void handleSuccess(BaseResponse response) {
                MessageReadedBean bean = (MessageReadedBean) response;
                ((MessageInfoView) view).showReadStatus(bean);
            }
        });
    }
}
