/*
 * Backs a menu of order types whose selection is set through setSelectedType and read back through
 * getSelectedType. getView draws each type's value as padded text, marked selected when that type
 * is selected.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneza.trade.model.TradeSettings;
import com.lorneza.trade.view.listview.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu of order types (limit, market, ...): one row with the type's name each.
 */
public class OrderTypeAdapter extends BaseAdapter<TradeSettings.Type> {

    public OrderTypeAdapter(Context context, List<TradeSettings.Type> items) {
        // The caller's list is copied, so later changes to it do not reach the menu; null gives an
        // empty menu.
        super(context, items == null ? new ArrayList<TradeSettings.Type>() : new ArrayList<>(items));
    }

    /**
     * A null type clears any selection.
     */
    public void setSelectedType(TradeSettings.Type type) {
        if (type != null) {
            singleSelected(type);
        } else {
            clearSelect();
        }
    }

    /**
     * The selected type, or null with none selected.
     */
    public TradeSettings.Type getSelectedType() {
        List<TradeSettings.Type> selected = getSelected();
        return selected.isEmpty() ? null : selected.get(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setText(getItem(position).getValue());
        // Set on every bind, because a reused row may still carry another type's selected state.
        text.setSelected(getItemSelected(position));
        return text;
    }
}
