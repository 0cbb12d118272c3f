/*
 * Backs one page of an AbsListView grid, since new cells get AbsListView layout params. getCount
 * reports one cell past the emoji list, and getView draws that final position as the delete image.
 * Earlier positions look up their drawable through EmotionUtils by map type. getItem and getEmoji
 * return null for the extra cell, which lets a click handler tell delete from insert. Cells are
 * square ImageViews of itemSize pixels, reused when the grid hands one back.
 */
package com.nortevio.ytxemotionkeyboard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nortevio.ytxemotionkeyboard.R;
import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;

import java.util.List;

/** One page of the emoji grid: the page's emojis, then a delete cell as the last item. */
public class EmojiGridAdapter extends BaseAdapter {
    private final List<String> emojis;
    private final int itemSize;
    private final int emotionMapType;

    public EmojiGridAdapter(List<String> emojis, int itemSize, int emotionMapType) {
        this.emojis = emojis;
        this.itemSize = itemSize;
        this.emotionMapType = emotionMapType;
    }

    @Override
    public int getCount() {
        // The extra one is the delete cell: with 20 emojis the count is 21 and position 20 is
        // delete.
        return emojis.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return getEmoji(position);
    }

    /** The emoji name at position; null for the delete cell. */
    public String getEmoji(int position) {
        return position < emojis.size() ? emojis.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView handed back by the grid is reused; anything else is replaced by a
        // fresh square cell.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : null;
        if (view == null) {
            view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        }
        if (position == getCount() - 1) {
            view.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            int resId = EmotionUtils.getImageByName(emotionMapType, emojis.get(position));
            // getImageByName gives -1 for an unknown name or a non-classic type; clearing the
            // image keeps a recycled cell from showing its previous emoji.
            if (resId == -1) {
                view.setImageDrawable(null);
            } else {
                view.setImageResource(resId);
            }
        }
        return view;
    }
}
