package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lorneza.trade.model.Action;
import com.lorneza.trade.view.listview.BaseAdapter;

/**
 * The rows of a trade pop-up menu: one line per action with its name. In selected mode the selected
 * action's row is drawn in the selected state.
 */
public class ActionAdapter extends BaseAdapter<Action> {

    public ActionAdapter(Context context) {
        super(context);
    }

    /**
     * Selects the given action alone.
     */
    public void setSelectedAction(Action action) {
        if (action == null) {
            clearSelect();
        } else {
            singleSelected(action);
        }
    }

    /**
     * Selects the first action of the given type alone; no match clears the selection.
     */
    public void setSelectedAction(String type) {
        for (int i = 0; i < getCount(); i++) {
            if (TextUtils.equals(type, getItem(i).getType())) {
                singleSelected(i);
                return;
            }
        }
        clearSelect();
    }

    public void setSelectedItem(Action action) {
        setSelectedAction(action);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            Context context = parent.getContext();
            textView = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        textView.setText(getItem(position).getName());
        textView.setSelected(isSelectedMode() && getItemSelected(position));
        return textView;
    }
}
