/*
 * Grid adapter for an emoji panel page, where one adapter serves either big expressions or small
 * emojis, as chosen by its constructor type. Each cell shows an optional name and an icon from a
 * resource id or a file path loaded with Glide. Cells with the "em_blank" text are left empty, and
 * the delete sentinel shows a fixed delete drawable.
 */
package com.hyphenate.im.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.im.R;
import com.hyphenate.im.easeui.domain.EaseEmojicon;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class EmojiconGridAdapter extends ArrayAdapter<EaseEmojicon> {

    private EaseEmojicon.Type emojiconType;

    public EmojiconGridAdapter(Context context, int textViewResourceId, List<EaseEmojicon> objects, EaseEmojicon.Type emojiconType) {
        super(context, textViewResourceId, objects);
        this.emojiconType = emojiconType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout depends only on the adapter-wide type, so any recycled view already has the
        // right layout.
        if (convertView == null) {
            if (emojiconType == EaseEmojicon.Type.BIG_EXPRESSION) {
                convertView = View.inflate(getContext(), R.layout.ease_row_big_expression, null);
            } else {
                convertView = View.inflate(getContext(), R.layout.ease_row_expression, null);
            }
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
        final EaseEmojicon emojicon = getItem(position);

        // Filler cells are emptied and returned early so a recycled view shows nothing from its
        // previous item.
        if("em_blank".equals(emojicon.getEmojiText())){
            if (textView != null) {
                textView.setText("");
            }
            if (imageView != null) {
                Glide.with(getContext()).clear(imageView);
                imageView.setImageDrawable(null);
            }
            return convertView;
        }

        // The name view is null-checked because a layout may lack tv_name.
        if (textView != null) {
            textView.setText(emojicon.getName());
        }

        // Cancels any Glide load still pending for this recycled ImageView, so a slow earlier load
        // cannot overwrite the icon set below.
        Glide.with(getContext()).clear(imageView);
        if ("em_delete_delete_expression".equals(emojicon.getEmojiText())) {
            imageView.setImageResource(R.drawable.compose_emotion_delete);
        } else if (emojicon.getIcon() != 0) {
            imageView.setImageResource(emojicon.getIcon());
        } else if (emojicon.getIconPath() != null) {
            Glide.with(getContext())
                    .load(emojicon.getIconPath())
                    .apply(new RequestOptions().placeholder(R.drawable.ease_default_expression))
                    .into(imageView);
        }
        return convertView;
    }
}
