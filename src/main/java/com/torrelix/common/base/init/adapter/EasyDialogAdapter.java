/*
 * Shows Site rows in a dialog list and highlights the row whose container id equals the id given
 * to setSelectedId. convert casts each raw item to Site, and bindSite sets the marker image, the
 * text colour and the container name. The selected id is read at bind time, so rows already on
 * screen change only when they are bound again.
 */
package com.torrelix.common.base.init.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.common.R;
import com.torrelix.common.bean.Site;

import java.util.List;

public class EasyDialogAdapter extends BaseQuickAdapter{


    private String selectedId;

    public EasyDialogAdapter(List data) {
        super(R.layout.item_notice_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSite(helper, (Site) item);
    }

    protected void bindSite(BaseViewHolder helper, Site site) {

        // equals(null) is false, so until an id is set every row gets the unselected style.
        if (site.getContainerId().equals(selectedId)) {
            helper.setVisible(R.id.iv_name_item_notice_dialog,true);
            helper.setTextColor(R.id.tv_name_item_notice_dialog, Color.parseColor("#1B82D2"));
        } else {
            helper.setTextColor(R.id.tv_name_item_notice_dialog, Color.parseColor("#333333"));
            helper.setVisible(R.id.iv_name_item_notice_dialog,false);
        }
        helper.setText(R.id.tv_name_item_notice_dialog, site.getContainerName());
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
}
