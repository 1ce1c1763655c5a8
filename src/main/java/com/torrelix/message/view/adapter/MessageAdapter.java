/*
 * Fills each message row from a MessageListInfo: the title and time texts, an icon shown only when
 * isRead is 0, and a child click on item_content.
 */
package com.torrelix.message.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fangneng.module_message.R;
import com.torrelix.message.bean.MessageListInfo;

public class MessageAdapter extends BaseQuickAdapter {


    public MessageAdapter() {
        super(R.layout.layout_message_item);
    }

    protected void bindItem(BaseViewHolder helper, MessageListInfo item) {
        helper.setText(R.id.message_info_text, item.getTitle())
                .setText(R.id.message_date_text, item.getTime())
                .setVisible(R.id.tmp_message_item_icon, item.isRead() == 0)
                .addOnClickListener(R.id.item_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items arrive as Object, so every list element must be a MessageListInfo or this cast
        // throws.
        bindItem(helper, (MessageListInfo) item);
    }
}
