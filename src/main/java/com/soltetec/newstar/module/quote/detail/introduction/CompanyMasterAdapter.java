/*
 * Lists a company's officers below one header row. Position 0 uses view type 1 and the title
 * layout. Each later position n shows masters[n - 1] as name, duty and number of shares held.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltetec.newstar.R;
import com.sina.ggt.httpprovider.data.HsCompanyMasterResult;

import java.util.List;

public class CompanyMasterAdapter extends RecyclerView.Adapter {

    private List<HsCompanyMasterResult.HsCompanyMaster> masters;

    /**
     * Subtracts 1 for the header row. Returns null for position 0, a null list, or an index past
     * the end, and the bind then leaves that row unchanged.
     */
    public HsCompanyMasterResult.HsCompanyMaster getMaster(int idx) {
        if (masters == null || masters.size() <= idx - 1 || idx - 1 < 0) {
            return null;
        }
        return masters.get(idx - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new CompanyMasterTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_master_title, parent, false));
        }
        return new CompanyMasterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_master_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyMasterViewHolder) {
            CompanyMasterViewHolder viewHolder = (CompanyMasterViewHolder) holder;
            HsCompanyMasterResult.HsCompanyMaster model = getMaster(position);
            if (model == null) {
                return;
            }
            viewHolder.nameView.setText(model.name);
            viewHolder.positionView.setText(model.duty);
            // The share count is shown as its raw String.valueOf text, without number formatting.
            viewHolder.numberview.setText(String.valueOf(model.holdStockNum));
        }
    }

    @Override
    public int getItemCount() {
        // The header is always counted: a null list gives 1, and five officers give 6.
        if (masters != null) {
            return 1 + masters.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    static class CompanyMasterViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_position)
        TextView positionView;
        @BindView(R.id.tv_number)
        TextView numberview;

        public CompanyMasterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class CompanyMasterTitleViewHolder extends RecyclerView.ViewHolder {
        public CompanyMasterTitleViewHolder(View view) {
            super(view);
        }
    }

}
