/*
 * Drop-down list of the five minute periods behind the container's shared minute tab. Each entry
 * is a TextView whose tag holds its period code. A click recolors the entries, passes the entry's
 * text and parsed period to the OnLineTypeSelectListener, and closes the popup. Colors come from
 * the light chart theme's indicator text and line colors, and the width never goes below 67 dp.
 */
package com.nortevio.chart.widget.newLineType;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.chart.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import chart.model.KLinePeriod;
import chart.model.MetaInfo;
import chart.theme2.ChartTheme;

@NBSInstrumented
public class LineTypeTabPopupWindow extends PopupWindow implements View.OnClickListener {

    public TextView text1m;
    public TextView text5m;
    public TextView text15m;
    public TextView text30m;
    public TextView text60m;

    public View divider0;
    public View divider1;
    public View divider2;
    public View divider3;

    /**
     * Last clicked entry; it is null until the first click, so until then applySelectedColors
     * paints every entry in the normal color.
     */
    public TextView selectedView;
    public OnLineTypeSelectListener selectListener;

    public LineTypeTabPopupWindow(Context context, int minWidth) {
        super(context);

        // Clamps the requested width to at least 67 dp; at a density of 2, 67 dp is 134 px, so a
        // 120 px request becomes 134 px.
        int validWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 67, context.getResources().getDisplayMetrics());
        minWidth = minWidth < validWidth ? validWidth : minWidth;
        setWidth(minWidth);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.td_pop_window_line_type_tab_container, null);
        setContentView(contentView);

        // Focusable and outside-touchable so the popup takes input while shown and touches outside
        // it can close it.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);

        initViews();

        // Fully transparent background, so only the inflated layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }

    /**
     * Resets all five entries to the normal color and leaves selectedView as is; it does nothing
     * if any entry has not been bound.
     */
    public void updateTabColors(){
        if (text1m == null){
            return;
        }
        if (text5m == null){
            return;
        }
        if (text15m == null){
            return;
        }
        if (text30m == null){
            return;
        }
        if (text60m == null){
            return;
        }
        int normalColor = ChartTheme.light.indicator.textColor;
        text1m.setTextColor(normalColor);
        text5m.setTextColor(normalColor);
        text15m.setTextColor(normalColor);
        text30m.setTextColor(normalColor);
        text60m.setTextColor(normalColor);
    }

    /**
     * Entries must be bound before refresh runs, since refresh dereferences each one.
     */
    public final void initViews() {
        LinearLayout container = (LinearLayout) getContentView().findViewById(R.id.ll_tab_container_view);

        text1m = (TextView) getContentView().findViewById(R.id.tv_1m);
        text5m = (TextView) getContentView().findViewById(R.id.tv_5m);
        text15m = (TextView) getContentView().findViewById(R.id.tv_15m);
        text30m = (TextView) getContentView().findViewById(R.id.tv_30m);
        text60m = (TextView) getContentView().findViewById(R.id.tv_60m);

        divider0 = getContentView().findViewById(R.id.line0);
        divider1 = getContentView().findViewById(R.id.line1);
        divider2 = getContentView().findViewById(R.id.line2);
        divider3 = getContentView().findViewById(R.id.line3);

        text1m.setOnClickListener(this);
        text5m.setOnClickListener(this);
        text15m.setOnClickListener(this);
        text30m.setOnClickListener(this);
        text60m.setOnClickListener(this);

        refresh();
    }

    /**
     * Skips the update when the width already equals the target; otherwise it clamps to 67 dp, as
     * the constructor does.
     */
    public void updateWidth(int targetWidth){
        View contentView = getContentView();
        if (contentView == null){
            return;
        }
        int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 67, contentView.getResources().getDisplayMetrics());
        if (getWidth() != targetWidth) {
            final int width = Math.max(targetWidth, minWidth);
            setWidth(width);
        }
    }

    /**
     * Only adds the highlight color to matching entries and never clears the others; each tag is
     * cast to a String and compared with the period code.
     */
    public void highlightTab(KLinePeriod lineType) {
        String lineTypeCode = lineType.code;
        String text1mTag = (String) text1m.getTag();
        String text5mTag = (String) text5m.getTag();
        String text15mTag = (String) text15m.getTag();
        String text30mTag = (String) text30m.getTag();
        String text60mTag = (String) text60m.getTag();

        int selectedColor = ChartTheme.light.indicator.lineColor;
        if (lineTypeCode.equals(text1mTag)) {
            text1m.setTextColor(selectedColor);
        }
        if (lineTypeCode.equalsIgnoreCase(text5mTag)) {
            text5m.setTextColor(selectedColor);
        }
        if (lineTypeCode.equalsIgnoreCase(text15mTag)) {
            text15m.setTextColor(selectedColor);
        }
        if (lineTypeCode.equalsIgnoreCase(text30mTag)) {
            text30m.setTextColor(selectedColor);
        }
        if (lineTypeCode.equalsIgnoreCase(text60mTag)) {
            text60m.setTextColor(selectedColor);
        }
    }

    public void setOnSelectListener(OnLineTypeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void refresh() {
        applySelectedColors();
    }

    /**
     * Colors derive from selectedView alone, so after this runs at most one entry is highlighted.
     */
    public final void applySelectedColors() {
        ChartTheme.IndicatorTheme lineTypeTheme = ChartTheme.light.indicator;
        int normal = lineTypeTheme.textColor;
        int selected = lineTypeTheme.lineColor;

        text1m.setTextColor(selectedView == text1m ? selected : normal);
        text5m.setTextColor(selectedView == text5m ? selected : normal);
        text15m.setTextColor(selectedView == text15m ? selected : normal);
        text30m.setTextColor(selectedView == text30m ? selected : normal);
        text60m.setTextColor(selectedView == text60m ? selected : normal);
    }

    public void setStyle(MetaInfo chartStyle){
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The cast assumes only the five TextView entries use this listener. The period is rebuilt
        // from the entry's tag with KLinePeriod.fromCode, and dismiss then notifies any dismiss
        // listener, such as the container.
        selectedView = (TextView) v;
        applySelectedColors();

        if (selectListener != null) {
            selectListener.onLineTypeSelected(selectedView.getText().toString(), KLinePeriod.fromCode((String) selectedView.getTag()));
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Receives the clicked entry's visible text and the period parsed from its tag.
     */
    public interface OnLineTypeSelectListener {
        void onLineTypeSelected(String title, KLinePeriod lineType);
    }
}
