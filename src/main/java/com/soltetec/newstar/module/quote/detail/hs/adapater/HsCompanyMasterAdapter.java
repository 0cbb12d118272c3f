/*
 * Lists company masters below a fixed title row, showing each one's name, duty and formatted
 * held-share count. Position 0 is the header (type 1). Position n, for n ≥ 1, shows masters[n -
 * 1], so the row count is the list size plus one, and a null list leaves only the header.
 * setMasters swaps the shared list and redraws all rows.
 */
package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.HsCompanyMasterResult;

import java.util.List;

import app.util.NumberFormatUtils;

public class HsCompanyMasterAdapter extends RecyclerView.Adapter {

    public List<HsCompanyMasterResult.HsCompanyMaster> masters;

    @Override
    public int getItemCount() {
        return 1 + (masters == null ? 0 : masters.size());
    }

    public HsCompanyMasterResult.HsCompanyMaster getMaster(int position) {
        // Turns an adapter position into a list index: position 1 becomes index 0. The header's
        // position 0 becomes -1, which makes this return null.
        position -= 1;

        // The null check comes first, so size() is never called on a null list.
        return (masters != null && masters.size() > position && position >= 0) ? masters.get(position) : null;
    }

    public void setMasters(List<HsCompanyMasterResult.HsCompanyMaster> masters) {
        this.masters = masters;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Title holders fail this check and keep their inflated layout untouched.
        if (holder instanceof CompanyMasterViewHolder) {
            CompanyMasterViewHolder masterViewHolder = (CompanyMasterViewHolder) holder;
            HsCompanyMasterResult.HsCompanyMaster master = getMaster(position);
            if (master == null) {
                return;
            }

            masterViewHolder.nameView.setText(master.name);
            masterViewHolder.positionView.setText(master.duty);
            // holdStockNum goes through formatCountInt before display, while name and duty are
            // shown as given.
            masterViewHolder.numberView.setText(NumberFormatUtils.formatCountInt(master.holdStockNum));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_master_title, parent, false));
        } else {
            return new CompanyMasterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_master_data, parent, false));
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CompanyMasterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView nameView;
        @BindView(R.id.tv_position)
        public TextView positionView;
        @BindView(R.id.tv_number)
        public TextView numberView;

        public CompanyMasterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
