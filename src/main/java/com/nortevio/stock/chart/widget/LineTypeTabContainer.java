/*
 * A horizontal bar of LineTypeTab chart-period tabs, drawn on a themed background with a divider
 * strip along the bottom, plus a popup for minute periods. A click goes through onClick to
 * onTabClick. A tab reporting isGroup opens LineTypePopupWindow, and the popup's choice comes back
 * through onLineTypeSelected; any other tab becomes currentTab directly. Both paths call
 * updateTabSelection, which marks the matching tab and resolves currentTab, and then notify
 * lineTypeListener with the new type, the old type and the index. init sets currentTab to tab1d,
 * so it is non-null from construction. setCategoryInfo hides tabs and picks the corner badge of
 * tab1d, and may start a swinging animation that follows attach and detach.
 */
package com.nortevio.stock.chart.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.LineType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import chart.gesture.OnLineTypeChangedListener;

import theme.ChartTheme;

import chart.util2.DensityUtils;
import chart.util2.SignalTextHelper;
import util.WindowUtils;

public class LineTypeTabContainer extends LinearLayout implements LineTypePopupWindow.OnLineTypeSelectListener, View.OnClickListener, PopupWindow.OnDismissListener {

    public LineTypePopupWindow popupWindow;
    public LinearLayout tabContainer;
    public LineTypeTab avgTab;
    //5 days
    public LineTypeTab avg2Tab;
    public LineTypeTab tab1d;

    public LineTypeTab dkTab;

    public LineTypeTab kpTab;
    public LineTypeTab tab1w;
    public LineTypeTab tab1M;
    public LineTypeTab tab5m;

    /**
     * Starts as DEFAULT2 rather than null, so changes have a receiver before
     * setOnLineTypeChangeListener is called. Both notify sites also check for null.
     */
    public OnLineTypeChangedListener lineTypeListener = OnLineTypeChangedListener.DEFAULT2;
    public LineTypeTab currentTab;
    /**
     * Passed to WindowUtils.setBackgroundAlpha to dim it while the popup shows and restore it on
     * dismiss. It is set through setmWindow.
     */
    public Window window;
    public CategoryInfo categoryInfo;
    public FqSettingListener fqSettingListener;
    public ImageView fqSettingView;
    public View fqSettingSpaceView;
    /**
     * Keeps the badge animator so it can be cancelled before a restart or on detach, and started
     * again on reattach.
     */
    private ObjectAnimator rotateAnimator;

    public interface FqSettingListener {
        void onSettingClick(View view);
    }

