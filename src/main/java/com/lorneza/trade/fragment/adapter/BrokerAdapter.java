/*
 * Shows one side of a broker list as TextView rows. Incoming data is trimmed to maxLevel entries,
 * and each row shows the entry's rowID or its rowName depending on grid mode. The buy-side flag
 * becomes each row's selected state.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneza.data.Broker;
import com.lorneza.trade.view.listview.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of the broker queue (HK): per row the broker's name, or its id in grid mode. At most
 * maxLevel rows are shown.
 */
public class BrokerAdapter extends BaseAdapter<Broker.Data> {
    private boolean buySide;
    private int maxLevel = 10;
    private boolean gridMode;

    public BrokerAdapter(Context context) {
        super(context);
    }

    public void setBuySide(boolean buySide) {
        this.buySide = buySide;
    }

    /**
     * This only affects later clearAddAll calls; rows the adapter already holds are not trimmed
     * again.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        notifyDataSetChanged();
    }

    @Override
    public boolean clearAddAll(List<Broker.Data> items) {
        List<Broker.Data> rows = new ArrayList<>();
        if (items != null) {
            // Keeps the first maxLevel items. With 15 items and maxLevel 10, items 0 to 9 stay;
            // with 4 items, all 4 stay. A null list clears the adapter.
            rows.addAll(items.subList(0, Math.min(maxLevel, items.size())));
        }
        return super.clearAddAll(rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, parent.getResources().getDisplayMetrics());
        text.setPadding(padding, padding / 2, padding, padding / 2);
        Broker.Data item = getItem(position);
        text.setText(gridMode ? item.rowID : item.rowName);
        text.setSelected(buySide);
        return text;
    }
}
