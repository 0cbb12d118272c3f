/*
 * Vertical scrolling strip of index tabs. The constructor inflates a required layout whose first
 * child group holds IndexTab views, registers each tab in tabMap by its index type, and preselects
 * one. Click listeners installed by initTabs keep selectedTab as the selected tab and report the
 * old and new index types to the ViewTagListener. selectNextTab, scrollToTab and setShowVOL all
 * act by calling performClick on a tab, so their selection changes go through that same listener
 * path. A ShapeDrawable background paints the theme fill and, when drawBorder is set, border lines
 * on edges that depend on orientation, matched by padding from applyPadding.
 */
package com.nortevio.chart.widget.indexSetting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import indextab.IndexTabHost;

import com.nortevio.chart.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import chart.gesture2.ViewTagListener;

import chart.theme2.ChartTheme;

import chart.util.DisplayUtil;

public class VerticalIndexTabContainer extends NestedScrollView implements IndexTabHost {

    /**
     * Keyed by each tab's getIndexType(); a later tab with the same type replaces the earlier map
     * entry, though both tabs keep their click listeners.
     */
    public Map<String, IndexTab> tabMap = new HashMap<>();
    /**
     * Starts as the first IndexTab found by initTabs, so it is null only when the layout has no
     * IndexTab children.
     */
    public IndexTab selectedTab;
    /**
     * Starts as NO_OP so clicks can notify without setup; setOnIndexChangedListener may still
     * store null, which onClick checks for.
     */
    public ViewTagListener listener = ViewTagListener.NO_OP;
    /**
     * Stays false unless the drawITCBorder attribute is present in XML; it controls both the
     * padding and the border drawing.
     */
    public boolean drawBorder;