    public LineTypeTabContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shape reads ChartTheme.current inside draw, so a theme change shows on the next redraw
     * without a new drawable.
     */
    private ShapeDrawable getBgDrawable() {
        return new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                paint.setColor(ChartTheme.current.tabTheme.background);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

                // The divider top is height minus dpToPx(dividerHeight)/2; the halving applies
                // only to the divider size. For example, a 100px view with a divider size of 2px
                // puts the top at 99, leaving a 1px strip down to the bottom.
                paint.setColor(ContextCompat.getColor(getContext(), R.color.divider));
                canvas.drawRect(0,
                        (getHeight() - DensityUtils.dpToPx(ChartTheme.current.tabTheme.dividerHeight) / 2.0f),
                        LineTypeTabContainer.this.getRight(), LineTypeTabContainer.this.getBottom(), paint);
            }
        });
    }

    public LineTypeTabContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Returns "MA" when there is no current tab, or when the current tab is tab5m holding a type
     * other than k15m, k60m or k1d; otherwise it returns the tab's own index. For example, tab5m
     * holding k5m gives "MA", and tab5m holding k60m keeps its stored index.
     */
    private String getCurrentTabIndex() {
        if (currentTab == null || (currentTab == tab5m && currentTab.getLineType() != LineType.k15m && currentTab.getLineType() != LineType.k60m && currentTab.getLineType() != LineType.k1d)) {
            return "MA";
        }
        return currentTab.getCurrentIndex();
    }

    /**
     * Toggles the settings icon and its spacer together, so GONE collapses both and removes the
     * gap.
     */
    public void setFqSettingVisible(boolean visible) {
        fqSettingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        fqSettingSpaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setKPVisiable(boolean visiable) {
        if (kpTab != null) {
            kpTab.setVisibility(visiable ? VISIBLE : GONE);
        }

    }

    public void setFqLandSetting(FqSettingListener listener) {
        fqSettingListener = listener;
    }

    @SensorsDataInstrumented
    private void onFqSettingClick(View view) {
        if (fqSettingListener != null) {
            fqSettingListener.onSettingClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onLineTypeSelected(String text, LineType lineType) {

        // currentTab is never null here because init set it. Choosing the type that is already
        // current does nothing and notifies no one.
        if (lineType == currentTab.getLineType()) {
            return;
        }

        // The old type must be read before tab5m is changed: if currentTab is already tab5m,
        // setLineType would overwrite it and the listener would get the new type twice.
        LineType oldLineType = currentTab.getLineType();

        currentTab = tab5m;
        currentTab.setLineType(lineType.value);
        // Runs after setLineType, so getCurrentTabIndex judges the newly picked type. Picking k5m
        // or k30m forces the index to "MA".
        currentTab.setCurrentIndex(getCurrentTabIndex());
        currentTab.setLineTypeText(text);
        updateTabSelection(currentTab.getLineType(), currentTab.getCurrentIndex());
        if (null != lineTypeListener) {
            lineTypeListener.onLineTypeChanged(currentTab.getLineType(), oldLineType, currentTab.getCurrentIndex());
        }
    }

    /**
     * The order is required: the layout must be inflated before bindViews, and selectDefaultTab
     * and updateTabMargins need the bound tabs and tabContainer.
     */
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.widget_stock_line_type_tab_container, this);
        bindViews();

        selectDefaultTab();

        setBackgroundDrawable(getBgDrawable());

        updateTabMargins();
    }

    public void refreshPopupColors() {
        if (popupWindow == null) return;
        popupWindow.refreshTextColor();
    }

    /**
     * Each id must exist in the inflated layout, because every result is used without a null
     * check.
     */
    public final void bindViews() {
        avgTab = findViewById(R.id.tv_AVG);
        avg2Tab = findViewById(R.id.tv_AVG2);
        tab1d = findViewById(R.id.tv_1d);
        kpTab = findViewById(R.id.tv_kp);
        dkTab = findViewById(R.id.tv_dk);
        tab1w = findViewById(R.id.tv_1w);
        tab1M = findViewById(R.id.tv_1M);
        tab5m = findViewById(R.id.tv_5m);
        fqSettingView = findViewById(R.id.fl_fq_setting);
        fqSettingSpaceView = findViewById(R.id.fl_fq_setting_space);

        avgTab.setOnClickListener(this);
        avg2Tab.setOnClickListener(this);
        tab1d.setOnClickListener(this);
        kpTab.setOnClickListener(this);
        dkTab.setOnClickListener(this);
        tab1w.setOnClickListener(this);
        tab1M.setOnClickListener(this);
        tab5m.setOnClickListener(this);
        tabContainer = findViewById(R.id.line_tab_container);
        fqSettingView.setOnClickListener(LineTypeTabContainer.this::onFqSettingClick);
    }

    public final void onTabClick(View view) {
        if (view instanceof LineTypeTab) {
            // Saved before currentTab is replaced, so the listener receives the old type.
            LineTypeTab previousTab = currentTab;
            LineTypeTab lineTypeTab = (LineTypeTab) view;
            if (lineTypeTab.isGroup()) {
                showLinePopup(view);
            } else {
                currentTab = lineTypeTab;
                Log.d("setTargetLineType", "isOriginClick");
                updateTabSelection(currentTab.getLineType(), currentTab.getCurrentIndex());

                if (null != lineTypeListener) {
                    lineTypeListener.onLineTypeChanged(currentTab.getLineType(), previousTab.getLineType(), currentTab.getCurrentIndex());
                }
                // The popup's tabs go back to the normal color, because the selection has moved to
                // a tab outside the popup.
                refreshPopupColors();
            }
        }
    }

    public LineTypeTab getCurrentTab() {
        return currentTab;
    }

    public void hideDkTab(boolean hide, View.OnClickListener listener) {
        if (null != dkTab) {
            dkTab.setVisibility(GONE);
        }
        setDKQuestionClickListener(listener);
    }

    /**
     * Makes tab1d, with its own type and index, the starting selection.
     */
    public void selectDefaultTab() {
        currentTab = tab1d;
        updateTabSelection(currentTab.getLineType(), currentTab.getCurrentIndex());
    }

    public final void showLinePopup(View source) {
        // The popup is built once and reused. categoryInfo is handed over only at creation, so
        // later setCategoryInfo calls don't reach a popup that already exists.
        if (this.popupWindow == null) {
            popupWindow = new LineTypePopupWindow(getContext(), tab5m.getWidth());
            popupWindow.setCategoryInfo(categoryInfo);
            popupWindow.setOnLineTypeSelectListener(this);
            popupWindow.setOnDismissListener(this);
        }
        WindowUtils.setBackgroundAlpha(window, 0.7f);
        // Shows the popup 25dp left of and 5dp above the source's bottom-left corner. The dimming
        // and the arrow turn above are undone in onDismiss.
        popupWindow.showAsDropDown(source, -(int) DensityUtils.dpToPx(25f), -(int) DensityUtils.dpToPx(5f));
        if (tab5m != null) {
            tab5m.rotateArrow(0, 180);
        }
        popupWindow.highlightSelected(currentTab.getLineType());
    }

    /**
     * A tab is selected only when both its type and its index match. tab5m also matches any of
     * k5m, k15m, k30m and k60m. For example, k15m with index "MA" selects tab5m, provided tab5m's
     * index is "MA", and no other tab. Every tab must have a non-null current index. The label of
     * tab5m is updated for every type, and currentTab is resolved last.
     */
    public void updateTabSelection(LineType lineType, String index) {
        avgTab.setSelected(avgTab.getLineType() == lineType && avgTab.getCurrentIndex().equals(index));
        avg2Tab.setSelected(avg2Tab.getLineType() == lineType && avg2Tab.getCurrentIndex().equals(index));
        tab1d.setSelected(tab1d.getLineType() == lineType && tab1d.getCurrentIndex().equals(index));
        kpTab.setSelected(kpTab.getLineType() == lineType && kpTab.getCurrentIndex().equals(index));
        dkTab.setSelected(dkTab.getLineType() == lineType && dkTab.getCurrentIndex().equals(index));
        tab1w.setSelected(tab1w.getLineType() == lineType && tab1w.getCurrentIndex().equals(index));
        tab1M.setSelected(tab1M.getLineType() == lineType && tab1M.getCurrentIndex().equals(index));
        tab5m.setSelected((tab5m.getLineType() == lineType || LineType.k5m == lineType || LineType.k15m == lineType || LineType.k30m == lineType || LineType.k60m == lineType) && tab5m.getCurrentIndex().equals(index));
        tab5m.setContentText(lineType);
        updateCurrentTab(lineType, index);
    }

    /**
     * Maps a type to its tab; a type without a case leaves currentTab as it was. For k1d, the
     * indexes MA, TJX, TJQ, RADAR and DK go to tab1d, which stores the index, and any other index
     * goes to kpTab. Minute types go to tab5m, which stores the type. A null lineType throws in
     * the switch.
     */
    public void updateCurrentTab(LineType lineType, String index) {
        switch (lineType) {
            case avg:
                currentTab = avgTab;
                break;
            case avg5d:
                currentTab = avg2Tab;
                break;
            case k1d:
                if ("MA".equals(index) || "TJX".equals(index) || "TJQ".equals(index) || "RADAR".equals(index) || "DK".equals(index)) {
                    currentTab = tab1d;
                    currentTab.setCurrentIndex(index);
                } else {
                    currentTab = kpTab;
                }
                break;
            case k1w:
                currentTab = tab1w;
                break;
            case k1M:
                currentTab = tab1M;
                break;
            case k5m:
            case k15m:
            case k30m:
            case k60m:
                currentTab = tab5m;
                currentTab.setLineType(lineType.value);
                break;
        }
    }

    public void updateTabMargins() {
        LinearLayout.LayoutParams params = (LayoutParams) tabContainer.getLayoutParams();
        // Uses 10dp side margins in portrait and 0 in landscape. It is applied only when the
        // context is an Activity, because the orientation check needs one.
        if (getContext() instanceof Activity) {
            int margin = (int) DensityUtils.dpToPx(10);
            if (!SignalTextHelper.isPortrait((Activity) getContext())) {
                margin = (int) DensityUtils.dpToPx(0);
            }
            params.setMargins(margin, 0, margin, 0);
            tabContainer.setLayoutParams(params);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        onTabClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss() {
        WindowUtils.setBackgroundAlpha(window, 1.0f);
        if (tab5m != null) {
            tab5m.rotateArrow(180, 0);
        }
    }

    private void setWindowBackgroundAlpha(float alpha) {
        // Sets the window's attribute alpha directly and does nothing without a window.
        if (window == null) return;

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public void setmWindow(Window window) {
        this.window = window;
    }

    public void setOnLineTypeChangeListener(OnLineTypeChangedListener onLineTypeChangeListener) {
        this.lineTypeListener = onLineTypeChangeListener;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
        // Ids containing "usindex" in any case hide avg2Tab and tab5m. This method never shows
        // them again. The avgTab check keeps the hiding from running before the views are bound.
        if (categoryInfo != null && avgTab != null) {
            if (categoryInfo.id.toLowerCase().contains("usindex")) {
                avg2Tab.setVisibility(View.GONE);
                tab5m.setVisibility(View.GONE);
            }
        }

        if (categoryInfo == null)
            return;

        if (categoryInfo.isHsIndividual()) {
            if (!categoryInfo.showHotTag) {
                tab1d.hideTopRightImage();
            } else {
                tab1d.showTopRightImage(R.drawable.ic_hot, false);
                // Posting lets the badge be laid out first, so the pivot in startRotateAnimation
                // uses the measured height instead of zero.
                tab1d.post(this::startRotateAnimation);
            }
        } else if (categoryInfo.isHkUsHsgt || !categoryInfo.showKlineIndex) {
            tab1d.hideTopRightImage();
        } else {
            tab1d.showTopRightImage(R.drawable.icon_tjq, true);
        }
    }

    /**
     * 开启来回摆动的动画
     */
    private void startRotateAnimation() {
        // Cancels any earlier animator so two never drive the same image.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        ImageView radar = tab1d.getTopRightImage();
        // 设置旋转轴点
        radar.setPivotX(0);
        // Pivots on the image's bottom-left corner, swinging from 6 to -6 degrees in one second,
        // then back, linearly and without end.
        radar.setPivotY(radar.getHeight());
        ObjectAnimator rotação = ObjectAnimator.ofFloat(radar, "rotation", 6.0f, -6.0f);
        rotação.setDuration(1000);
        rotação.setRepeatMode(ObjectAnimator.REVERSE);
        rotação.setRepeatCount(ObjectAnimator.INFINITE);
        rotação.setInterpolator(new LinearInterpolator());
        rotateAnimator = rotação;
        rotação.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator cancelled on detach, since a cancelled animator reports isStarted
        // false.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotateAnimator != null) {
            // Stops the endless animation while the view is off-window.
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setDKQuestionClickListener(View.OnClickListener listener) {
        if (dkTab != null) {
            dkTab.setTopRightImageClick(listener);
        }
    }
}
