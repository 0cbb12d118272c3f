/*
 * Shows the picture of an image or video message in an image view built in code, which keeps the
 * picture's aspect within a 156dp square. On each bind, onSetUpView picks one source and loads it
 * with Glide, with the default image as placeholder or in place of a missing source. For image
 * bodies, firstNonEmpty does the picking.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.im.R;
import com.hyphenate.util.DensityUtil;

/**
 * Picture row of image and video messages: the image (local file first, else its thumbnail or
 * server address) or the video's thumbnail, at most 156dp square.
 */
public class EaseChatRowImage extends EaseChatRow {

    private ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // 156dp in pixels, about 468 px at density 3.0; adjustViewBounds lets the view shrink
        // inside this bound to keep the picture's aspect.
        int max = DensityUtil.dip2px(context, 156);
        imageView.setMaxWidth(max);
        imageView.setMaxHeight(max);
        addView(imageView);
    }

    @Override
    public void onFindViewById() {
    }

    @Override
    public void onSetUpView() {
        String source = null;
        if (message.getBody() instanceof EMImageMessageBody) {
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            // The order is local original, local thumbnail, server thumbnail, then server
            // original, so a local copy is taken before any server address.
            source = firstNonEmpty(body.getLocalUrl(), body.thumbnailLocalPath(), body.getThumbnailUrl(), body.getRemoteUrl());
        } else if (message.getBody() instanceof EMVideoMessageBody) {
            // The video thumbnail path is used as it is, without the existence check that image
            // sources get.
            source = ((EMVideoMessageBody) message.getBody()).getLocalThumb();
        }
        if (TextUtils.isEmpty(source)) {
            imageView.setImageResource(R.drawable.ease_default_image);
            return;
        }
        // Glide is asked for a square of the same bound, so the loaded picture is no larger than
        // the view can show.
        int size = DensityUtil.dip2px(context, 156);
        Glide.with(context)
                .load(source)
                .apply(new RequestOptions().placeholder(R.drawable.ease_default_image).override(size, size))
                .into(imageView);
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            // A value starting with "/" counts only if that file exists, and other values such as
            // server addresses are taken unchecked. For example, a missing "/sdcard/a.jpg" as the
            // local url is skipped for an existing thumbnail path.
            if (!TextUtils.isEmpty(value) && (!value.startsWith("/") || new java.io.File(value).exists())) {
                return value;
            }
        }
        // Null when every value is empty or names a missing file; the caller then shows the
        // default image.
        return null;
    }

    @Override
    public void onViewUpdate(EMMessage msg) {
    }
}
