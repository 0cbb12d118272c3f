/*
 * Builds the IPO quote list rows in code, with no layout file: each row is a horizontal
 * LinearLayout holding three TextViews that carry fixed ids, and getView fills them from the item
 * and its Stock. refreshItem updates one visible row by calling getView again on the row view the
 * ListView already shows, so a quote update does not rebind the whole list. Price and rate share
 * one colour, derived from the stock's change.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorneza.ColorUtils;
import com.lorneza.QuoteUtils;
import com.lorneza.data.Stock;
import com.lorneza.trade.model.ipo.IpoListInfo;
import com.lorneza.trade.view.listview.BaseAdapter;

/**
 * Listed IPOs with their quotes: per row the name with the code, the latest price and the change
 * rate, coloured up/down, from the row's Stock as the quote events fill it.
 */
public class QuoteListAdapter extends BaseAdapter<IpoListInfo> {
    /**
     * Ids set on the TextViews built in getView and looked up again with findViewById in the same
     * row; they only need to differ from each other within one row.
     */
    private static final int ID_NAME = 1;
    private static final int ID_PRICE = 2;
    private static final int ID_RATE = 3;

    public QuoteListAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws the row of that item, if visible; a null item does nothing.
     */
    public void refreshItem(ListView listView, IpoListInfo item) {
        if (listView == null || item == null) {
            return;
        }
        // Position of the item in the adapter's list; -1 when it is not there, which the check
        // below turns into a no-op.
        int index = getItems().indexOf(item);
        // Visible positions count header views, so they are shifted back to adapter positions.
        // With one header shown, getFirstVisiblePosition is 0 and first is -1, so item 0 maps to
        // child 1, the child right after the header.
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        // Rows outside the visible window have no child view to redraw; they get their new values
        // when the ListView binds them again.
        if (index < 0 || index < first || index > listView.getLastVisiblePosition() - listView.getHeaderViewsCount()) {
            return;
        }
        // Children are indexed from the first visible position, so the child index is the adapter
        // index minus first.
        View row = listView.getChildAt(index - first);
        if (row != null) {
            // Rebinding onto the attached row updates its TextViews in place; the returned view is
            // the same row and is not needed.
            getView(index, row, listView);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row;
        // Only a LinearLayout can be a row built here; anything else gets a new row with 12dp
        // padding converted to pixels.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(context);
            name.setId(ID_NAME);
            // Width 0 with weights 2, 1 and 1 gives the name half of the row and the price and the
            // rate a quarter each.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            TextView price = new TextView(context);
            price.setId(ID_PRICE);
            row.addView(price, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView rate = new TextView(context);
            rate.setId(ID_RATE);
            row.addView(rate, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        IpoListInfo item = getItem(position);
        ((TextView) row.findViewById(ID_NAME)).setText(item.getName() + " " + item.getProduct_code());
        TextView price = row.findViewById(ID_PRICE);
        TextView rate = row.findViewById(ID_RATE);
        Stock stock = item.getStock();
        // Without a Stock both texts are cleared, because a recycled row may still show another
        // item's quote.
        if (stock == null) {
            price.setText("");
            rate.setText("");
        } else {
            // getColorByValue picks a colour resource from the change value, and getColor resolves
            // it. The price and the rate both use this one colour.
            int color = context.getResources().getColor(ColorUtils.getColorByValue(context, (float) QuoteUtils.getChange(stock)));
            price.setText(ColorUtils.formatPrice(stock));
            price.setTextColor(color);
            rate.setText(ColorUtils.formatRate(stock));
            rate.setTextColor(color);
        }
        return row;
    }
}
