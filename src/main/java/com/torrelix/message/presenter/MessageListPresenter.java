/*
 * Loads one page of messages through a MessageListModel. On success it pushes that page's items
 * and the total page count to the MessageListView.
 */
package com.torrelix.message.presenter;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.BaseResponse;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.base.presenter.BasePresenter;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.message.bean.MessageListBean;
import com.torrelix.message.model.MessageListModel;
import com.torrelix.message.view.iview.MessageListView;

public class MessageListPresenter extends BasePresenter {

    /**
     * createModel delegates here, so the model the presenter casts below is a MessageListModel
     * unless a subclass overrides this.
     */
    protected MessageListModel createListModel() {
        return new MessageListModel();
    }

    /**
     * pageSize, pageNo and token go to the model as given; MessageActivity supplies its pageSize
     * of 20, its current pageNo and the stored token.
     */
    public void loadList(int pageSize, int pageNo, String token, BaseActivity context) {

        ((MessageListModel) model).getMessageList(pageSize, pageNo, token, context, new ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {

            }

            @Override
            public void handleSuccess(BaseResponse response) {
                // A success response is expected to carry a data payload, since getData() is
                // dereferenced twice without a check.
                MessageListBean bean = (MessageListBean) response;
                ((MessageListView) view).setListData(bean.getData().getMessageList());
                ((MessageListView) view).setPageCount(bean.getData().getPageTotals());
            }
        });
    }

    @Override
    protected Model createModel() {
        return createListModel();
    }
}
