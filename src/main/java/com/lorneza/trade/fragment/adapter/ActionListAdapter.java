/*
 * Builds plain TextView rows for a list of Action items, each showing the item's name, and reuses
 * a TextView when the list passes one back.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneza.trade.model.Action;
import com.lorneza.trade.view.listview.BaseAdapter;

/**
 * The choices of a dialog list: one centred line per action with its name.
 */
public class ActionListAdapter extends BaseAdapter<Action> {

    public ActionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        // A recycled TextView already has its padding and gravity, so only a fresh view gets them
        // set; the text is reset on every call either way.
        if (convertView instanceof TextView) {
            text = (TextView) convertView;
        } else {
            Context context = parent.getContext();
            text = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
        }
        text.setText(getItem(position).getName());
        return text;
    }
}
