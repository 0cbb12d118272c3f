package com.lorneza.trade.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorneza.trade.model.Action;
import com.lorneza.trade.view.listview.BaseAdapter;

/**
 * A popup menu of depth levels: each action's type is the level and its name the id of the
 * level's icon.
 */
public class LevelAdapter extends BaseAdapter<Action> {

    public LevelAdapter(Context context) {
        super(context);
    }

    /**
     * Selects the action whose type is that level (not a position).
     */
    @Override
    public void singleSelected(int level) {
        for (int i = 0; i < getCount(); i++) {
            if (TextUtils.equals(getItem(i).getType(), String.valueOf(level))) {
                super.singleSelected(i);
                return;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        image.setPadding(padding, padding, padding, padding);
        image.setImageResource(Integer.parseInt(getItem(position).getName()));
        image.setSelected(getItemSelected(position));
        return image;
    }
}
