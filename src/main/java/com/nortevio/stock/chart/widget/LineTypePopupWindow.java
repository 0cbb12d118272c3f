/*
 * A dropdown popup that offers five intraday line-type choices. Each choice is a tab whose view
 * tag holds a LineType value. The constructor sizes the window, inflates the layout and calls
 * bindViews, which wires the clicks and gives every tab its base colors. A click stores the tapped
 * tab as selectedTab, restyles all tabs, passes the tab's text and its parsed LineType to the
 * listener, then closes the popup. highlightSelected colors tabs by comparing an outside LineType
 * with their tags and never reads selectedTab. Colors come from ChartTheme.current on every call,
 * so a theme change shows on the next refresh.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.widget.text.MediumBoldTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import theme.ChartTheme;

import chart.util2.DensityUtils;

public class LineTypePopupWindow extends PopupWindow implements View.OnClickListener {

    public MediumBoldTextView tab1m;
    public MediumBoldTextView tab5m;
    public MediumBoldTextView tab15m;
    public MediumBoldTextView tab30m;
    public MediumBoldTextView tab60m;
    /**
     * Holds the last tab clicked and is compared by reference against the five tab fields. It
     * stays null until the first click, and while it is null every tab gets the normal color and
     * the thin stroke.
     */
    public TextView selectedTab;

    public OnLineTypeSelectListener selectListener;

    public LineTypePopupWindow(Context context, int width) {
        super(context);
        setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 78, context.getResources().getDisplayMetrics()));
        setHeight((int) DensityUtils.dpToPx(177));
        // The layout is inflated without a parent, so its root layout params are not applied and
        // the window's fixed width and height set the size.
        setContentView(LayoutInflater.from(context).inflate(R.layout.pop_window_line_type_tab_container, null));
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        // The transparent drawable gives the window a background while the inflated layout alone
        // decides how it looks.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run after setContentView, because bindViews looks up every tab inside the content
        // view.
        bindViews();
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
    }

    /**
     * Resets all five tabs to the normal text color, including any selected one, and leaves the
     * stroke widths alone. It does nothing until every tab is bound.
     */
    public void refreshTextColor() {
        if (tab1m == null) return;
        if (tab5m == null) return;
        if (tab15m == null) return;
        if (tab30m == null) return;
        if (tab60m == null) return;

        int normalColor = ChartTheme.current.lineTheme.textColor;
        tab1m.setTextColor(normalColor);
        tab5m.setTextColor(normalColor);
        tab15m.setTextColor(normalColor);
        tab30m.setTextColor(normalColor);
        tab60m.setTextColor(normalColor);
    }

    public final void bindViews() {
        LinearLayout tabContainerView = (LinearLayout) getContentView().findViewById(R.id.ll_tab_container_view);
        tab1m = (MediumBoldTextView) getContentView().findViewById(R.id.tv_1m);
        tab5m = (MediumBoldTextView) getContentView().findViewById(R.id.tv_5m);
        tab15m = (MediumBoldTextView) getContentView().findViewById(R.id.tv_15m);
        tab30m = (MediumBoldTextView) getContentView().findViewById(R.id.tv_30m);
        tab60m = (MediumBoldTextView) getContentView().findViewById(R.id.tv_60m);

        tab1m.setOnClickListener(this);
        tab5m.setOnClickListener(this);
        tab15m.setOnClickListener(this);
        tab30m.setOnClickListener(this);
        tab60m.setOnClickListener(this);

        // Runs before any click, so selectedTab is null and all tabs start in the normal color
        // with the 0.1 stroke.
        refresh();
    }

    /**
     * Only sets the highlight color on tabs whose String tag matches lineType.value, ignoring
     * case. Tabs that don't match are not reset, so an earlier highlight stays unless
     * refreshTextColor or refresh ran first. lineType must not be null, and a tab with a null tag
     * never matches.
     */
    public void highlightSelected(LineType lineType) {
        String lineTypeValue = lineType.value;
        String tag1m = (String) tab1m.getTag();
        String tag5m = (String) tab5m.getTag();
        String tag15m = (String) tab15m.getTag();
        String tag30m = (String) tab30m.getTag();
        String tag60m = (String) tab60m.getTag();
        int highlightColor = ChartTheme.current.lineTheme.lineColor;

        if (lineTypeValue.equalsIgnoreCase(tag1m)) {
            tab1m.setTextColor(highlightColor);
        }
        if (lineTypeValue.equalsIgnoreCase(tag5m)) {
            tab5m.setTextColor(highlightColor);
        }
        if (lineTypeValue.equalsIgnoreCase(tag15m)) {
            tab15m.setTextColor(highlightColor);
        }
        if (lineTypeValue.equalsIgnoreCase(tag30m)) {
            tab30m.setTextColor(highlightColor);
        }
        if (lineTypeValue.equalsIgnoreCase(tag60m)) {
            tab60m.setTextColor(highlightColor);
        }
    }

    public void setOnLineTypeSelectListener(OnLineTypeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void refresh() {
        applyColors();
    }

    /**
     * Restyles every tab from selectedTab. For example, with selectedTab == tab15m, tab15m gets
     * lineColor and a 0.9 stroke, and the other four get textColor and a 0.1 stroke.
     */
    public final void applyColors() {
        ChartTheme.LineTheme t = ChartTheme.current.lineTheme;
        int normal = t.textColor;
        int hl = t.lineColor;

        tab1m.setTextColor(selectedTab == tab1m ? hl : normal);
        tab5m.setTextColor(selectedTab == tab5m ? hl : normal);
        tab15m.setTextColor(selectedTab == tab15m ? hl : normal);
        tab30m.setTextColor(selectedTab == tab30m ? hl : normal);
        tab60m.setTextColor(selectedTab == tab60m ? hl : normal);

        updateStrokeWidth(tab1m);
        updateStrokeWidth(tab5m);
        updateStrokeWidth(tab15m);
        updateStrokeWidth(tab30m);
        updateStrokeWidth(tab60m);
    }

    public final void updateStrokeWidth(MediumBoldTextView tv) {
        float sw = (selectedTab == tv) ? 0.9f : 0.1f;
        tv.setStrokeWidth(sw);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The cast holds because only the five tabs register this listener.
        selectedTab = (TextView) v;
        applyColors();
        if (selectListener != null) {
            // The LineType is parsed from the tab's tag, so each tab's tag in the layout must be a
            // value that LineType.fromValue accepts.
            selectListener.onLineTypeSelected(selectedTab.getText().toString(), LineType.fromValue((String) selectedTab.getTag()));
        }
        // Closes the popup after the listener returns, which also fires any OnDismissListener set
        // on the popup.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnLineTypeSelectListener {
        void onLineTypeSelected(String text, LineType lineType);
    }
}