    public VerticalIndexTabContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalIndexTabContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // The layout id, default tab id and border flag are copied into locals so the TypedArray
        // can be recycled before inflation.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndexTabContainer, defStyleAttr, 0);
        int indexLayout = a.getResourceId(R.styleable.IndexTabContainer_indexLayout, -1);
        String defaultTabId = a.getString(R.styleable.IndexTabContainer_selectedIndex);
        int drawBorderAttr = R.styleable.IndexTabContainer_drawITCBorder;
        if (a.hasValue(drawBorderAttr)) {
            drawBorder = a.getBoolean(drawBorderAttr, true);
        }
        a.recycle();
        // -1 means indexLayout was absent; without it there are no tabs to build, so construction
        // fails.
        if (indexLayout == -1) {
            throw new IllegalArgumentException("VerticalIndexTabContainer must set indexLayout property");
        } else {
            // Inflation must come before initTabs, which walks getChildAt(0), and setDefaultTab,
            // which looks tabs up in the map initTabs fills.
            LayoutInflater.from(context).inflate(indexLayout, this, true);
            setupBackground();
            initTabs();
            setDefaultTab(defaultTabId);
        }
    }

    /**
     * Replaces the first-tab selection only when the id is non-empty and names a registered tab;
     * otherwise the first tab stays selected. Only setSelected is called, so the listener is not
     * told about this initial choice.
     */
    private void setDefaultTab(String defaulTabId) {
        if (!TextUtils.isEmpty(defaulTabId) && tabMap.get(defaulTabId) != null) {
            selectedTab = tabMap.get(defaulTabId);
        }
        if (selectedTab != null) {
            selectedTab.setSelected(true);
        }
    }

    /**
     * Finds the child whose index type matches the selected tab and clicks the next child,
     * wrapping from the last child to index 0. Positions count every child of the inner group, not
     * only IndexTabs. Example: three tabs with the second selected, i=1 matches and child 2 is
     * clicked; with the third selected, child 0 is clicked.
     */
    @Override
    public void selectNextTab() {
        ViewGroup container = ((ViewGroup) getChildAt(0));
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);

            if (v instanceof IndexTab && ((IndexTab) v).getIndexType().equals(selectedTab.getIndexType())) {
                if (i == container.getChildCount() - 1) {
                    container.getChildAt(0).performClick();
                } else {
                    container.getChildAt(i + 1).performClick();
                }
                break;
            }
        }
    }

    /**
     * Selects the tab by click, then posts the alignment so it runs after the tab has been laid
     * out and has screen coordinates. Empty or unknown types do nothing.
     */
    @Override
    public void scrollToTab(String indexType) {
        if (TextUtils.isEmpty(indexType)) return;
        final IndexTab tab = tabMap.get(indexType);
        if (tab != null) {
            tab.performClick();
            tab.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    tab.getLocationOnScreen(location);
                    int[] scrollLocation = new int[2];
                    VerticalIndexTabContainer.this.getLocationOnScreen(scrollLocation);
                    // location[1] = top,  scrollLocation[1] = container's top
                    int tabBottom = location[1] + tab.getMeasuredHeight();
                    int containerBottom = scrollLocation[1] + VerticalIndexTabContainer.this.getMeasuredHeight();
                    int tabTop = location[1];
                    int containerTop = scrollLocation[1];
                    // Scrolls by the smallest distance that brings the tab fully into view: tab
                    // bottom 900 and container bottom 800 scroll down by 100; a tab top above the
                    // container top scrolls by the negative gap; a fully visible tab does not
                    // move.
                    if (tabBottom > containerBottom) {
                        VerticalIndexTabContainer.this.scrollBy(0, tabBottom - containerBottom);
                    } else if (tabTop < containerTop) {
                        VerticalIndexTabContainer.this.scrollBy(0, tabTop - containerTop);
                    }

                }
            });
        }
    }

    /**
     * Reserves room for the border on the two edges where setupBackground draws it: top and bottom
     * in portrait, left and right in landscape. With the border off, existing padding is left
     * untouched.
     */
    public final void applyPadding() {
        if (!isBorderEnabled()) {
            return;
        }
        // The theme gives the width in dp; it is converted to pixels and truncated to int for
        // setPadding.
        float paddingValue = DisplayUtil.dpToPx(getResources(), ChartTheme.light.indexTab.borderWidth);
        if (isPortrait()) {
            setPadding(0, (int) paddingValue, 0, (int) paddingValue);
        } else {
            setPadding((int)paddingValue, 0, (int) paddingValue, 0);
        }
    }

    public void setupBackground() {
        applyPadding();
        // The shape reads the container's current width and height each time it draws, so the
        // background follows size changes without being rebuilt. It fills the whole area, then,
        // with the border enabled, strokes two lines on the same edges that applyPadding padded.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ChartTheme.light.indexTab.backgroundColor);
                float l = 0;
                float t = 0;
                float r = getWidth();
                float b = getHeight();
                canvas.drawRect(l, t, r, b, paint);
                if (canDrawBorder(VerticalIndexTabContainer.this)) {
                    float borderWidth = DisplayUtil.dpToPx(getResources(), ChartTheme.light.indexTab.borderWidth);
                    paint.setColor(ChartTheme.light.indexTab.borderColor);
                    paint.setStrokeWidth(borderWidth);
                    if (isPortrait()) {
                        canvas.drawLine(l, t, r, t, paint);
                        canvas.drawLine(l, b, r, b, paint);
                    } else {
                        canvas.drawLine(l, t, l, b, paint);
                        canvas.drawLine(r, t, r, b, paint);
                    }
                }
            }
        });
        // setBackgroundDrawable is the older platform name for setBackground.
        setBackgroundDrawable(shapeDrawable);
    }

    public final boolean isBorderEnabled() {
        return drawBorder;
    }

    /**
     * Registers only direct IndexTab children of the first child group; nested tabs deeper down
     * are not found. Does nothing when no child was inflated.
     */
    public void initTabs() {
        if (getChildCount() > 0) {
            ViewGroup group = (ViewGroup) getChildAt(0);
            int count = group.getChildCount();

            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child instanceof IndexTab) {
                    final IndexTab tab = (IndexTab) child;
                    tabMap.put(tab.getIndexType(), tab);
                    // The first IndexTab child becomes the initial selection.
                    if (selectedTab == null) {
                        selectedTab = tab;
                    }
                    tab.setOnClickListener(new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The instrumentation enter call is matched by an exit call on both
                            // return paths below.
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            IndexTab oldTab = selectedTab;
                            // Clicking the already selected tab only re-asserts its selected state
                            // and returns without notifying the listener, so repeat clicks are not
                            // reported as changes.
                            if (oldTab == v) {
                                if (!selectedTab.isSelected()) {
                                    selectedTab.setSelected(true);
                                }
                                NBSActionInstrumentation.onClickEventExit();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            // The new tab is selected before the old one is cleared, then the
                            // listener receives old and new index types.
                            selectedTab = (IndexTab) v;
                            selectedTab.setSelected(true);
                            oldTab.setSelected(false);
                            if (listener != null) {
                                listener.onViewTagChanged(VerticalIndexTabContainer.this, oldTab.getIndexType(), selectedTab.getIndexType());
                            }
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
    }

    @Override
    public String getCurrentIndexType() {
        // "EMPTY" stands in when nothing is selected, so callers never get null.
        return selectedTab != null ? selectedTab.getIndexType() : "EMPTY";
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void setOnIndexChangedListener(ViewTagListener l) {
        this.listener = l;
    }

    /**
     * Does nothing when there is no VOLUME tab. Hiding it also clicks the MACD tab, moving
     * selection and notifying the listener; showing it changes no selection.
     */
    public void setShowVOL(boolean showVOL) {
        if (tabMap.get("VOLUME") != null) {
            if (showVOL) {
                tabMap.get("VOLUME").setVisibility(VISIBLE);
            } else {
                tabMap.get("VOLUME").setVisibility(GONE);
                tabMap.get("MACD").performClick();
            }
        }
    }

    /**
     * The background shape asks this at draw time, so toggling drawBorder affects the next redraw.
     */
    public static boolean canDrawBorder(VerticalIndexTabContainer container) {
        return container.isBorderEnabled();
    }
}
