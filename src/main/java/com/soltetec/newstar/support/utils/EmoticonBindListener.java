/*
 * Fills one cell of an emoticon grid. It gives the cell a background, then shows either the delete
 * icon or the entity's icon loaded through ImageLoader. Last, it attaches an
 * EmoticonItemClickListener that reports taps through the stored EmoticonClickListener.
 */
package com.soltetec.newstar.support.utils;

import android.view.ViewGroup;

import com.hyphenate.im.R;

import java.io.IOException;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.utils.imageloader.ImageLoader;

public class EmoticonBindListener implements EmoticonDisplayListener<Object> {
    /**
     * May be null; EmoticonItemClickListener checks it at click time.
     */
    public final EmoticonClickListener listener;
    /**
     * Reported unchanged on every tap, whatever cell index i was bound; KeyboardUtil passes 1.
     */
    public final int position;

    public EmoticonBindListener(final EmoticonClickListener emoticonClickListener, final int position) {
        listener = emoticonClickListener;
        this.position = position;
    }

    @Override
    public void onBindView(int i, ViewGroup viewGroup, EmoticonsAdapter.ViewHolder viewHolder, Object o, final boolean isDelete) {
        final EmoticonEntity emoticonEntity = (EmoticonEntity) o;
        // A cell with no entity is left untouched, but the delete cell carries on even with a null
        // entity.
        if (emoticonEntity == null && !isDelete) {
            return;
        }
        viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);

        if (isDelete) {
            viewHolder.iv_emoticon.setImageResource(com.nortevio.silver.R.drawable.compose_emotion_delete);
        } else {
            {
                try {
                    // An IOException from loading is only printed; the click listener is still
                    // attached below.
                    ImageLoader.getInstance(viewHolder.iv_emoticon.getContext()).displayImage(emoticonEntity.getIconUri(), viewHolder.iv_emoticon);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A fresh listener is set on each bind, replacing whatever a reused holder had before.
        viewHolder.rootView.setOnClickListener(new EmoticonItemClickListener(this, emoticonEntity, isDelete));
    }
}
