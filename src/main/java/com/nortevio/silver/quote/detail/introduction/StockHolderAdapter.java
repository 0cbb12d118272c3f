/*
 * Shows a list of stock holders as one title row followed by one row per holder. Adapter positions
 * are offset by one from list indexes, and getItemCount, getItemViewType and getStockHolder all
 * rely on that shift. setStockHolders replaces the whole list and redraws everything. Rows with
 * view type 1 use the title layout with no data. Other rows use the data layout, which is filled
 * from the holder at position minus one.
 */
package com.nortevio.silver.quote.detail.introduction;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.StockHolder;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.R;

import java.util.List;

public class StockHolderAdapter extends RecyclerView.Adapter {

    /**
     * May be null; then only the title row is shown.
     */
    private List<StockHolder> stockHolders;

    // Position 0 is the title row, so data positions are shifted by one.
    public StockHolder getStockHolder(int position) {
        // Position 3 maps to list index 2; position 0 gives -1 and returns null, as does any index
        // past the end.
        int dataPosition = position - 1;
        return stockHolders != null && stockHolders.size() > dataPosition && dataPosition >= 0 ? stockHolders.get(dataPosition) : null;
    }

    public void setStockHolders(List<StockHolder> stockHolders) {
        this.stockHolders = stockHolders;
        // Redraws all rows, since the whole list is swapped at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null list gives 1 (the title only); five holders give 6.
        return stockHolders == null ? 1 : stockHolders.size() + 1;
    }

    // 1: title row, 2: data row
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title holders fail this check and are left as inflated.
        if (holder instanceof StockHolderDataViewHolder) {
            StockHolderDataViewHolder dataViewHolder = (StockHolderDataViewHolder) holder;
            // Non-null here, because data positions run from 1 to the list size and so always map
            // to a valid index.
            StockHolder stockHolder = getStockHolder(position);
            dataViewHolder.nameView.setText(stockHolder.shholdername);
            dataViewHolder.percentView.setText(QuotationFormatUtils.format(Double.valueOf(stockHolder.holderrto), true, 2) + "%");
            dataViewHolder.numberview.setText(stockHolder.getholderStockChanged());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 1 (position 0) inflates the title layout; every other type inflates the data
        // layout.
        return viewType == 1
                ? new StockHolderTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_holder_title, parent, false))
                : new StockHolderDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_holder_data, parent, false));
    }

    static class StockHolderTitleViewHolder extends RecyclerView.ViewHolder {

        public StockHolderTitleViewHolder(View itemView) {
            super(itemView);
        }

    }

    static class StockHolderDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView nameView;

        @BindView(R.id.tv_percent)
        TextView percentView;

        @BindView(R.id.tv_number)
        TextView numberview;

        public StockHolderDataViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields through the matching _ViewBinding class; the returned
            // unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }

    }

}
