/*
 * Popup that lists up to five indicator options (MA, TJX, TJQ, RADAR, DK) as TextViews, each
 * tagged with its type code. The constructor sets the width, inflates and sets the content view,
 * then calls initViews, which needs that content view in place. A click stores the clicked view's
 * tag in selectedType, restyles every option, tells the listener and closes the popup. The support
 * flags only hide or show options and do not change selectedType.
 */
package app.ui.chart;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.stock.chart.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/** 指标选择容器 */
public class LineTypePopup extends PopupWindow implements View.OnClickListener {
    public TextView tvMa;
    public TextView tvTjx;
    public TextView tvTjq;
    public TextView tvRadar;
    public TextView tvDk;

    public OnTypeSelectedListener listener;
    /**
     * Compared with equals against each view's tag. It must not be null, because refreshSelection
     * calls selectedType.equals.
     */
    public String selectedType = "MA";

    /**
     * Passes a lineWidth of 0, so the width always ends up at the 80dp minimum. A null
     * isSurportTrend throws NullPointerException when it is unboxed.
     */
    public LineTypePopup(Context context, boolean isSurportRadar, Boolean isSurportTrend, boolean isSurportDk) {
        this(context, 0,isSurportRadar,isSurportTrend, isSurportDk);
    }

    /**
     * Any unknown code, including null, falls back to "MA", so labelFor("X") returns "MA".
     */
    public String labelFor(String type) {
        if ("TJX".equals(type)) return "太极线";
        if ("TJQ".equals(type)) return "太极趋";
        if ("DK".equals(type)) return "多空";
        if ("RADAR".equals(type)) return "AI雷达";
        return "MA";
    }

    /**
     * If there is no content view, this returns with every TextView field still null, and
     * refreshSelection would then fail.
     */
    public final void initViews(boolean isSurportRadar, boolean isSurportTrend, boolean isSurportDk) {
        View contentView = getContentView();
        if (contentView == null ) return;
        tvMa = (TextView) contentView.findViewById(R.id.tv_ma);
        tvMa.setTag("MA");
        tvTjx = (TextView) contentView.findViewById(R.id.tv_tjx);
        tvTjx.setTag("TJX");
        tvTjq = (TextView) contentView.findViewById(R.id.tv_tjq);
        tvTjq.setTag("TJQ");
        tvRadar = (TextView) contentView.findViewById(R.id.tv_radar);
        tvRadar.setTag("RADAR");
        tvDk = (TextView) contentView.findViewById(R.id.tv_dk);
        tvDk.setTag("DK");
        updateVisibility(isSurportRadar, isSurportTrend, isSurportDk);
        tvMa.setOnClickListener(this);
        tvDk.setOnClickListener(this);
        tvTjx.setOnClickListener(this);
        tvTjq.setOnClickListener(this);
        tvRadar.setOnClickListener(this);
    }

    public void setSelectedType(String type) {
        this.selectedType = type;
        refreshSelection();
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The selected option gets a 0.9 stroke and the others get 0.1. With FILL_AND_STROKE, that
     * makes the selected text look bold.
     */
    public final void updateTextStroke(TextView textView) {
        TextPaint tp = textView.getPaint();
        if(selectedType.equals(textView.getTag())){
            tp.setStrokeWidth(0.9f);
        }else{
            tp.setStrokeWidth(0.1f);
        }
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * The constructor does not call this, so the default "MA" is only highlighted after
     * setSelectedType or a click.
     */
    public final void refreshSelection() {
        tvMa.setSelected(selectedType.equals(tvMa.getTag()));
        tvRadar.setSelected(selectedType.equals(tvRadar.getTag()));
        tvTjx.setSelected(selectedType.equals(tvTjx.getTag()));
        tvTjq.setSelected(selectedType.equals(tvTjq.getTag()));
        tvDk.setSelected(selectedType.equals(tvDk.getTag()));
        updateTextStroke(tvMa);
        updateTextStroke(tvRadar);
        updateTextStroke(tvTjx);
        updateTextStroke(tvTjq);
        updateTextStroke(tvDk);
    }

    /**
     * The null checks let this run before the views are bound. MA is always visible, and one trend
     * flag controls both TJX and TJQ.
     */
    public void updateVisibility(boolean isSurportRadar, boolean isSurportTrend, boolean isSurportDk){
        if(tvTjx != null) tvTjx.setVisibility(isSurportTrend ? View.VISIBLE : View.GONE);
        if(tvTjq  != null) tvTjq.setVisibility(isSurportTrend ? View.VISIBLE : View.GONE);
        if(tvMa  != null) tvMa.setVisibility(View.VISIBLE);
        if(tvDk  != null) tvDk.setVisibility(isSurportDk? View.VISIBLE : View.GONE);
        if(tvRadar  != null) tvRadar.setVisibility(isSurportRadar ? View.VISIBLE : View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tag is the type code set in initViews. Refreshing comes before the listener call, so
        // the listener sees the popup already restyled.
        selectedType = (String) v.getTag();
        refreshSelection();
        if (listener != null) {
            listener.onTypeSelected(selectedType);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public LineTypePopup(Context context, int lineWidth, boolean isSurportRadar, boolean isSurportTrend, boolean isSurportDk) {
        super(context);
        //最小宽度
        int leastWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        // At display density 2.0, 80dp is 160px: a lineWidth of 100 gives 160, and 200 stays 200.
        setWidth(lineWidth < leastWidth ? leastWidth : lineWidth);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window_line_type_index, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(null);
        initViews(isSurportRadar, isSurportTrend, isSurportDk);
    }

    /**
     * Receives the clicked option's tag, for example "TJQ".
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(String type);
    }
}
