/*
 * Shows a ranked list of per-site profit rows in a RecyclerView. onCreateViewHolder inflates
 * layout_message_info_item and wraps it in a SiteProfitViewHolder. onBindViewHolder fills that
 * holder from the MessageInfoDetail at the same position. setDetails swaps in a new list and
 * redraws every row. The first three positions get their own rank image, and later rows hide the
 * image.
 */
package com.torrelix.message.view.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fangneng.module_message.R;
import com.torrelix.message.bean.MessageInfoDetail;

import java.util.ArrayList;
import java.util.List;

public class SiteProfitAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so getItemCount returns 0 before setDetails is called. It must
     * never become null, because getItemCount calls size on it.
     */
    private List<MessageInfoDetail> details;
    private Context context;

    public SiteProfitAdapter(Context context) {
        this.context = context;
        this.details = new ArrayList<>();
    }

    class SiteProfitViewHolder extends SiteProfitBaseViewHolder {

        ImageView icon;
        TextView siteName;
        TextView income;
        TextView expenditure;
        TextView value;
        TextView incomeUnit;


        public SiteProfitViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.message_info_site_img);
            siteName = itemView.findViewById(R.id.site_name);
            income = itemView.findViewById(R.id.site_income);
            expenditure = itemView.findViewById(R.id.site_expenditure);
            value = itemView.findViewById(R.id.site_value);
            incomeUnit = itemView.findViewById(R.id.income_unit);
        }
    }

    public SiteProfitViewHolder createSiteHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_message_info_item, parent, false);
        return new SiteProfitViewHolder(view);
    }

    public void bindSiteHolder(SiteProfitViewHolder holder, int position) {
        MessageInfoDetail detail = details.get(position);
        holder.siteName.setText(detail.getTitle());
        // Each amount line is a fixed label, then the value, then its unit, with no spaces between
        // them. For example, income 120 with unit u shows as the label followed by 120u.
        holder.income.setText("收入" + detail.getIncome() + detail.getIncome_unit());
        holder.expenditure.setText("支出" + detail.getExpenditure() + detail.getExpenditure_unit());
        holder.value.setText(detail.getEarnings());
        holder.incomeUnit.setText("利润" + "(" + detail.getEarnings_unit() + ")");
        // Positions 0, 1 and 2 each get their own rank image, and position 3 and beyond fall to
        // default.
        switch (position) {
            case 0:
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.site_profit_first));
                break;
            case 1:
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.site_profit_second));
                break;
            case 2:
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.site_profit_third));
                break;
            // INVISIBLE rather than GONE keeps the icon's space so the rows stay aligned. Setting
            // it here also clears a rank image left on a recycled holder.
            default:
                holder.icon.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The given list is stored as is, not copied, and notifyDataSetChanged rebinds every row.
     */
    public void setDetails(List<MessageInfoDetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a SiteProfitViewHolder.
        bindSiteHolder((SiteProfitViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSiteHolder(parent, viewType);
    }

    static class SiteProfitBaseViewHolder extends RecyclerView.ViewHolder {

        public SiteProfitBaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
