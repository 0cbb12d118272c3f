/*
 * Lists one side of a stock's order book, each row showing a level label, a price formatted to the
 * stock's decimal digits, and a volume. setData trims the incoming levels to maxCount and takes
 * the digit count from the stock. setMaxCount and setDecimalDigits change those settings later and
 * redraw. setBuy only stores the flag, so a new side label appears at the next bind.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.data.Mmp;
import com.lorneza.data.Stock;
import com.lorneza.trade.view.listview.BaseAdapter;
import com.lorneza.trade.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bid or ask levels of a stock: per row the level number, the price and the volume. At most
 * maxCount levels are shown.
 */
public class MmpAdapter extends BaseAdapter<Mmp.Data> {
    /**
     * Fixed at construction; when false the level column is GONE, so price and volume split the
     * row's width between them.
     */
    private final boolean showLevel;
    private boolean buy;
    private int maxCount = 10;
    private int decimalDigits = 2;

    public MmpAdapter(Context context, boolean showLevel) {
        super(context);
        this.showLevel = showLevel;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    /**
     * Only shortens: with 10 levels held and a new maximum of 5, the first 5 are kept. Raising the
     * maximum later does not bring dropped levels back until the next setData.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        if (getCount() > maxCount) {
            List<Mmp.Data> items = new ArrayList<>();
            for (int i = 0; i < maxCount; i++) {
                items.add(getItem(i));
            }
            clearAddAll(items);
        }
        notifyDataSetChanged();
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        notifyDataSetChanged();
    }

    /**
     * A null stock keeps the previous digit count, and null data empties the list. The copy holds
     * at most maxCount levels: 10 levels with maxCount 5 keep indices 0 to 4, while 3 levels are
     * all kept.
     */
    public void setData(Stock stock, List<Mmp.Data> data) {
        if (stock != null) {
            decimalDigits = stock.getDecimalDigits();
        }
        List<Mmp.Data> items = new ArrayList<>();
        if (data != null) {
            items.addAll(data.subList(0, Math.min(maxCount, data.size())));
        }
        clearAddAll(items);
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
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding / 2, padding, padding / 2);
            // Three equal-weight columns with zero base width share the row evenly; the bind step
            // finds them by child index 0, 1 and 2.
            for (int i = 0; i < 3; i++) {
                row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        Mmp.Data item = getItem(position);
        TextView level = (TextView) row.getChildAt(0);
        level.setVisibility(showLevel ? View.VISIBLE : View.GONE);
        // Labels count from 1: the third row reads B3 on the buy side and S3 on the sell side.
        level.setText((buy ? "B" : "S") + (position + 1));
        ((TextView) row.getChildAt(1)).setText(NumberUtils.format(item.price, decimalDigits));
        ((TextView) row.getChildAt(2)).setText(String.valueOf(item.volume));
        return row;
    }
}
