/*
 * Shows a dropdown of up to three live channels, highlights the current one and reports a newly
 * picked channel to a listener. Callers first store the state with setCurrentChannel, then call
 * showAsDropDown(anchor, totalNum). That call refreshes colors and row visibility, sets the
 * container height and places the popup so its bottom edge meets the anchor's top. Clicking a
 * different row updates currentChannel, notifies the listener and dismisses the popup. Clicking
 * the row already selected leaves the popup open.
 */
package com.sina.ggt.ytxplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.ytxplayer.R;

public class SelectLiveChannelPopWindow extends PopupWindow implements View.OnClickListener {
    private TextView tvChannel1;
    private TextView tvChannel2;
    private TextView tvChannel3;
    private View dividerAboveChannel2;
    private View dividerAboveChannel3;
    private LinearLayout llTabContainerView;

    private ItemChannelClickListener listener;
    /**
     * 1-based index of the highlighted row, matching the channel1..channel3 views; any other value
     * highlights no row.
     */
    private int currentChannel = 1;
    /**
     * Channel count read by switchTextColor and setContentHeight; the default 0 leaves only
     * channel 1 visible.
     */
    private int totalSize = 0;

    public SelectLiveChannelPopWindow(Context context) {
        this(context, 0);
    }

    public SelectLiveChannelPopWindow(Context context, int width) {
        super(context);
        // A minimum of 66dp in pixels; the one-argument constructor passes width 0, so it always
        // gets this minimum.
        int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66,
                context.getResources().getDisplayMetrics());
        setWidth(width < minWidth ? minWidth : width);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(context).inflate(R.layout.pop_window_select_live_channel, null));
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        // A transparent background drawable lets the outside-touchable and focusable settings
        // dismiss the popup on older Android versions without painting anything behind the
        // content.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initView();
    }

    private void initView() {
        llTabContainerView = getContentView().findViewById(R.id.ll_tab_container_view);
        tvChannel1 = getContentView().findViewById(R.id.tv_live_channel1);
        tvChannel2 = getContentView().findViewById(R.id.tv_live_channel2);
        tvChannel3 = getContentView().findViewById(R.id.tv_live_channel3);
        dividerAboveChannel2 = getContentView().findViewById(R.id.view_live_12);
        dividerAboveChannel3 = getContentView().findViewById(R.id.view_live_23);
        tvChannel1.setOnClickListener(this);
        tvChannel2.setOnClickListener(this);
        tvChannel3.setOnClickListener(this);

        // With the defaults this highlights channel 1 and hides channels 2 and 3.
        switchTextColor();
    }

    /**
     * Besides highlighting currentChannel, this hides rows by totalSize. A value of 0 or 1 shows
     * only channel 1, 2 adds channel 2 and dividerAboveChannel2, and 3 or more shows all three. It
     * returns early if called before the views are bound.
     */
    private void switchTextColor() {
        if (tvChannel1 == null) return;
        int normalColor = Color.parseColor("#B3FFFFFF");
        int selectColor = Color.parseColor("#FF007AFF");
        tvChannel1.setTextColor(currentChannel == 1 ? selectColor : normalColor);
        tvChannel2.setTextColor(currentChannel == 2 ? selectColor : normalColor);
        tvChannel3.setTextColor(currentChannel == 3 ? selectColor : normalColor);

        tvChannel2.setVisibility(totalSize > 1 ? View.VISIBLE : View.GONE);
        dividerAboveChannel2.setVisibility(totalSize > 1 ? View.VISIBLE : View.GONE);
        tvChannel3.setVisibility(totalSize > 2 ? View.VISIBLE : View.GONE);
        dividerAboveChannel3.setVisibility(totalSize > 2 ? View.VISIBLE : View.GONE);
    }

    public void showAsDropDown(View anchor, int totalNum) {
        switchTextColor();
        setContentHeight();
        // x is shifted 3dp right; y moves the popup up by the anchor height plus the popup height,
        // e.g. totalNum 3 gives 124dp and totalNum 2 gives 88dp. These match the heights in
        // setContentHeight, but the offset uses totalNum while the height uses the stored
        // totalSize.
        showAsDropDown(anchor, YtxPlayerUtil.dp2px(anchor.getContext(), 3), -anchor.getHeight() - YtxPlayerUtil.dp2px(anchor.getContext(), totalNum > 2 ? 124 : 44 * 2));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An unmatched view id falls back to channel 1.
        int index = 1;
        if (v.getId() == R.id.tv_live_channel1) {
            index = 1;
        } else if (v.getId() == R.id.tv_live_channel2) {
            index = 2;
        } else if (v.getId() == R.id.tv_live_channel3) {
            index = 3;
        }
        // Re-selecting the current channel closes the tracking calls before returning, so the
        // listener is not called and the popup stays open.
        if (currentChannel == index) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // State changes before the listener runs, so the colors are already updated if the
        // listener reads or reopens this popup.
        currentChannel = index;
        switchTextColor();
        if (listener != null) {
            // The channel name passed on is the row's displayed text, not a separate value.
            listener.onItemChannelClick(((TextView) v).getText().toString(), currentChannel);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(ItemChannelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values; the views change on the next showAsDropDown, which calls
     * switchTextColor.
     */
    public void setCurrentChannel(int currentChannel, int totalSize) {
        this.currentChannel = currentChannel;
        this.totalSize = totalSize;
    }

    public interface ItemChannelClickListener {
        void onItemChannelClick(String channelName, int index);
    }

    private void setContentHeight() {
        if (llTabContainerView != null) {
            ViewGroup.LayoutParams layoutParams = llTabContainerView.getLayoutParams();
            // 124dp fits three rows; any smaller totalSize, including 0 or 1, gets two 44dp rows,
            // which is 88dp.
            layoutParams.height = YtxPlayerUtil.dp2px(llTabContainerView.getContext(), totalSize > 2 ? 124 : 44 * 2);
            llTabContainerView.setLayoutParams(layoutParams);
        }
    }
}
