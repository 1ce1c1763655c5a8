/*
 * Binds a flat list of sale lines, each BusinessEnergy being either a header row with fixed labels
 * or a data row with energy type, buyer company, price and monthly sale quantity and amount. The
 * library calls convert for every visible row, which forwards to bindEnergyView; the context given
 * to the constructor supplies the text colours, so it must be non-null.
 */
package com.torrelix.module_business.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fangneng.module_business.R;
import com.torrelix.common.util.DecimalUtils;
import com.torrelix.module_business.bean.BusinessEnergy;

public class BillDetailSellAdapter extends BaseQuickAdapter<BusinessEnergy,BaseViewHolder> {

    private Context context;

    /**
     * Protected, so instances come only from subclasses or code in the same package.
     */
    protected BillDetailSellAdapter(Context context) {
        super(R.layout.item_business_2);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BusinessEnergy businessEnergy) {
        bindEnergyView(baseViewHolder, businessEnergy);
    }


    protected void bindEnergyView(final BaseViewHolder holder, BusinessEnergy businessEnergy) {
        int color;
        // Header rows are always white and use the lighter grey text.
        if(businessEnergy.isTitle()){
            holder.setBackgroundRes(R.id.item_business, R.color.white);
            color = context.getResources().getColor(R.color.gray_888888);
            holder.setText(R.id.tv_type_item_business,"能源种类")
                    .setText(R.id.tv_company_name_item_business,"采购方")
                    .setText(R.id.tv_price_item_business,"价格(元)")
                    .setText(R.id.tv_count_item_business,"购买量")
                    .setText(R.id.tv_count_moeny_item_business,"金额(元)");
        } else {
            // Data rows are striped by adapter position: with a header at position 0, positions 1
            // and 3 are white and positions 2 and 4 are light grey.
            if (holder.getAdapterPosition() % 2 == 1) {
                holder.setBackgroundRes(R.id.item_business, R.color.white);
            } else {
                holder.setBackgroundRes(R.id.item_business, R.color.gray_FAFAFA);
            }

            color = context.getResources().getColor(R.color.gray_333333);

            // Company names of 6 or more characters are cut to the first 5. For example, an
            // 8-character name shows 5 characters; a missing name shows nothing.
            holder.setText(R.id.tv_type_item_business, businessEnergy.getEnergyTypeValue())
                    .setText(R.id.tv_company_name_item_business,businessEnergy.getSellToCompanyName() == null || businessEnergy.getSellToCompanyName().length() < 6 ? businessEnergy.getSellToCompanyName()
                            : businessEnergy.getSellToCompanyName().substring(0, 5))
                    .setText(R.id.tv_price_item_business, DecimalUtils.format(businessEnergy.getEnergyUnitPrice()))
                    .setText(R.id.tv_count_item_business, DecimalUtils.format(businessEnergy.getMonthSellCount()))
                    .setText(R.id.tv_count_moeny_item_business, DecimalUtils.format(businessEnergy.getMonthSellExpenditure()));

        }

        // The colour is set on every column after both branches, so a recycled view takes the
        // colour of its new row kind.
        holder.setTextColor(R.id.tv_type_item_business,color)
                .setTextColor(R.id.tv_price_item_business,color)
                .setTextColor(R.id.tv_company_name_item_business,color)
                .setTextColor(R.id.tv_count_item_business,color)
                .setTextColor(R.id.tv_count_moeny_item_business,color);

    }

}
