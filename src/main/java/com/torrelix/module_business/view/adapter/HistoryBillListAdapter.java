/*
 * Binds history bill rows, one per month, into the item_history_bill layout, showing the month
 * label and the profit, expenditure and buy totals, each passed through DecimalUtils.format. The
 * library calls convert for every visible row, which forwards to bindBillItem.
 */
package com.torrelix.module_business.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fangneng.module_business.R;
import com.torrelix.common.util.DecimalUtils;
import com.torrelix.module_business.bean.HistoryBillItem;

public class HistoryBillListAdapter extends BaseQuickAdapter<HistoryBillItem,BaseViewHolder>{


    public HistoryBillListAdapter() {
        super(R.layout.item_history_bill);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HistoryBillItem historyBillItem) {
        bindBillItem(baseViewHolder, historyBillItem);
    }

    protected void bindBillItem(final BaseViewHolder holder, HistoryBillItem item) {

        // The row container is registered as a child click target, so taps on a month reach the
        // adapter's item child click listener with that row's position.
        holder.setText(R.id.tv_month_name_item_bill, item.getInMonth())
                .setText(R.id.tv_total_money_item_bill, DecimalUtils.format(item.getMonProfitTotal()))
                .setText(R.id.tv_add_money_item_bill, DecimalUtils.format(item.getMonExpenditureTotal()))
                .setText(R.id.tv_buy_money_item_bill, DecimalUtils.format(item.getMonBuyTotal()))
                .addOnClickListener(R.id.ll_item_bill);

    }
}
