package com.hyphenate.im.easeui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * Zoomable image view of the EaseUI big-image screens (pinch, double-tap and drag come from
 * PhotoView); layouts name it by this class.
 */
public class EasePhotoView extends PhotoView {

    public EasePhotoView(Context context) {
        super(context);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
