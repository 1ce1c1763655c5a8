/*
 * Binds the generic paged-list view contract to MessageListInfo items; it adds no methods.
 */
package com.torrelix.message.view.iview;

import com.torrelix.common.customview.RecyclerViewRAL.RecyclerViewLARView;
import com.torrelix.message.bean.MessageListInfo;

public interface MessageListView extends RecyclerViewLARView<MessageListInfo> {

}
