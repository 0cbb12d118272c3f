/*
 * Builds the title bar entirely in code: a back area pinned to the left, a title centred in the
 * bar and an image area pinned to the right. The two side areas are 48 dp wide. The title's side
 * margins match that width, so the title sits between them. The right area stays hidden until an
 * image is set. onMeasure fixes the bar's height unless its parent gives an exact one.
 */
package com.hyphenate.im.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the chat screens: a left (back) area, a centred single-line title and a right
 * image area; the areas' clicks are set by the screen.
 */
public class EaseTitleBar extends RelativeLayout {
    public final FrameLayout leftLayout;
    public final ImageView leftImage;
    public final TextView titleView;
    public final FrameLayout rightLayout;
    public final ImageView rightImage;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One 48 dp size, in pixels, serves as the width of both side areas and as the title's
        // side margins.
        int side = dp(48);
        leftLayout = new FrameLayout(context);
        leftImage = new ImageView(context);
        leftImage.setImageResource(android.R.drawable.ic_menu_revert);
        leftLayout.addView(leftImage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The left area fills the bar's height, and its image stays centred inside it.
        LayoutParams leftParams = new LayoutParams(side, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Margins equal to the side areas' width stop a long title from running under either area.
        // The single-line setting then cuts the text off with an ellipsis at its end.
        titleParams.leftMargin = side;
        titleParams.rightMargin = side;
        addView(titleView, titleParams);

        rightLayout = new FrameLayout(context);
        rightImage = new ImageView(context);
        rightLayout.addView(rightImage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The right area stays hidden until setRightImageResource sets an image and shows it.
        rightLayout.setVisibility(View.GONE);
        LayoutParams rightParams = new LayoutParams(side, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Shows the right area with this image. */
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightLayout.setVisibility(View.VISIBLE);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }


    /**
     * A bar 48 dp high unless the layout gives it an exact height: its areas fill the bar's height,
     * which would otherwise make a wrap_content bar take the whole screen.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content height arrives as AT_MOST or UNSPECIFIED and is replaced by exactly 48
        // dp. An exact height from the layout, such as 56 dp, is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        // Converts dp to pixels by the screen density, so 48 at density 2.0 gives 96. The int cast
        // drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
