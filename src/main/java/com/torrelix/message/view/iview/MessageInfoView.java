/*
 * Callbacks through which MessageInfoPresenter delivers the loaded detail and the mark-as-read
 * result to the screen.
 */
package com.torrelix.message.view.iview;

import com.torrelix.common.base.view.BaseView;
import com.torrelix.message.bean.MessageInfoBean;
import com.torrelix.message.bean.MessageReadedBean;

public interface MessageInfoView extends BaseView{
    void showInfo(MessageInfoBean bean);

    void showReadStatus(MessageReadedBean bean);
}
