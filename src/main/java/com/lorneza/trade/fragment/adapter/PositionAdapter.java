/*
 * Lists held products. Each row gives the name and symbol, the quantity at average cost with the
 * latest price when quoted, and a strip of buy, sell and close links. The close link shows only
 * for futures-exchange or CfdOnStock products. Every link tap reaches the listener twice, under
 * both of the interface's names for that action, with a row index reduced by headerCount.
 * getPosition finds a product by market code, and updateItem asks for one product's row to be
 * redrawn.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneza.data.Stock;
import com.lorneza.trade.R;
import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.lorneza.trade.view.recyclerview.BaseViewHolder;
import com.sina.ggt.httpprovider.data.Product;

/**
 * Positions: per row the stock, quantity and average cost with the latest price, and links to
 * buy, sell, close and open the stock's detail.
 */
public class PositionAdapter extends BaseRecyclerAdapter<Product> {
    private static final int ID_STOCK = 1;
    private static final int ID_QTY = 2;
    private static final int ID_BUY = 3;
    private static final int ID_SELL = 4;
    private static final int ID_CLOSE = 5;

    private PositionAdapterListener listener;
    /**
     * Zero until setHeaderCount is called; rowIndex subtracts it from every reported position.
     */
    private int headerCount;

    public PositionAdapter(Context context) {
        super(context);
    }

    public void setOnPositionActionListener(PositionAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnPositionActionListener; both set the one listener field.
     */
    public void setListener(PositionAdapterListener listener) {
        setOnPositionActionListener(listener);
    }

    /**
     * How many header rows a wrapping adapter shows above these rows (kept for the caller's
     * divider offsets).
     */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * The item count under the name that list-style callers use.
     */
    public int getCount() {
        return getItemCount();
    }

    /**
     * Index of the first product whose stock has that market code (compared ignoring case), -1 if
     * none.
     */
    public int getPosition(String marketCode) {
        // A linear scan, so the first match wins if two products share a code. A null marketCode
        // never matches, because equalsIgnoreCase returns false for null, and the result is -1;
        // searching "abc" finds a stock coded "ABC".
        for (int i = 0; i < getItemCount(); i++) {
            Stock stock = getItem(i).getStock();
            if (stock != null && stock.getMarketCode() != null && stock.getMarketCode().equalsIgnoreCase(marketCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Redraws the row of that product, if shown.
     */
    public void updateItem(RecyclerView recyclerView, Product product) {
        // The product is found by indexOf on the item list; a product not in the list is ignored.
        int index = getItems().indexOf(product);
        // notifyItemChanged is skipped while the RecyclerView is computing its layout, since
        // RecyclerView rejects change notifications then; the new values show at the next bind.
        if (index >= 0 && recyclerView != null && !recyclerView.isComputingLayout()) {
            notifyItemChanged(index);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView stock = new TextView(context);
        stock.setId(ID_STOCK);
        row.addView(stock);
        TextView qty = new TextView(context);
        qty.setId(ID_QTY);
        row.addView(qty);
        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        int[] ids = {ID_BUY, ID_SELL, ID_CLOSE};
        for (int id : ids) {
            TextView action = new TextView(context);
            action.setId(id);
            // Right padding only, spacing the links apart by the row's horizontal padding.
            action.setPadding(0, 0, padding, 0);
            actions.addView(action);
        }
        row.addView(actions);
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        Product product = getItem(position);
        holder.setText(ID_STOCK, product.getName() + " " + product.getSymbol());
        Stock stock = product.getStock();
        // The latest price is appended only when the product has a stock with a quotation, e.g.
        // "100 @ 12.5 / 13.1" with one and "100 @ 12.5" without.
        String price = stock != null && stock.dynaQuotation != null ? " / " + stock.dynaQuotation.lastPrice : "";
        holder.setText(ID_QTY, product.getQty() + " @ " + product.getAvg_cost() + price);
        holder.setText(ID_BUY, getResources().getString(R.string.trade_title_buy));
        holder.setText(ID_SELL, getResources().getString(R.string.trade_title_sell));
        holder.setText(ID_CLOSE, getResources().getString(R.string.text_close));
        // Close shows for products on a futures exchange or whose asset type is exactly
        // CfdOnStock. The visibility is set on every bind so a reused row does not keep the
        // previous product's state.
        boolean closable = product.isFuExchange() || TextUtils.equals("CfdOnStock", product.getAsset_type());
        holder.setVisibility(ID_CLOSE, closable ? View.VISIBLE : View.GONE);
        // Both names of the action are called in turn; the interface's empty defaults make the one
        // a listener does not override a no-op.
        holder.setOnClickListener(ID_STOCK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetail(rowIndex(holder));
                    listener.onStockClick(rowIndex(holder));
                }
            }
        });
        holder.setOnClickListener(ID_BUY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuy(rowIndex(holder));
                    listener.onBuyClick(rowIndex(holder));
                }
            }
        });
        holder.setOnClickListener(ID_SELL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSell(rowIndex(holder));
                    listener.onSellClick(rowIndex(holder));
                }
            }
        });
        // The close link reports under onClose and onItemClick.
        holder.setOnClickListener(ID_CLOSE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose(rowIndex(holder));
                    listener.onItemClick(rowIndex(holder));
                }
            }
        });
    }

    /**
     * Each action is told under two names, the place-order page's (onClose, onBuy, onSell,
     * onDetail) and the position list's (onItemClick for close, onBuyClick, onSellClick,
     * onStockClick); a listener implements the ones it uses.
     */
    /**
     * The holder's row in this adapter: the list position less the header rows of a wrapping
     * adapter.
     */
    private int rowIndex(BaseViewHolder holder) {
        // Example: with 2 header rows, a holder at adapter position 5 is data row 3.
        return holder.getAdapterPosition() - headerCount;
    }

    /**
     * Each method receives the header-adjusted row index from rowIndex.
     */
    public interface PositionAdapterListener {
        default void onClose(int position) {
        }

        default void onBuy(int position) {
        }

        default void onSell(int position) {
        }

        default void onDetail(int position) {
        }

        default void onItemClick(int position) {
        }

        default void onBuyClick(int position) {
        }

        default void onSellClick(int position) {
        }

        default void onStockClick(int position) {
        }
    }
}
