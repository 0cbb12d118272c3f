/*
 * Pull-to-refresh header for SmartRefreshLayout, built in code rather than inflated: a row holding
 * a pull icon, a refreshing icon, a state label and the last-update time. The layout drives it
 * through callbacks. onStateChanged swaps labels and icons as the user pulls. onStartAnimator
 * switches to the animated refreshing icon. onFinish stops the animation and, on success, records
 * a new update time. That time is stored in SharedPreferences under a key that includes the host
 * context's class name, so each screen class keeps its own timestamp.
 */
package com.soltetec.newstar.support.widget.recyclerview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.soltetec.newstar.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SmartRefreshHeader extends LinearLayoutCompat implements RefreshHeader {

    /**
     * The host context's class name is appended in the constructor, before the first read, so two
     * activity classes never share a stored time.
     */
    protected String lastUpdateKey = "LAST_UPDATE_TIME";
    /**
     * The pattern puts a fixed label before the month, day and time.
     */
    protected DateFormat dateFormat = new SimpleDateFormat("最后更新时间：MM-dd HH:mm:ss", Locale.CHINA);
    private TextView stateText;
    private TextView lastUpdateText;
    private ImageView refreshingIcon;
    private ImageView pullIcon;
    private SharedPreferences preferences;

    public SmartRefreshHeader(Context context) {
        this(context, null, 0);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        LinearLayout container = new LinearLayout(context);
        LayoutParams containerLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, containerLP);

        refreshingIcon = new ImageView(context);
        pullIcon = new ImageView(context);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts 20dp to pixels. At density 3.0 that gives 60px per icon.
        int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
        LayoutParams imageLayoutParams = new LayoutParams(imageSize, imageSize);
        refreshingIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.refresh_loading));
        pullIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.refresh_loading));
        container.addView(pullIcon, imageLayoutParams);
        container.addView(refreshingIcon, imageLayoutParams);

        stateText = new TextView(context);
        stateText.setTextColor(ContextCompat.getColor(context, R.color.actionbar_tab_text));
        stateText.setTextSize(12);
        stateText.setText("下拉刷新...");
        lastUpdateText = new TextView(context);
        lastUpdateText.setGravity(Gravity.END);
        lastUpdateText.setTextColor(ContextCompat.getColor(context, R.color.actionbar_tab_text));
        lastUpdateText.setTextSize(12);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, displayMetrics);
        container.addView(stateText, textParams);
        container.addView(lastUpdateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // These padding values are raw pixels, not dp.
        setPadding(40, 20, 40, 20);
        setBackgroundColor(getResources().getColor(R.color.ggt_trade_refresh_bg));
        // The key is finished before the stored value is read on the next lines, so the read and
        // every later write use the same per-class key.
        lastUpdateKey += context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // When nothing is stored yet, the current time is shown. setLastUpdateTime also writes it
        // back, so it becomes the stored value.
        setLastUpdateTime(new Date(preferences.getLong(lastUpdateKey, System.currentTimeMillis())));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale asks the layout to resize this header as the pull height changes rather than slide
        // it in.
        return SpinnerStyle.Scale;
    }

    /**
     * Shows the refreshing icon and starts it if its drawable animates, while the pull icon is
     * hidden and stopped.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (refreshingIcon != null) {
            refreshingIcon.setVisibility(VISIBLE);
            Drawable drawable = refreshingIcon.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
        if (pullIcon != null) {
            pullIcon.setVisibility(GONE);
            Drawable drawable = pullIcon.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }
    }

    /**
     * The header gives no per-pixel drag feedback. Its look changes only on state changes.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * The date is updated only on success, so a failed refresh keeps the previous time. The 500
     * returned is the finish duration in milliseconds, which leaves the completion label visible
     * about half a second.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            stateText.setText("刷新完成");
            setLastUpdateTime(new Date());
        }
        if (refreshingIcon != null) {
            Drawable drawable = refreshingIcon.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }
        return 500;
    }

    /**
     * States other than these four leave the header as it is. None only stops the pull animation
     * and changes no visibility.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                Drawable drawable = pullIcon.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                }
                break;
            case PullDownToRefresh:
                pullIcon.setVisibility(VISIBLE);
                refreshingIcon.setVisibility(GONE);
                Drawable drawableState = pullIcon.getDrawable();
                if (drawableState instanceof Animatable) {
                    ((Animatable) drawableState).start();
                }
                stateText.setText("下拉刷新...");
                break;
            case Refreshing:
                stateText.setText("刷新中...");
                break;
            case ReleaseToRefresh:
                stateText.setText("释放刷新...");
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    /**
     * The preferences write is skipped in the layout editor preview and uses apply, so it never
     * blocks the caller.
     */
    public void setLastUpdateTime(Date date) {
        lastUpdateText.setText(this.dateFormat.format(date));
        if (this.preferences != null && !this.isInEditMode()) {
            this.preferences.edit().putLong(this.lastUpdateKey, date.getTime()).apply();
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }


    /**
     * Left empty, so theme colors from the refresh layout do not recolor the fixed label and
     * background colors.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }
}
