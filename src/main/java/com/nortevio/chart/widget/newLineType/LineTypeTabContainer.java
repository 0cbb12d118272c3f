/*
 * Presents a strip of chart-period tabs, tracks which one is current and reports each change to a
 * SelectionListener as the new and previous period. A click on an ordinary tab switches to it
 * directly. A click on a group tab opens LineTypeTabPopupWindow, whose choice comes back through
 * onLineTypeSelected. In portrait the minute periods share one tab whose text follows the chosen
 * period, while in landscape each has its own tab. updateSelection handles both layouts and then
 * resolveCurrentTab points currentTab at the tab that owns the period; while the popup is open the
 * host window, if one was set, is dimmed.
 */
package com.nortevio.chart.widget.newLineType;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nortevio.chart.R;
import com.nortevio.chart.widget.lineType.LineTypeTab;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import chart.gesture2.SelectionListener;
import chart.model.KLinePeriod;
import chart.model.MetaInfo;
import chart.theme2.ChartTheme;
import chart.util.DisplayUtil;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class LineTypeTabContainer extends LinearLayout implements LineTypeTabPopupWindow.OnLineTypeSelectListener, View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Maps a period code to the tab that shows it; all five minute codes map to minuteTab, so a
     * lookup never returns the separate landscape minute tabs.
     */
    public Map<String, LineTypeTab> tabsByType = new HashMap<>();

    public SelectionListener lineTypeChangeListener;
    public MetaInfo chartStyle;
    /**
     * Host window that is dimmed while the popup is shown; it stays null until setmWindow is
     * called, and while null the dimming is skipped.
     */
    public Window window;

    public LineTypeTab avgTab;
    public LineTypeTab tab1d;
    public LineTypeTab tab1w;
    public LineTypeTab tab1M;
    public LineTypeTab minuteTab;

    public LineTypeTab tab60m;
    public LineTypeTab tab30m;
    public LineTypeTab tab15m;
    public LineTypeTab tab5m;
    public LineTypeTab tab1m;

    /**
     * Tab whose period is active; for any minute period this ends up as minuteTab even when a
     * landscape minute tab was clicked, because resolveCurrentTab reassigns it.
     */
    public LineTypeTab currentTab;
    /**
     * Built on the first showPopup and reused afterwards; it is null until then, which
     * updatePopupColors tolerates.
     */
    public LineTypeTabPopupWindow popupWindow;

    public LineTypeTabContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTypeTabContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts with a no-op listener so a change can be reported before any caller registers
        // one.
        lineTypeChangeListener = SelectionListener.NO_OP2;
        init(context, attrs, defStyleAttr);
    }

    /**
     * Fills the whole view with the indicator background, then paints a strip lineWidth tall along
     * the bottom in the line color; sizes are read at draw time, so the drawing follows the view's
     * current size.
     */
    private ShapeDrawable getBgDrawable() {
        return new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                paint.setColor(ChartTheme.light.indicator.background);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                paint.setColor(ChartTheme.light.indicator.lineColor);
                // 画线
                canvas.drawRect(0, getHeight() - ChartTheme.light.indicator.lineWidth, getRight(), getBottom(), paint);
            }
        });
    }

    /**
     * Order matters: the layout must be inflated before bindViews can find the tabs, and the tabs
     * must be bound before selectDefaultTab reads avgTab.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.td_widget_stock_line_type_tab_container, this);
        bindViews();
        selectDefaultTab();
        setBackgroundDrawable(getBgDrawable());
    }

    public void updatePopupColors(){
        if (popupWindow == null){
            return;
        }
        popupWindow.updateTabColors();
    }

    public final void bindViews() {
        avgTab = (LineTypeTab) findViewById(R.id.tv_AVG);
        tab1d = (LineTypeTab) findViewById(R.id.tv_1d);
        tab1w = (LineTypeTab) findViewById(R.id.tv_1w);
        tab1M = (LineTypeTab) findViewById(R.id.tv_1M);
        minuteTab = (LineTypeTab) findViewById(R.id.tv_mm);
        tab60m = (LineTypeTab) findViewById(R.id.tv_60m);
        tab30m = (LineTypeTab) findViewById(R.id.tv_30m);
        tab15m = (LineTypeTab) findViewById(R.id.tv_15m);
        tab5m = (LineTypeTab) findViewById(R.id.tv_5m);
        tab1m = (LineTypeTab) findViewById(R.id.tv_1m);

        avgTab.setOnClickListener(this);
        tab1d.setOnClickListener(this);
        tab1w.setOnClickListener(this);
        tab1M.setOnClickListener(this);
        minuteTab.setOnClickListener(this);
        tab60m.setOnClickListener(this);
        tab30m.setOnClickListener(this);
        tab15m.setOnClickListener(this);
        tab5m.setOnClickListener(this);
        tab1m.setOnClickListener(this);

        // Average, daily, weekly and monthly periods each have their own tab.
        tabsByType.put(KLinePeriod.avg.code, avgTab);
        tabsByType.put(KLinePeriod.k1d.code, tab1d);
        tabsByType.put(KLinePeriod.k1w.code, tab1w);
        tabsByType.put(KLinePeriod.k1M.code, tab1M);

        // Every minute period resolves to the shared minute tab, so selectLineType sends these
        // through the popup path rather than a click.
        tabsByType.put(KLinePeriod.k1m.code, minuteTab);
        tabsByType.put(KLinePeriod.k5m.code, minuteTab);
        tabsByType.put(KLinePeriod.k15m.code, minuteTab);
        tabsByType.put(KLinePeriod.k30m.code, minuteTab);
        tabsByType.put(KLinePeriod.k60m.code, minuteTab);
    }

    /**
     * Starts on the average tab's period; no listener is notified here.
     */
    public void selectDefaultTab() {
        currentTab = avgTab;
        updateSelection(currentTab.getLineType());
    }

    /**
     * Unknown codes are ignored. Minute periods go straight to onLineTypeSelected with the
     * period's label, which updates the shared tab without opening the popup and only notifies on
     * a real change. Other tabs are clicked programmatically, so onClick handles selection and
     * notification.
     */
    public void selectLineType(KLinePeriod lineType) {
        LineTypeTab tab = tabsByType.get(lineType.code);
        if (tab != null) {
            if (tab == minuteTab) {
                onLineTypeSelected(lineType.label, lineType);
            } else {
                tab.performClick();
            }
        }
    }

    /**
     * Setting alpha through the window attributes dims the whole host window: 0.7 while the popup
     * is open, and back to 1 on dismiss.
     */
    private void setWindowBackgroundAlpha(float alpha) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * The popup is resized on each show to the current minute-tab width, because that width can
     * differ after a layout change. It drops below the anchor, shifted 13 dp to the left, and
     * after showing it highlights the entry for the current period.
     */
    public final void showPopup(View view) {
        if (popupWindow == null) {
            popupWindow = new LineTypeTabPopupWindow(getContext(), minuteTab.getWidth());
            popupWindow.setStyle(chartStyle);
            popupWindow.setOnSelectListener(this);
            popupWindow.setOnDismissListener(this);
        }
        popupWindow.updateWidth(minuteTab.getWidth());
        setWindowBackgroundAlpha(0.7f);
        popupWindow.showAsDropDown(view, (int) -DisplayUtil.dpToPx(getContext().getResources(), 13),0);
        popupWindow.highlightTab(currentTab.getLineType());
    }

    public KLinePeriod getCurrentLineType() {
        return currentTab.getLineType();
    }

    /**
     * Each tab is marked by comparing its period with the target, and only the minute tabs of the
     * current orientation are touched. In portrait the shared tab is selected for 5m through 60m,
     * or when its own period already matches; its text is then set to the target, so k15m marks
     * minuteTab and relabels it.
     */
    public final void updateSelection(KLinePeriod lineType) {
        avgTab.setSelected(avgTab.getLineType() == lineType);
        tab1d.setSelected(tab1d.getLineType() == lineType);
        tab1w.setSelected(tab1w.getLineType() == lineType);
        tab1M.setSelected(tab1M.getLineType() == lineType);

        int orientation = getContext().getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            minuteTab.setSelected(minuteTab.getLineType() == lineType || KLinePeriod.k5m == lineType || KLinePeriod.k15m == lineType || KLinePeriod.k30m == lineType || KLinePeriod.k60m == lineType);
            minuteTab.setContentText(lineType);
        } else {
            tab1m.setSelected(KLinePeriod.k1m == lineType);
            tab5m.setSelected(KLinePeriod.k5m == lineType);
            tab15m.setSelected(KLinePeriod.k15m == lineType);
            tab30m.setSelected(KLinePeriod.k30m == lineType);
            tab60m.setSelected(KLinePeriod.k60m == lineType);
        }

        // Must run last so that currentTab matches the period just shown.
        resolveCurrentTab(lineType);
    }

    /**
     * A minute period also stores its code in minuteTab, so getLineType on currentTab then returns
     * that minute period; a period not listed leaves currentTab unchanged.
     */
    public final void resolveCurrentTab(KLinePeriod lineType) {
        switch (lineType) {
            case avg:
                currentTab = avgTab;
                break;
            case k1d:
                currentTab = tab1d;
                break;
            case k1w:
                currentTab = tab1w;
                break;
            case k1M:
                currentTab = tab1M;
                break;
            case k1m:
            case k5m:
            case k15m:
            case k30m:
            case k60m:
                currentTab = minuteTab;
                minuteTab.setLineType(lineType.code);
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view instanceof LineTypeTab) {
            LineTypeTab tab = (LineTypeTab) view;
            // Group tabs only open the popup and change nothing else. Any other tab becomes
            // current, and the listener receives the new and the previous period. Nothing compares
            // them first, so clicking the already current tab still reports a change with two
            // equal values.
            if (tab.isGroup()) {
                showPopup(view);
            } else {
                final LineTypeTab fromTab = currentTab;
                currentTab = tab;
                updateSelection(tab.getLineType());
                if (lineTypeChangeListener != null) {
                    lineTypeChangeListener.onSelectionChanged(currentTab.getLineType(), fromTab.getLineType());
                }
                // 当点击的是非minuteTab的Tab，则需要将minutePopup的选中的颜色恢复，之前选中的最后一个
                updatePopupColors();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Visibility swaps between the shared minute tab in portrait and the five separate tabs in
        // landscape; updateSelection then reapplies the selected state to whichever set is now
        // shown.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            minuteTab.setVisibility(VISIBLE);
            tab60m.setVisibility(GONE);
            tab30m.setVisibility(GONE);
            tab15m.setVisibility(GONE);
            tab5m.setVisibility(GONE);
            tab1m.setVisibility(GONE);
        }else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            minuteTab.setVisibility(GONE);
            tab60m.setVisibility(VISIBLE);
            tab30m.setVisibility(VISIBLE);
            tab15m.setVisibility(VISIBLE);
            tab5m.setVisibility(VISIBLE);
            tab1m.setVisibility(VISIBLE);
        }
        updateSelection(currentTab.getLineType());
    }

    @Override
    public void onLineTypeSelected(String title, KLinePeriod lineType) {
        // A pick equal to the current period is ignored, so no duplicate change is reported.
        // Otherwise the shared tab takes the new period and the popup title before updateSelection
        // runs. In portrait that step relies on minuteTab already holding the new period when it
        // is compared.
        if (lineType != currentTab.getLineType()) {
            final KLinePeriod fromLineType = currentTab.getLineType();
            currentTab = minuteTab;
            currentTab.setLineType(lineType.code);
            currentTab.setLineTypeText(title);
            updateSelection(currentTab.getLineType());
            if (lineTypeChangeListener != null) {
                lineTypeChangeListener.onSelectionChanged(currentTab.getLineType(), fromLineType);
            }
        }
    }

    @Override
    public void onDismiss() {
        setWindowBackgroundAlpha(1f);
    }

    /**
     * Null is accepted; the null checks in onClick and onLineTypeSelected then skip notification.
     */
    public void setOnLineTypeChangeListener(SelectionListener listener) {
        this.lineTypeChangeListener = listener;
    }

    public void setmWindow(Window window) {
        this.window = window;
    }
}
