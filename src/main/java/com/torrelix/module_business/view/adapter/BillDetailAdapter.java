/*
 * Binds the rows of a bill detail list, where each entry is either a section heading (view type 0)
 * or an energy line (view type 2) showing type, price, quantity and amount columns. The
 * constructor maps each view type to its layout, and the library calls convert for every visible
 * row, which forwards to bindItemView to choose the binding by view type. Energy lines show
 * monthly purchase or sale figures, chosen by isBuy, and a row flagged by isTitle renders as a
 * grey column header instead of data. Energy rows read the context passed to the two-argument
 * constructor.
 */
package com.torrelix.module_business.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fangneng.module_business.R;
import com.torrelix.common.util.DecimalUtils;
import com.torrelix.module_business.bean.BusinessEnergy;
import com.torrelix.module_business.bean.BusinessLevel0;

import java.util.List;

/**
 * 账单详情列表的适配器
 */

public class BillDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * Set only by the two-argument constructor and used to resolve text colours, so it must be
     * non-null before any type 2 row binds.
     */
    private Context context;

    /**
     * Every entry's item type must be 0 or 2, the only view types registered here.
     */
    public BillDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_level_0);
        addItemType(2, R.layout.item_business_2);
    }

    public BillDetailAdapter(List<MultiItemEntity> data, Context context) {
        this(data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        bindItemView(baseViewHolder, multiItemEntity);
    }

    /**
     * The cast is chosen from the row's view type, not the entry's class, so an entry whose item
     * type disagrees with its class fails with a ClassCastException.
     */
    protected void bindItemView(final BaseViewHolder holder, MultiItemEntity item) {
        int color ;
        switch (holder.getItemViewType()) {
            case 0:
                BusinessLevel0 level0 = (BusinessLevel0) item;
                holder.setText(R.id.tv_name_level_0, level0.title);
                // setVisible switches between visible and invisible, so the background view keeps
                // its space on heading rows.
                holder.setVisible(R.id.v_add_bg, true);
                break;
            case 2:
                BusinessEnergy businessEnergy = (BusinessEnergy) item;
                // isWrite picks white over light grey, so the caller decides the striping rather
                // than the row position.
                if (businessEnergy.isWrite()) {
                    holder.setBackgroundRes(R.id.item_business, R.color.white);
                } else {
                    holder.setBackgroundRes(R.id.item_business, R.color.gray_FAFAFA);
                }

                // setGone with false removes the view, so purchase rows drop the company column
                // and sale rows show it for the counterpart's name.
                if (businessEnergy.isBuy()) {
                    holder.setGone(R.id.tv_company_name_item_business,false);
                } else {
                    holder.setGone(R.id.tv_company_name_item_business,true);
                }

                // Header rows use the lighter grey text and fixed labels; the quantity and amount
                // labels follow isBuy, so they name either purchase or sale figures.
                if(businessEnergy.isTitle()){
                    color = context.getResources().getColor(R.color.gray_888888);
                    holder.setText(R.id.tv_type_item_business,"能源种类")
                            .setText(R.id.tv_company_name_item_business,"采购方")
                            .setText(R.id.tv_price_item_business,"价格(元)");
                    if (businessEnergy.isBuy()) {
                        holder.setText(R.id.tv_count_item_business,"采购量")
                                .setText(R.id.tv_count_moeny_item_business,"采购金额(元)");
                    } else {
                        holder.setText(R.id.tv_count_item_business,"销售量")
                                .setText(R.id.tv_count_moeny_item_business,"销售金额(元)");
                    }
                } else{
                    // Data rows use the darker grey; purchase rows read the monthly buy count and
                    // expenditure, sale rows the monthly sell count and expenditure.
                    color = context.getResources().getColor(R.color.gray_333333);
                    if (businessEnergy.isBuy()) {
                        holder.setText(R.id.tv_type_item_business,businessEnergy.getEnergyTypeValue())
                                .setText(R.id.tv_price_item_business,DecimalUtils.format(businessEnergy.getEnergyUnitPrice()))
                                .setText(R.id.tv_count_item_business, DecimalUtils.format(businessEnergy.getMonthBuyCount()))
                                .setText(R.id.tv_count_moeny_item_business,DecimalUtils.format(businessEnergy.getMonthBuyExpenditure()));
                    } else {
                        // Names of six characters or more are cut to five, so a seven-character
                        // name shows its first five; a null name skips the call and leaves the
                        // view's current text in place.
                        if (businessEnergy.getSellToCompanyName() != null)
                            holder.setText(R.id.tv_company_name_item_business, businessEnergy.getSellToCompanyName().length() < 6 ? businessEnergy.getSellToCompanyName()
                                    : businessEnergy.getSellToCompanyName().substring(0, 5));
                        holder.setText(R.id.tv_type_item_business,businessEnergy.getEnergyTypeValue())
                                .setText(R.id.tv_price_item_business, DecimalUtils.format(businessEnergy.getEnergyUnitPrice()))
                                .setText(R.id.tv_count_item_business,DecimalUtils.format(businessEnergy.getMonthSellCount()))
                                .setText(R.id.tv_count_moeny_item_business,DecimalUtils.format(businessEnergy.getMonthSellExpenditure()));
                    }
                }

                // The colour is applied to all five columns after both branches, so a recycled
                // view takes the colour of its new row kind.
                holder.setTextColor(R.id.tv_type_item_business,color)
                        .setTextColor(R.id.tv_company_name_item_business,color)
                        .setTextColor(R.id.tv_price_item_business,color)
                        .setTextColor(R.id.tv_count_item_business,color)
                        .setTextColor(R.id.tv_count_moeny_item_business,color);
                break;
            default:
                break;
        }
    }
}
