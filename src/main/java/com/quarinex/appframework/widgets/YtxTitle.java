/*
 * Builds its three children in code: a square back image, a single-line title, and a right-hand
 * text. Both click handlers read actionListener at click time. A listener set or replaced after
 * construction therefore takes effect, and with none set the clicks do nothing. The title and the
 * right text change only through setTitle and setRightText.
 */
package com.quarinex.appframework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar found by the frameworks' base pages under the id ytx_title: a back button, the title
 * and a right-hand action, whose clicks go to the OnActionListener.
 */
public class YtxTitle extends LinearLayout {

    /** Receives the clicks on the back button and on the right-hand action. */
    public interface OnActionListener {
        void onBackClick();

        void onRightClick();
    }

    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightView;
    private OnActionListener actionListener;

    public YtxTitle(Context context) {
        this(context, null);
    }

    public YtxTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 44dp converted to pixels and truncated, e.g. 132 px at 3x density. It sets the back
        // button's width and height and the right view's minimum width and height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());

        backView = new ImageView(context);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onBackClick();
                }
            }
        });
        addView(backView, new LayoutParams(size, size));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Zero width with weight 1 gives the title whatever the back button and the right view
        // leave, and the gravity centres the text in that space.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER);
        rightView.setMinWidth(size);
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onRightClick();
                }
            }
        });
        // The wrap-content width can exceed the 44dp minimum, so a long right text widens this
        // view and narrows the title.
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
    }

    public void setOnActionListener(OnActionListener listener) {
        // Null is allowed and makes both buttons do nothing when clicked.
        actionListener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }
}
