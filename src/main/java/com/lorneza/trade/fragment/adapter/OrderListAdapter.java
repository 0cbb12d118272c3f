/*
 * Lists open or finished orders as rows of stock, side with price and quantity, latest price, and
 * status. The value passed to setStatus decides whether a row's selection is drawn, which happens
 * only for "3". Live changes go through updateItem, which rebinds just the visible row of that
 * order. While setScrolling(true) is in effect, updateItem does nothing and the change waits for
 * the next full redraw.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.view.listview.BaseAdapter;
import com.sina.ggt.httpprovider.data.Order;

/**
 * Orders to cancel ("2") or cancelled/dealt ("3"): per row the stock, the side with price and
 * quantity, the latest price and the status. Tapping the stock, the row or its detail link goes to
 * the listener, when the list has one; without one a tap goes to the list's item click.
 */
public class OrderListAdapter extends BaseAdapter<Order> {
    private static final int ID_STOCK = 1;
    private static final int ID_DEAL = 2;
    private static final int ID_LAST = 3;
    private static final int ID_STATUS = 4;

    private String status;
    private boolean scrolling;
    private OnOrderItemListener listener;

    public OrderListAdapter(Context context) {
        super(context);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOnOrderItemListener(OnOrderItemListener listener) {
        this.listener = listener;
    }

    /**
     * While the list scrolls, single-row updates wait; the next redraw shows them.
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * Redraws the row of that order, if visible.
     */
    public void updateItem(ListView listView, Order order) {
        if (scrolling || listView == null) {
            return;
        }
        // The order is found by indexOf on the item list. The first visible data index subtracts
        // the header rows, so with one header and the list scrolled to the top it is -1.
        int index = getItems().indexOf(order);
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        // Example: one header, first visible position 3 and last visible position 8 give data
        // indices 2 to 7, so an order at index 5 passes.
        if (index < 0 || index < first || index > listView.getLastVisiblePosition() - listView.getHeaderViewsCount()) {
            return;
        }
        // Children count from the first visible view, so index 5 with first equal to 2 is child 3.
        View row = listView.getChildAt(index - first);
        if (row != null) {
            // getView reuses the given row because it is a LinearLayout, so this rewrites its
            // texts in place without notifying the whole list.
            getView(index, row, listView);
        }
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
            int[] ids = {ID_STOCK, ID_DEAL, ID_LAST, ID_STATUS};
            for (int id : ids) {
                TextView text = new TextView(context);
                text.setId(id);
                row.addView(text);
            }
        }
        Order order = getItem(position);
        ((TextView) row.findViewById(ID_STOCK)).setText(order.getName() + " " + order.getDisPlayCode());
        String side = getResources().getString("B".equals(order.getBs_flag()) ? R.string.trade_title_buy : R.string.trade_title_sell);
        ((TextView) row.findViewById(ID_DEAL)).setText(side + " " + order.getPrice() + " x " + order.getQty());
        ((TextView) row.findViewById(ID_LAST)).setText(String.valueOf(order.getLastPrice()));
        ((TextView) row.findViewById(ID_STATUS)).setText(order.getOrder_status_desc());
        // Set on every bind, so a reused row drops the selection of the order it showed before.
        row.setSelected("3".equals(status) && getItemSelected(position));
        // The listener is checked at bind time, so one set later takes effect only on rows bound
        // afterwards.
        if (listener == null) {
            return row;
        }
        // The handlers are replaced on each bind so that the captured position is the row's
        // current one.
        row.findViewById(ID_STOCK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onStockClick(position);
            }
        });
        row.findViewById(ID_STATUS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDetailClick(position);
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSelectClick(position);
            }
        });
        return row;
    }

    public interface OnOrderItemListener {
        void onSelectClick(int position);

        void onDetailClick(int position);

        void onStockClick(int position);
    }
}
