/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout, made of one 35dp loading image at the
 * bottom center. While the user pulls, onPullingDown shows the image and scales it with the pull
 * percent. onStartAnimator starts the drawable's animation when the refresh begins. onFinish and a
 * change to the None state stop it, and onFinish also hides the image. The animation calls act
 * only when the drawable implements Animatable, so a static drawable just scales and hides.
 */
package com.nortevio.silver.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nortevio.silver.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
/**
 * Description:
 * 下拉刷新头部View
 */
public class HeaderRefreshView extends RelativeLayout implements RefreshHeader {
    private ImageView loadingImage;

    public HeaderRefreshView(Context context) {
        this(context, null);
    }

    public HeaderRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeaderRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER | Gravity.BOTTOM);
        setBackgroundColor(Color.parseColor("#F2F4FA"));
        // Converts 35dp to pixels for the current density, for example 105px at density 3.0. The
        // int cast drops any fraction.
        LayoutParams loadingLayoutParams = new LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()));
        loadingImage = new ImageView(getContext());
        loadingImage.setImageResource(R.drawable.anim_drop_loading);
        loadingImage.setLayoutParams(loadingLayoutParams);
        addView(loadingImage);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean isSuccess) {
        Drawable loadingDrawable = loadingImage.getDrawable();
        if (loadingDrawable instanceof Animatable) {
            Animatable anim = (Animatable) loadingDrawable;
            anim.stop();
        }
        // Hiding here means the next pull must make the image visible again, which onPullingDown
        // and onStartAnimator both do.
        loadingImage.setVisibility(GONE);
        // Returns 0 as the time, in milliseconds, that the finish animation needs, so the layout
        // does not wait after the refresh ends.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        // Caps the scale at 1.2, so a pull past the header height enlarges the image by at most
        // 20%. For example, percent 1.5 is drawn at 1.2, while 0.5 is drawn at half size.
        if (percent > 1.2F) {
            percent = 1.2F;
        }
        // Needed because onFinish set the image to GONE. Without this line the image would stay
        // hidden on the next pull.
        loadingImage.setVisibility(VISIBLE);
        loadingImage.setScaleX(percent);
        loadingImage.setScaleY(percent);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int headerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        loadingImage.setVisibility(VISIBLE);
        Drawable loadingImageDrawable = loadingImage.getDrawable();
        if (loadingImageDrawable instanceof Animatable) {
            Animatable anim = (Animatable) loadingImageDrawable;
            anim.start();
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only a change to None stops the animation. Other states pass through the switch with no
        // effect, and the image's visibility is left unchanged.
        switch (newState) {
            case None:
                Drawable loadingImageDrawable2 = loadingImage.getDrawable();
                if (loadingImageDrawable2 instanceof Animatable) {
                    Animatable anim = (Animatable) loadingImageDrawable2;
                    anim.stop();
                }
        }
    }

    @Override
    public void setPrimaryColors(int... primaryColors) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale is the style reported to the refresh layout for how this header is sized while it
        // is revealed.
        return SpinnerStyle.Scale;
    }
}
