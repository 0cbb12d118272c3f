/*
 * Fills a list with one horizontal row per planned IPO: a name text that takes all spare width,
 * and an industry text at its natural width at the right end. getView builds the row only when the
 * list offers no reusable LinearLayout, then rewrites both texts from the item at that position on
 * every bind.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.model.trade.IPOScheduleData;
import com.lorneza.trade.view.listview.BaseAdapter;

/**
 * Companies planning an IPO: per row the company name and its industry.
 */
public class IpoScheduleAdapter extends BaseAdapter<IPOScheduleData> {
    /**
     * These ids only need to be unique inside one row, since findViewById searches the row's own
     * children, so other adapters can reuse the same small numbers.
     */
    private static final int ID_NAME = 1;
    private static final int ID_INDUSTRY = 2;

    public IpoScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // 12dp converted to pixels for the screen density and truncated to an int, e.g. 24px
            // at a density of 2.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(context);
            name.setId(ID_NAME);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView industry = new TextView(context);
            industry.setId(ID_INDUSTRY);
            row.addView(industry);
        }
        IPOScheduleData item = getItem(position);
        ((TextView) row.findViewById(ID_NAME)).setText(item.getCn_planned_company_name());
        ((TextView) row.findViewById(ID_INDUSTRY)).setText(item.getCn_planned_industry_name());
        return row;
    }
}
