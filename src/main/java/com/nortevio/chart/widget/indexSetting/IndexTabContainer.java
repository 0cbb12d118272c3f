/*
 * A horizontally scrolling strip that hosts index tabs inflated from a required layout resource,
 * tracks which tab is selected and opens a settings popup for it. The constructor inflates the
 * layout as the single scroll child. initTabs then indexes every IndexTab in that child by its
 * index type and wires click handling, and fillAdapters creates a settings adapter for each type.
 * Only after that are the default tab and the settings button set up, since both read selectedTab.
 * A tab click moves the selection, refreshes the settings icon and reports the old and new type to
 * the change listener; the settings button hands the current tab's adapter to a popup shown at the
 * anchor view.
 */
package com.nortevio.chart.widget.indexSetting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import indextab.IndexTabHost;
import indextab.SettingIndexTabHost;
import indextab.IndexSettingPopup;

import indexsetting.IndexSettingFactory;
import indexsetting.IndexSettingBase;

import com.nortevio.chart.R;
import com.nortevio.logutil.Logger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import chart.gesture2.ViewTagListener;

import chart.theme2.ChartTheme;

import chart.util.DisplayUtil;

import listener.IndexActionListener;

@NBSInstrumented
public class IndexTabContainer extends HorizontalScrollView implements SettingIndexTabHost, IndexTabHost {
    /**
     * The cache is static, so all containers share it; the weak references let unused icon bitmaps
     * be collected, after which loadBitmap decodes them again.
     */
    public static SparseArray<WeakReference<Bitmap>> bitmapCache = new SparseArray<>(2);
    /**
     * Keyed by each tab's index type; a later tab with the same type replaces an earlier one.
     */
    public Map<String, IndexTab> tabs = new HashMap<>();
    public Map<String, IndexSettingBase> indexSettingAdapters = new HashMap<>();
    public IndexTab selectedTab;
    /**
     * Starts as the no-op listener, so calls need no null check until a caller replaces it.
     */
    public ViewTagListener indexChangedListener = ViewTagListener.NO_OP;
    public IndexActionListener settingListener;
    public boolean drawBorder = true;
    public ImageView settingButton;

    /**
     * The popup anchor; the constructor sets it to this container, and setAnchor can replace it.
     */
    public View anchor;

