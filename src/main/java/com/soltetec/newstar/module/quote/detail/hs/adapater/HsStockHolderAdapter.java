/*
 * Adapter for a shareholder list whose position 0 is always a title row, followed by one data row
 * per shareholder. getItemViewType picks the row kind from the position, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder maps each data position back to the list by
 * subtracting one and fills name, ratio and change; the title row gets no binding.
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
import com.sina.ggt.httpprovider.data.quote.HsShareHolderResult;

import java.util.List;

import format.NumberFormatUtil;

public class HsStockHolderAdapter extends RecyclerView.Adapter {

    public List<HsShareHolderResult.HsShareHolder.ShareHolder> shareHolders;

    @Override
    public int getItemCount() {
        // A null list still yields one row, so the title is shown even before data arrives.
        return shareHolders!=null ? 1+shareHolders.size() : 1;
    }

    public HsShareHolderResult.HsShareHolder.ShareHolder getShareHolder(int position) {
        // Maps an adapter position to a list index: position 3 gives index 2. Position 0 gives -1
        // and returns null, as does any index past the end of the list.
        int realIndex = position - 1;
        HsShareHolderResult.HsShareHolder.ShareHolder holder = null;
        if (shareHolders != null && shareHolders.size() > realIndex && realIndex>=0) {
            holder = shareHolders.get(realIndex);
        }
        return holder;
    }


    public void setShareHolders(List<HsShareHolderResult.HsShareHolder.ShareHolder> shareHolders) {
        this.shareHolders = shareHolders;
        // Replaces the list reference and refreshes every row, the title included.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title holders fail this check and are left as inflated.
        if (holder instanceof StockHolderDataViewHolder) {
            StockHolderDataViewHolder dataHolder = (StockHolderDataViewHolder) holder;
            HsShareHolderResult.HsShareHolder.ShareHolder currentHS = this.getShareHolder(position);
            if (currentHS != null) {
                dataHolder.nameView.setText(currentHS.ShHolderName);
                // HolderRto must be numeric text; Double.valueOf throws on anything else, and
                // nothing here catches it. The result is formatted to 2 decimals with its "%".
                dataHolder.percentView.setText(NumberFormatUtil.formatPercent(Double.valueOf(currentHS.HolderRto), true, 2));
                dataHolder.numberview.setText(currentHS.getholderStockChanged());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_TITLE) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_holder_title, parent, false);
            holder = new TitleViewHolder(item);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_holder_data, parent, false);
            holder = new StockHolderDataViewHolder(item);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title; every other position is a data row.
        return position == 0 ? TYPE_TITLE : TYPE_DATA;
    }

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_DATA = 2;


    public static class StockHolderDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView nameView;
        @BindView(R.id.tv_percent)
        public TextView percentView;
        @BindView(R.id.tv_number)
        public TextView numberview;

        public StockHolderDataViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding, which throws if any of the
            // three views is missing from the layout.
            ButterKnife.bind(this, itemView);
        }

    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
