package com.nortevio.ytxemotionkeyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.PopupWindow;

/** The long-press preview bubble over the emoji grid; not focusable, so the grid keeps the touch. */
public class EmojiPopupWindow extends PopupWindow {
    private final ImageView imageView;

    public EmojiPopupWindow(Activity activity) {
        super(activity);
        Context context = activity;
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        setWidth(size);
        setHeight(size);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the image resId in the bubble. */
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