    public IndexTabContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexTabContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.IndexTabContainer, defStyle, 0);

        // -1 marks a missing attribute and triggers the exception below.
        int indexLayout = a.getResourceId(R.styleable.IndexTabContainer_indexLayout, -1);
        String defaultIndex = a.getString(R.styleable.IndexTabContainer_selectedIndex);
        if (a.hasValue(R.styleable.IndexTabContainer_drawITCBorder)) {
            drawBorder = a.getBoolean(R.styleable.IndexTabContainer_drawITCBorder, true);
        }
        // Recycled before the throw, so the typed array is released in both cases.
        a.recycle();

        if (indexLayout == -1) {
            throw new IllegalArgumentException("IndexTabContainer must set indexLayout property");
        }

        //inflate index tab layout
        LayoutInflater.from(context).inflate(indexLayout, this, true);
        setupBackground();

        // Needs the inflated child, and must come before fillAdapters, which iterates the tab keys
        // filled here.
        initTabs();

        fillAdapters(context, indexSettingAdapters);
        anchor = this;
        // Runs after initTabs, so a valid selectedIndex attribute overrides the first-child
        // default.
        setDefaultTab(defaultIndex);
        // Runs last because the icon state depends on the selected tab.
        initSettingButton();
    }

    private void setDefaultTab(String tabName) {
        // An empty or unknown name leaves the tab chosen by initTabs in place; whichever tab
        // results is marked selected here, which initTabs itself does not do.
        if (!TextUtils.isEmpty(tabName) && tabs.get(tabName) != null) {
            selectedTab = tabs.get(tabName);
        }

        if (selectedTab != null) {
            selectedTab.setSelected(true);
        }
    }

    @Override
    public void selectNextTab() {
        // The scroll view's first child is the inflated layout that holds the tabs.
        ViewGroup layer = (ViewGroup) getChildAt(0);
        for (int i = 0; i < layer.getChildCount(); i++) {
            View view = layer.getChildAt(i);
            if (view instanceof IndexTab && ((IndexTab) view).getIndexType().equals(selectedTab.getIndexType())) {
                // From the last child it wraps to the child at index 1; otherwise it clicks the
                // next sibling. Either way the selection goes through the regular click handler.
                // Example: with five children and the selected tab at index 4, child 1 is clicked.
                if (i == layer.getChildCount() - 1) {
                    layer.getChildAt(1).performClick();
                } else {
                    layer.getChildAt(i + 1).performClick();
                }
                break;
            }
        }
    }

    @Override
    public void scrollToTab(String tabName) {
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        final IndexTab tab = tabs.get(tabName);

        if (tab == null) {
            return;
        }

        // Clicking first routes the selection and listener callbacks through the tab's click
        // handler.
        tab.performClick();
        // Posted so the measurement runs after pending layout, when screen positions reflect the
        // current state.
        tab.post(new Runnable() {
            @Override
            public void run() {
                //scroll to currentIndexTab
                int[] location = new int[2];
                tab.getLocationOnScreen(location);

                int[] containerLocation = new int[2];
                getLocationOnScreen(containerLocation);

                int right = location[0] + tab.getMeasuredWidth();
                int containerRight = containerLocation[0] + getMeasuredWidth();

                int left = location[0];
                int containerLeft = containerLocation[0];

                // Scrolls just enough to bring the overflowing edge into view. A tab ending at x
                // 500 in a container ending at 420 scrolls by 80, and a tab starting at 10 in a
                // container starting at 30 scrolls by -20.
                if (right > containerRight) {
                    scrollBy(right - containerRight, 0);
                } else if (left < containerLeft) {
                    scrollBy(left - containerLeft, 0);
                }
            }
        });
    }

    public void fillAdapters(Context context, Map<String, IndexSettingBase> indexSettingAdapters) {
        Set<String> indexTypes = tabs.keySet();
        // Types with no factory result are logged and skipped, so the settings button does nothing
        // for those tabs.
        for (String indexType : indexTypes) {
            IndexSettingBase adapter = IndexSettingFactory.create(context, indexType);
            if (adapter == null) {
                Logger.warnWithTag("IndexTabContainer", "could not find indexSettingAdapter of indexName: " + indexType);
                continue;
            }
            indexSettingAdapters.put(indexType, adapter);
        }
    }

    @Override
    public String getCurrentIndexType() {
        if (selectedTab != null) {
            return selectedTab.getIndexType();
        }
        // "EMPTY" is the sentinel for no selection; the click handler also uses it as the previous
        // type in change callbacks.
        return "EMPTY";
    }

    public final void applyPadding() {
        if (!isDrawBorder()) {
            return;
        }
        // The padding equals the spacing value that setupBackground also uses as the border stroke
        // width. It goes on the edges that get border lines: top and bottom in portrait, left and
        // right otherwise.
        float spacing = DisplayUtil.dpToPx(getResources(), ChartTheme.Theme.IndexTabColors.spacing);
        if (isVertical()) {
            setPadding(0, (int) spacing, 0, (int) spacing);
        } else {
            setPadding((int) spacing, 0, (int) spacing, 0);
        }
    }


    public void setupBackground() {
        applyPadding();

        setBackgroundDrawable(new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ChartTheme.Theme.IndexTabColors.containerBackground);
                // These are the shape's bounds as sized by ShapeDrawable, not the view's fields.
                float width = this.getWidth();
                float height = this.getHeight();
                canvas.drawRect(0, 0, width, height, paint);

                if (isDrawBorder()) {
                    float borderWidth = DisplayUtil.dpToPx(getResources(), ChartTheme.Theme.IndexTabColors.spacing);
                    paint.setColor(ChartTheme.Theme.IndexTabColors.borderColor);
                    paint.setStrokeWidth(borderWidth);
                    // Each line runs along an outer edge, on the same sides that applyPadding
                    // pads.
                    if (isVertical()) {
                        canvas.drawLine(0, 0, width, 0, paint);
                        canvas.drawLine(0, height, width, height, paint);
                    } else {
                        canvas.drawLine(0, 0, 0, height, paint);
                        canvas.drawLine(width, 0, width, height, paint);
                    }
                }
            }
        }));
    }

    public final boolean isDrawBorder() {
        return this.drawBorder;
    }

    public void updateSettingButton(IndexTab tab) {
        if (settingButton == null || tab == null) {
            return;
        }

        // The icon and clickability follow the tab's enableSetting flag.
        if (tab.isEnableSetting()) {
            settingButton.setImageBitmap(loadBitmap(ChartTheme.Theme.Icons.enabledSettingIcon));
            settingButton.setClickable(true);
        } else {
            settingButton.setImageBitmap(loadBitmap(ChartTheme.Theme.Icons.disabledSettingIcon));
            settingButton.setClickable(false);
        }
    }

    public final Bitmap loadBitmap(int resId) {
        Bitmap bitmap;
        // Both the reference and the bitmap it holds must still exist; if either is gone, the
        // resource is decoded again and a fresh weak reference is stored.
        if (bitmapCache.get(resId) != null && bitmapCache.get(resId).get() != null) {
            bitmap = bitmapCache.get(resId).get();
        } else {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            // RGB_565 stores two bytes per pixel and has no alpha.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inDither = false;
            opt.inPurgeable = true;
            bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resId, opt);
            bitmapCache.put(resId, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    public final void initSettingButton() {
        // The button is optional; without it the popup path is never wired.
        settingButton = (ImageView) findViewById(R.id.btn_index_setting);
        if (settingButton == null) {
            return;
        }

        updateSettingButton(selectedTab);
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Looked up on each click, so the adapter always matches the currently selected
                // tab.
                IndexSettingBase adapter = indexSettingAdapters.get(selectedTab.getIndexType());
                if (adapter == null) {
                    // The early return still closes the instrumentation pair opened above.
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The listener is set before inflating, and the anchor and confirm listener are
                // set before the popup is shown.
                adapter.setActionListener(settingListener);
                adapter.inflate2();

                adapter.setAnchorView(IndexTabContainer.this);
                adapter.setConfirmListener(indexChangedListener);
                new IndexSettingPopup(getContext(), adapter).show(anchor);

                // Reports the current type after the popup is shown.
                indexChangedListener.onViewSelected(IndexTabContainer.this, selectedTab.getIndexType());
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void initTabs() {
        if (getChildCount() > 0) {
            ViewGroup layer = (ViewGroup) getChildAt(0);
            // Only direct children of the inflated layout are scanned; views that are not tabs are
            // skipped but still count toward i.
            for (int i = 0, childCount = layer.getChildCount(); i < childCount; i++) {
                View view = layer.getChildAt(i);
                if (!(view instanceof IndexTab)) {
                    continue;
                }
                IndexTab indexTab = (IndexTab) view;
                tabs.put(indexTab.getIndexType(), indexTab);
                // A default selection is taken only when child 0 is itself an IndexTab; otherwise
                // selectedTab stays null unless selectedIndex names a tab.
                if (i == 0) {
                    selectedTab = indexTab;
                }
                indexTab.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Clicking the tab that is already selected only restores its selected
                        // state and sends no change callback.
                        if (selectedTab == v) {
                            if (!selectedTab.isSelected()) {
                                selectedTab.setSelected(true);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        IndexTab prevSelectedTab = selectedTab;
                        selectedTab = (IndexTab) v;
                        // The new tab is selected before the old one is cleared, and then the
                        // settings icon follows the new tab.
                        selectedTab.setSelected(true);
                        if (prevSelectedTab != null) {
                            prevSelectedTab.setSelected(false);
                        }
                        updateSettingButton(selectedTab);
                        if (indexChangedListener != null) {
                            // onViewTagChanged receives the previous type, or "EMPTY" if there was
                            // none, followed by the new type.
                            indexChangedListener.onViewTagChanged(IndexTabContainer.this, prevSelectedTab != null ? prevSelectedTab.getIndexType() : "EMPTY", selectedTab.getIndexType());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    public boolean isVertical() {
        // True in portrait orientation; this decides which edges get padding and border lines.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void setAnchor(Object anchor) {
        // Anchors that are not Views are ignored, and the previous anchor is kept.
        if (anchor instanceof View) {
            this.anchor = (View) anchor;
        }
    }

    @Override
    public void setOnIndexChangedListener(ViewTagListener listener) {
        this.indexChangedListener = listener;
    }

    @Override
    public void setSettingListener(IndexActionListener listener) {
        this.settingListener = listener;
    }

    public void setShowVOL(boolean show) {
        // Hiding the VOLUME tab also moves the selection to the MACD tab by clicking it, while
        // showing only restores visibility. Nothing happens if there is no VOLUME tab.
        if (null != tabs.get("VOLUME")) {
            if (show) {
                tabs.get("VOLUME").setVisibility(VISIBLE);
            } else {
                tabs.get("VOLUME").setVisibility(GONE);
                tabs.get("MACD").performClick();
            }
        }

    }
}
