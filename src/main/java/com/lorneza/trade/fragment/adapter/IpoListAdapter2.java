/*
 * Shows IpoListInfo entries in a ListView as a two-column row: name with product code, taking the
 * free width, and a date on the right. The true listing date is preferred; when it is null or
 * empty, the listing date is shown instead.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.model.ipo.IpoListInfo;
import com.lorneza.trade.view.listview.BaseAdapter;

/**
 * IPOs waiting for their listing: per row the name with the code, and the listing date (the
 * actual one once known).
 */
public class IpoListAdapter2 extends BaseAdapter<IpoListInfo> {
    private static final int ID_NAME = 1;
    private static final int ID_DATE = 2;

    public IpoListAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row;
        // A recycled row keeps its two children, which are found again by id.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(context);
            name.setId(ID_NAME);
            // Width 0 with weight 1 lets the name column take all the width the date column does
            // not use.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView date = new TextView(context);
            date.setId(ID_DATE);
            row.addView(date);
        }
        IpoListInfo item = getItem(position);
        ((TextView) row.findViewById(ID_NAME)).setText(item.getName() + " " + item.getProduct_code());
        // Example: an empty true date with a listing date set shows the listing date; a non-empty
        // true date always wins.
        String date = item.getTrue_listing_date();
        ((TextView) row.findViewById(ID_DATE)).setText(date == null || date.isEmpty() ? item.getListing_date() : date);
        return row;
    }
}
