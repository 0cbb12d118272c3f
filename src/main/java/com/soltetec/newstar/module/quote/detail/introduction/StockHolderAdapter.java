/*
 * Shows a shareholder table as a list: a title row at position 0, then one data row per
 * StockHolder. getItemCount adds one for the title. getItemViewType marks the title as type 1 and
 * the rest as type 2, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * only data rows, using getItem to shift the adapter position back by one.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.soltetec.newstar.R;
import com.sina.ggt.httpprovider.data.StockHolder;

import java.util.List;

public class StockHolderAdapter extends RecyclerView.Adapter {

    private List<StockHolder> stockHolders;

    /**
     * Maps an adapter position to a list index. For example, position 1 gives stockHolders.get(0).
     * Position 0, the title, becomes -1 and yields null, as does any index past the end or a null
     * list.
     */
    public StockHolder getItem(int position) {
        // position 0 is the title row
        position--;
        if (stockHolders != null) {
            if (stockHolders.size() > position && position >= 0) {
                return stockHolders.get(position);
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_holder_title, parent, false));
        } else {
            return new StockHolderDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_holder_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StockHolderDataViewHolder) {
            StockHolderDataViewHolder stockHolderDataViewHolder = (StockHolderDataViewHolder) holder;
            StockHolder stockHolder = getItem(position);
            // Guards against a null list, or a position the list no longer covers, leaving the
            // row's views unchanged.
            if (stockHolder == null) return;
            stockHolderDataViewHolder.nameView.setText(stockHolder.shholdername);
            // holderrto is parsed as a double, so text that is not a number throws here. The
            // parsed value is formatted with two decimals and "%" is appended.
            stockHolderDataViewHolder.percentView.setText(QuotationFormatUtils.formatNumber(Double.valueOf(stockHolder.holderrto).doubleValue(), true, 2)+"%");
            stockHolderDataViewHolder.numberview.setText(stockHolder.getholderStockChanged());
        }
    }


    @Override
    public int getItemCount() {
        // With a null list the count is 1, so only the title row shows.
        return stockHolders != null ? stockHolders.size() + 1 : 1;
    }

    static class TitleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class StockHolderDataViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView nameView;

        @BindView(com.nortevio.silver.R.id.tv_percent)
        TextView percentView;

        @BindView(R.id.tv_number)
        TextView numberview;

        public StockHolderDataViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated TextViews from itemView before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
