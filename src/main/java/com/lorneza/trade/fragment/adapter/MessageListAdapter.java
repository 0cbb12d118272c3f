/*
 * Shows each trade notice as a vertical stack of three texts: title, creation time and content, in
 * that order. getView creates the stack only when the list offers no reusable LinearLayout. It
 * then sets all three texts from the message at that position, so a reused row never keeps an
 * earlier message's text.
 */
package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneza.trade.model.message.TradeMessage;
import com.lorneza.trade.view.listview.BaseAdapter;

/**
 * Trade notices: per row the title with its time and the content below.
 */
public class MessageListAdapter extends BaseAdapter<TradeMessage> {
    private static final int ID_TITLE = 1;
    private static final int ID_TIME = 2;
    private static final int ID_CONTENT = 3;

    public MessageListAdapter(Context context) {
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
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            // Vertical padding is half the horizontal: 12dp at the sides and 6dp above and below,
            // e.g. 24px and 12px at a density of 2.
            row.setPadding(padding, padding / 2, padding, padding / 2);
            // The order of this array fixes the on-screen order of the texts, and the ids let the
            // bind step find them again in a reused row.
            int[] ids = {ID_TITLE, ID_TIME, ID_CONTENT};
            for (int id : ids) {
                TextView text = new TextView(context);
                text.setId(id);
                row.addView(text);
            }
        }
        TradeMessage message = getItem(position);
        ((TextView) row.findViewById(ID_TITLE)).setText(message.getTitle());
        ((TextView) row.findViewById(ID_TIME)).setText(message.getCreated_time());
        ((TextView) row.findViewById(ID_CONTENT)).setText(message.getContent());
        return row;
    }
}
