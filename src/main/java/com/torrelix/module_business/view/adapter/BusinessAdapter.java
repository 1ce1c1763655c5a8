/*
 * Binds a mixed business list of five row kinds: bold section headings (0), company title rows
 * (1), energy lines (2), icon entry rows (3) and a load-more row (4). The constructor registers
 * one layout per view type, and convert forwards each visible row to bindItemView, which casts the
 * entry by its view type and fills that layout. Energy lines show daily purchase or sale figures,
 * chosen by isBuy, with header rows marked by isTitle. Taps on the load-more text reach the
 * adapter's child click listener, and energy rows read the public context field for colours.
 */
package com.torrelix.module_business.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fangneng.module_business.R;
import com.torrelix.common.util.DecimalUtils;
import com.torrelix.module_business.bean.BusinessEnergy;
import com.torrelix.module_business.bean.BusinessLevel0;
import com.torrelix.module_business.bean.BusinessLevel3;
import com.torrelix.module_business.bean.BusinessTitle;

import java.util.List;

/**
 * 业务管理的列表项适配器
 */

public class BusinessAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * Public and set by the two-argument constructor; it must hold a non-null context before an
     * energy row binds, because text colours are resolved through it.
     */
    public Context context;

    /**
     * Every entry's item type must be one of 0 to 4 to match a registered layout.
     */
    public BusinessAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_level_0);
        addItemType(1, R.layout.item_level_1);
        addItemType(2, R.layout.item_business_2);
        addItemType(3, R.layout.item_level_3);
        addItemType(4,R.layout.item_load_more);
    }

    public BusinessAdapter(List<MultiItemEntity> data, Context context) {
        this(data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
        bindItemView(baseViewHolder, multiItemEntity);
    }

    protected void bindItemView(final BaseViewHolder holder, MultiItemEntity item) {

        int color ;
        switch (holder.getItemViewType()) {
            case 0:
                BusinessLevel0 level0 = (BusinessLevel0) item;
                holder.setText(R.id.tv_name_level_0, level0.title);
                // The bold style is applied in code each time a heading binds.
                TextView textView = holder.getView(R.id.tv_name_level_0);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                BusinessTitle businessTitle = (BusinessTitle) item;
                // setGone with false removes the view, so sale titles hide the whole title row and
                // other titles show the buying company's name.
                if(businessTitle.isSell()) {
                    holder.setGone(R.id.item_level_1, false);
                } else {
                    holder.setGone(R.id.item_level_1, true);
                }

                // The first title hides its divider line, and every later title shows it.
                if (businessTitle.isFirst()) {
                    holder.setGone(R.id.v_line, false);
                } else {
                    holder.setGone(R.id.v_line, true);
                }
                holder.setText(R.id.tv_name_level_1, businessTitle.getBuyFromCompanyName());
                break;
            case 2:
                BusinessEnergy businessEnergy = (BusinessEnergy) item;
                if (businessEnergy.isWrite()) {
                    holder.setBackgroundRes(R.id.item_business, R.color.white);
                } else {
                    holder.setBackgroundRes(R.id.item_business, R.color.gray_FAFAFA);
                }

                if (businessEnergy.isBuy()) {
                    holder.setGone(R.id.tv_company_name_item_business,false);
                } else {
                    holder.setGone(R.id.tv_company_name_item_business,true);
                }

                // Header rows use the lighter grey and fixed labels; the amount label set first is
                // replaced by the purchase or sale amount label chosen by isBuy, together with the
                // matching quantity label.
                if(businessEnergy.isTitle()){
                    color = context.getResources().getColor(R.color.gray_888888);
                    holder.setText(R.id.tv_type_item_business,"能源种类")
                            .setText(R.id.tv_company_name_item_business,"采购方")
                            .setText(R.id.tv_price_item_business,"价格(元)")
                            .setText(R.id.tv_count_moeny_item_business,"金额(元)");
                    if (businessEnergy.isBuy()) {
                        holder.setText(R.id.tv_count_item_business,"采购量")
                                .setText(R.id.tv_count_moeny_item_business,"采购金额(元)");
                    } else {
                        holder.setText(R.id.tv_count_item_business,"销售量")
                                .setText(R.id.tv_count_moeny_item_business,"销售金额(元)");
                    }
                } else{
                    // Data rows use the darker grey and read daily figures: the day buy count and
                    // expenditure for purchases, the day sell count and expenditure for sales.
                    color = context.getResources().getColor(R.color.gray_333333);
                    if (businessEnergy.isBuy()) {
                        holder.setText(R.id.tv_type_item_business,businessEnergy.getEnergyTypeValue())
                                .setText(R.id.tv_price_item_business,DecimalUtils.format(businessEnergy.getEnergyUnitPrice()))
                                .setText(R.id.tv_count_item_business, DecimalUtils.format(businessEnergy.getDayBuyCount()))
                                .setText(R.id.tv_count_moeny_item_business,DecimalUtils.format(businessEnergy.getDayBuyExpenditure()));
                    } else {
                        // Names of six characters or more show only their first five, so an
                        // eight-character name shows five; a null name skips the call and keeps
                        // the view's current text.
                        if (businessEnergy.getSellToCompanyName() != null)
                        holder.setText(R.id.tv_company_name_item_business, businessEnergy.getSellToCompanyName().length() < 6 ? businessEnergy.getSellToCompanyName()
                                : businessEnergy.getSellToCompanyName().substring(0, 5));
                        holder.setText(R.id.tv_type_item_business,businessEnergy.getEnergyTypeValue())
                                .setText(R.id.tv_price_item_business, DecimalUtils.format(businessEnergy.getEnergyUnitPrice()))
                                .setText(R.id.tv_count_item_business,DecimalUtils.format(businessEnergy.getDaySellCount()))
                                .setText(R.id.tv_count_moeny_item_business,DecimalUtils.format(businessEnergy.getDaySellExpenditure()));
                    }
                }

                // The colour goes on all five columns after both branches, so a recycled row takes
                // the colour of its new kind.
                holder.setTextColor(R.id.tv_type_item_business,color)
                        .setTextColor(R.id.tv_price_item_business,color)
                        .setTextColor(R.id.tv_company_name_item_business,color)
                        .setTextColor(R.id.tv_count_item_business,color)
                        .setTextColor(R.id.tv_count_moeny_item_business,color);
                break;
            case 3:
                BusinessLevel3 level3 = (BusinessLevel3) item;
                holder.setText(R.id.tv_name_level_3, level3.getTitle());
                // The type must be non-null because equals is called on it; "expert" picks the
                // expert icon and any other value picks the lookup icon.
                if (level3.getType().equals("expert")) {
                    holder.setImageResource(R.id.iv_image_level_3, R.mipmap.icon_find_expert);
                } else {
                    holder.setImageResource(R.id.iv_image_level_3, R.mipmap.icon_lookup);
                }
                break;
            case 4:
                // Registers the text as a child click target, so a tap arrives through the
                // adapter's item child click listener with this row's position.
                holder.addOnClickListener(R.id.tv_name_load_more);
                break;
            default:
                break;
        }
    }
}
