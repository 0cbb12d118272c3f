/*
 * Lists historical orders as rows of four texts: stock name and code, side with price and
 * quantity, creation time, and status. The category set through setCategory picks the figures: "0"
 * shows the order's price and quantity, and any other value, null included, shows the executed
 * price and quantity. With expandable set, the status line shows only on selected rows. Each bind
 * installs three click handlers that report the row's position to the listener.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.view.listview.BaseAdapter;
import com.sina.ggt.httpprovider.data.Order;

/**
 * Past orders ("0") or deals: per row the stock, the side with price and quantity, the time and
 * the status. Tapping the row, the stock or the status goes to the listener.
 */
public class OrderHistoryAdapter extends BaseAdapter<Order> {
    private static final int ID_STOCK = 1;
    private static final int ID_DEAL = 2;
    private static final int ID_TIME = 3;
    private static final int ID_STATUS = 4;

    /**
     * Fixed at construction; when false, the status is visible on every row.
     */
    private final boolean expandable;
    private String category;
    private ItemActionListener listener;

    public OrderHistoryAdapter(Context context, boolean expandable) {
        super(context);
        this.expandable = expandable;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOnItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding / 2, padding, padding / 2);
            int[] ids = {ID_STOCK, ID_DEAL, ID_TIME, ID_STATUS};
            for (int id : ids) {
                TextView text = new TextView(context);
                text.setId(id);
                row.addView(text);
            }
        }
        Order order = getItem(position);
        ((TextView) row.findViewById(ID_STOCK)).setText(order.getName() + " " + order.getDisPlayCode());
        // Any flag other than "B", null included, is shown as a sell.
        String side = getResources().getString("B".equals(order.getBs_flag()) ? R.string.trade_title_buy : R.string.trade_title_sell);
        boolean deals = !"0".equals(category);
        ((TextView) row.findViewById(ID_DEAL)).setText(side + " " + (deals ? order.getExec_price() : order.getPrice())
                + " x " + (deals ? order.getExec_qty() : order.getQty()));
        ((TextView) row.findViewById(ID_TIME)).setText(order.getCreate_time());
        TextView status = row.findViewById(ID_STATUS);
        status.setText(order.getOrder_status_desc());
        // Set on every bind, because a reused row may still carry the visibility it had for
        // another order.
        status.setVisibility(expandable && !getItemSelected(position) ? View.GONE : View.VISIBLE);
        // The handlers are replaced on each bind so that the captured position matches the order
        // now in the row. The listener is read at tap time, so it can be set after the rows are
        // drawn.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position);
            }
        });
        // A tap on the stock text or the status text goes to that text's own handler rather than
        // to the row's.
        row.findViewById(ID_STOCK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onQuoteClick(position);
            }
        });
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDetailClick(position);
            }
        });
        return row;
    }

    public interface ItemActionListener {
        void onItemClick(int position);

        void onDetailClick(int position);

        void onQuoteClick(int position);
    }
}
