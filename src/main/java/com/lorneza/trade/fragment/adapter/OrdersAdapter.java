/*
 * Lists today's orders as rows of stock, side with price and the quantity still outstanding,
 * status, and a cancel link. onCreateViewHolder builds the four texts once. onBindViewHolder fills
 * them and installs three handlers. These forward taps on the stock, on the cancel link and on the
 * rest of the row to the listener, with the row's current adapter position.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneza.trade.R;
import com.lorneza.trade.view.recyclerview.BaseRecyclerAdapter;
import com.lorneza.trade.view.recyclerview.BaseViewHolder;
import com.sina.ggt.httpprovider.data.Order;

/**
 * Today's orders: the stock, the side with price and quantity, and the status. Tapping the stock
 * opens its detail, tapping the row opens the order, and a cancellable order shows a cancel link.
 */
public class OrdersAdapter extends BaseRecyclerAdapter<Order> {
    private static final int ID_STOCK = 1;
    private static final int ID_DEAL = 2;
    private static final int ID_STATUS = 3;
    private static final int ID_CANCEL = 4;

    private OrdersAdapterListener listener;

    public OrdersAdapter(Context context) {
        super(context);
    }

    public void setListener(OrdersAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] ids = {ID_STOCK, ID_DEAL, ID_STATUS, ID_CANCEL};
        for (int id : ids) {
            TextView text = new TextView(context);
            text.setId(id);
            row.addView(text);
        }
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        Order order = getItem(position);
        holder.setText(ID_STOCK, order.getName() + " " + order.getDisPlayCode());
        String side = getResources().getString("B".equals(order.getBs_flag()) ? R.string.trade_title_buy : R.string.trade_title_sell);
        // The figure after the price is the outstanding quantity, not the ordered one.
        holder.setText(ID_DEAL, side + " " + order.getPrice() + " x " + order.getOutstand_qty());
        holder.setText(ID_STATUS, order.getOrder_status_desc());
        holder.setText(ID_CANCEL, getResources().getString(R.string.trade_cancel_tab));
        // Only an enable_cancel value of "1" shows the link; any other value, null included,
        // removes it from the layout.
        holder.setVisibility(ID_CANCEL, "1".equals(order.getEnable_cancel()) ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(ID_STOCK, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, because rows can
                // move without being rebound. NO_POSITION means the item was removed or its
                // position is not yet known, and such taps are dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.openStockDetail(pos);
                }
            }
        });
        holder.setOnClickListener(ID_CANCEL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onCancel(pos);
                }
            }
        });
        // Taps on the stock or cancel texts are handled by those texts, so this handler fires for
        // the other parts of the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.openOrderDetails(pos);
                }
            }
        });
    }

    /**
     * Each method receives an index into this adapter's items, taken at tap time.
     */
    public interface OrdersAdapterListener {
        void onCancel(int position);

        void openOrderDetails(int position);

        void openStockDetail(int position);
    }
}
