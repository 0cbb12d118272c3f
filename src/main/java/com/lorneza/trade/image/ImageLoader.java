package com.lorneza.trade.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows images by address (http(s)://, file://, content://) in an ImageView, through Glide.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void display(String uri, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }
}
