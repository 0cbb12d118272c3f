/*
 * Shows a dropdown of four fixed playback speeds (1.0, 1.25, 1.5 and 2.0), highlights the current
 * one and passes the picked speed and its label to a listener. The owner reads
 * getContainerViewHeigh to place the popup above an anchor. It can force the highlight with
 * setCurSpeed. Every click updates curSpeed, recolors, notifies and dismisses, even when the speed
 * has not changed.
 */
package com.sina.ggt.ytxplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.ytxplayer.R;

public class SpeedSelectPop extends PopupWindow implements View.OnClickListener {
    private TextView tvSpeed1;
    private TextView tvSpeed2;
    private TextView tvSpeed3;
    private TextView tvSpeed4;
    /**
     * Matched with == against the four row values; all four are exact in binary floating point, so
     * the comparisons are reliable, and any other value highlights no row.
     */
    private float curSpeed = 1.0f;
    private LinearLayout containerView;

    private OnItemClickListener listener;

    public SpeedSelectPop(Context context) {
        this(context, 0);
    }

    public SpeedSelectPop(Context context, int width) {
        super(context);
        // A minimum of 55dp in pixels, applied when the requested width is smaller, including the
        // 0 from the one-argument constructor.
        int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55,
                context.getResources().getDisplayMetrics());
        setWidth(width < minWidth ? minWidth : width);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.pop_window_speed_container, null));
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initView();
    }

    public int getContainerViewHeigh() {
        // measure(0, 0) passes an UNSPECIFIED spec for both axes, so the result is the content's
        // natural height even before the popup has been shown.
        containerView.measure(0, 0);
        return containerView.getMeasuredHeight();
    }

    private void initView() {
        containerView = getContentView().findViewById(R.id.ll_tab_container_view);
        tvSpeed1 = getContentView().findViewById(R.id.tv_speed1);
        tvSpeed2 = getContentView().findViewById(R.id.tv_speed2);
        tvSpeed3 = getContentView().findViewById(R.id.tv_speed3);
        tvSpeed4 = getContentView().findViewById(R.id.tv_speed4);
        tvSpeed1.setOnClickListener(this);
        tvSpeed2.setOnClickListener(this);
        tvSpeed3.setOnClickListener(this);
        tvSpeed4.setOnClickListener(this);

        // Highlights the default 1.0 row at construction.
        switchTextColor();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void switchTextColor() {
        if (tvSpeed1 == null) return;
        int normalColor = Color.parseColor("#162641");
        int selectColor = Color.parseColor("#FF007AFF");
        tvSpeed1.setTextColor(curSpeed == 1.0f ? selectColor : normalColor);
        tvSpeed2.setTextColor(curSpeed == 1.25f ? selectColor : normalColor);
        tvSpeed3.setTextColor(curSpeed == 1.5f ? selectColor : normalColor);
        tvSpeed4.setTextColor(curSpeed == 2.0F ? selectColor : normalColor);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An unmatched id leaves curSpeed unchanged, but the listener is still called with it.
        if (v.getId() == R.id.tv_speed1) {
            curSpeed = 1.0f;
        } else if (v.getId() == R.id.tv_speed2) {
            curSpeed = 1.25f;
        } else if (v.getId() == R.id.tv_speed3) {
            curSpeed = 1.5f;
        } else if (v.getId() == R.id.tv_speed4) {
            curSpeed = 2.0F;
        }
        switchTextColor();
        if (listener != null) {
            // The label is the row's own text, so what the UI shows can differ from how the float
            // prints.
            listener.onItemClick(((TextView) v).getText().toString(), curSpeed);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }



    public void setCurSpeed(float curSpeed) {
        // Unlike the channel popup, this recolors at once, so it is correct whether or not the
        // popup is showing.
        this.curSpeed = curSpeed;
        switchTextColor();
    }

    public interface OnItemClickListener {
        void onItemClick(String item, float speed);
    }
}
