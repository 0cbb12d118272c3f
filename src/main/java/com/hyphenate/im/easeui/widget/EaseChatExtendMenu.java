/*
 * registerMenuItem appends an Item to the list and notifies the adapter, which turns each Item
 * into a TextView cell of the four-column grid set up in the constructor. Cells appear in
 * registration order, and the id handed to a listener is the one given at registration, not the
 * cell's position.
 */
package com.hyphenate.im.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" panel under the chat input: a grid of registered items (picture, camera, ...), each a
 * label over its icon; a tap goes to the item's listener with the item's id.
 */
public class EaseChatExtendMenu extends GridView {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private static final class Item {
        int nameRes;
        int drawableRes;
        int id;
        EaseChatExtendMenuItemClickListener listener;
    }

    /**
     * Backs the adapter; order is registration order, and duplicate ids are kept as separate
     * cells.
     */
    private final List<Item> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one, so every property below is set on
            // each bind, not only at creation.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            final Item item = items.get(position);
            view.setGravity(Gravity.CENTER);
            view.setText(item.nameRes);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
            // 8dp in pixels, e.g. 16 px at density 2.0, used both between icon and label and
            // around the cell.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            view.setCompoundDrawablePadding(pad);
            view.setPadding(pad, pad, pad, pad);
            // The listener is set anew on each bind so a recycled cell reports its current item,
            // not the one it showed before; an item without a listener ignores taps.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) {
                        item.listener.onClick(item.id, v);
                    }
                }
            });
            return view;
        }
    };

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER);
        setAdapter(adapter);
    }

    public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        Item item = new Item();
        item.nameRes = nameRes;
        item.drawableRes = drawableRes;
        item.id = itemId;
        item.listener = listener;
        items.add(item);
        adapter.notifyDataSetChanged();
    }
}
