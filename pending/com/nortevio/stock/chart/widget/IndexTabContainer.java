/*
 * A horizontally scrolling strip of IndexTab views, inflated from the required indexLayout
 * attribute. The constructor inflates that layout, registers each tab by index type in tabMap, and
 * picks the initial selection: the selectedIndex attribute if it names a registered tab, else the
 * first child. Clicking a tab moves the single selection, resyncs every tab, and reports the old
 * and new types to the OnIndexChangedListener, using "EMPTY" when there was no previous tab. The
 * background drawable reads ChartTheme.current each time it draws.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nortevio.stock.chart.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedHashMap;

import chart.gesture.OnIndexChangedListener;
import chart.util2.DensityUtils;
import theme.ChartTheme;
import com.github.mikephil.charting.utils.Utils;

/**
 * k线组件指标 tab
 */
public class IndexTabContainer extends HorizontalScrollView {
    /**
     * The one tab considered current. It is null only when no tab was found, or when the first
     * child of the tab row is not an IndexTab and no selectedIndex matched.
     */
    public IndexTab selectedTab;
    public OnIndexChangedListener indexChangedListener = OnIndexChangedListener.DEFAULT;
    /**
     * LinkedHashMap keeps tabs in layout order. A duplicate index type replaces the earlier tab
     * under that key.
     */
    public LinkedHashMap<String, IndexTab> tabMap = new LinkedHashMap<>();

    public IndexTabContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexTabContainer(Context context, AttributeSet attrs, int defStyleAt) {
        super(context, attrs, defStyleAt);
        // Both attributes are read before recycle, since the TypedArray must not be used
        // afterwards.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndexTabContainer, defStyleAt, 0);
        int indexTabLout = a.getResourceId(R.styleable.IndexTabContainer_indexLayout, -1);
        String selectedIndex = a.getString(R.styleable.IndexTabContainer_selectedIndex);
        a.recycle();
        // -1 marks a missing attribute; without a layout there are no tabs to show, so
        // construction fails.
        if (indexTabLout == -1) {
            throw new IllegalArgumentException("IndexTabContainer must set indexLayout property");
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot adds the inflated root as this scroll view's single child. initTabs and
        // syncSelection both read their tabs from child 0.
        layoutInflater.inflate(indexTabLout, this, true);
        initTabs();
        // 设置默认选中项
        if (!TextUtils.isEmpty(selectedIndex) && tabMap.get(selectedIndex) != null){
            // Overrides the first-tab default only when the attribute names a type that initTabs
            // registered.
            selectedTab = tabMap.get(selectedIndex);
        }
        if (selectedTab != null){
            // Only the chosen tab is marked selected; the others keep their default unselected
            // state.
            selectedTab.setSelected(true);
        }
        setBackgroundDrawable(getBgDrawable());
    }

    private ShapeDrawable getBgDrawable(){
        return new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // The divider strips are inset 5.5dp from each side.
                int radius = (int) Utils.convertDpToPixel(5.5f);
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                paint.setColor(ChartTheme.current.crosshairTheme.backgroundColor);
                // Fills the whole view with the theme background before the divider strips are
                // drawn on top.
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                paint.setColor(ChartTheme.current.crosshairTheme.dividerColor);
                // top sits half the divider height, in pixels, above the bottom. Example: height
                // 40px and a 2px divider give top 39.
                float top = getHeight() - DensityUtils.dpToPx(ChartTheme.current.crosshairTheme.dividerHeight) / 2;
                canvas.drawRect(radius, top, getWidth() - radius, getBottom(), paint);
                // Mirrors the bottom strip at the top edge with the same thickness, height - top,
                // which is 1px in the 40px example.
                canvas.drawRect(radius,0, getWidth() - radius, getHeight() - top,paint);
            }
        });
    }

    /**
     * Scans only the direct children of the inflated root. i counts every child, so the default
     * applies only when child 0 itself is an IndexTab.
     */
    public void initTabs() {
        if (getChildCount() > 0) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = container.getChildAt(i);
                if (child instanceof IndexTab) {
                    IndexTab indexTab = (IndexTab) child;
                    tabMap.put(indexTab.getIndexType(), indexTab);
                    if (i == 0) {
                        this.selectedTab = indexTab;
                    }
                    // Each registered tab routes its clicks to onTabClick. Only IndexTabs get this
                    // listener, which makes the cast in onTabClick hold.
                    indexTab.setOnClickListener(view -> onTabClick(view));
                }
            }
        }
    }

    /**
     * Casts child 0 to LinearLayout, so the indexLayout root must be a LinearLayout for this call.
     * Marks exactly the current tab as selected and clears all others.
     */
    public final void syncSelection() {
        LinearLayout container = (LinearLayout) getChildAt(0);
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof IndexTab) {
                IndexTab indexTab = (IndexTab) child;
                indexTab.setSelected(indexTab == selectedTab);
            }
        }
    }

    @SensorsDataInstrumented
    private void onTabClick(View childView) {
        IndexTab oldTab = selectedTab;
        // Clicking the current tab just reasserts its selected state. The listener is not called
        // in this case.
        if (oldTab == childView) {
            if (!selectedTab.isSelected()) {
                selectedTab.setSelected(true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(childView);
            return;
        }
        selectedTab = (IndexTab) childView;
        selectedTab.setSelected(true);
        if (oldTab != null) {
            oldTab.setSelected(false);
        }
        // Clears any other tab that may have been selected outside this method, leaving a single
        // selected tab.
        syncSelection();
        // The setter accepts null, so the check guards the callback.
        if (indexChangedListener != null) {
            // "EMPTY" stands in for the old type when nothing was selected before, matching
            // getCurrentIndexType.
            indexChangedListener.onIndexChanged(this, oldTab != null ? oldTab.getIndexType() : "EMPTY", selectedTab.getIndexType());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(childView);
    }

    public String getCurrentIndexType() {
        if (selectedTab != null) {
            return selectedTab.getIndexType();
        }
        // Returned when no tab is selected.
        return "EMPTY";
    }

    public void setCurrentTabIndex(String indexType) {
        if (indexType == null || indexType.isEmpty()) {
            return;
        }
        // The previous tab and the tab keyed "MACD" are cleared here, and the listener
        // is not notified. An unknown type leaves the selection unchanged.
        IndexTab macdTab = tabMap.get("MACD");
        // This local shadows the field; the field is reached through this.selectedTab.
        IndexTab selectedTab = tabMap.get(indexType);
        if (selectedTab != null){
            if (this.selectedTab != null) {
                this.selectedTab.setSelected(false);
            }
            this.selectedTab = selectedTab;
            if (macdTab != null) {
                macdTab.setSelected(false);
            }
            this.selectedTab.setSelected(true);
        }
    }

    /**
     * Passing null disables change callbacks; onTabClick skips the call.
     */
    public void setOnIndexChangedListener(OnIndexChangedListener indexChangedListener) {
        this.indexChangedListener = indexChangedListener;
    }
}
