/*
 * Shows a dropdown of four playback speeds, 1x, 1.25x, 1.5x and 2x, with the current speed's label
 * highlighted. Tapping a label sets the speed, recolours the labels, passes the label text and
 * value to an optional listener and closes the popup. setSpeed lets the owner sync the highlight
 * with the actual speed without firing the listener.
 */
package app.speed;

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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soltetec.newstar.liveroom.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class SpeedPopupWindow extends PopupWindow implements View.OnClickListener{
    /**
     * 播放速度
     */
    public float speed = 1;

    /**
     * 内容容器
     */
    public LinearLayout containerLayout;

    // 速度的text
    public TextView speed1Text, speed2Text, speed3Text,
            speed4Text;

    /**
     * 监听器
     */
    public SpeedSelectListener speedListener;

    /**
     * 速度选择事件监听器
     */
    public interface  SpeedSelectListener {
        void onSpeedSelected(String name, float value);
    }

    /**
     * @param context 上下文
     */
    public SpeedPopupWindow(Context context) {
        // Width 0 is below the minimum, so this popup gets the 55 dp minimum width.
        this(context, 0);
    }

    /**
     * @param context 上下文
     * @param width 弹出窗的宽度
     */
    public SpeedPopupWindow(Context context, int width) {
        super(context);
        // 55 dp converted to pixels; at density 2 that is 110, and any smaller requested width,
        // including 0, is raised to it.
        int minWidth = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 55,
                context.getResources().getDisplayMetrics());
        if (width < minWidth) {
            width = minWidth;
        }
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.pop_window_speed_container, null);
        setContentView(view);
        setOutsideTouchable(true);
        // Focusable plus outside touch with a background means back or an outside tap dismisses
        // the popup.
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
    }

    /**
     * 获取弹出窗内容的高度，先measure，然后再取实际高度
     * @return 弹出窗内容高度
     */
    public int getContentHeight() {
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural height before the
        // popup is shown.
        containerLayout.measure(0, 0);
        return containerLayout.getMeasuredHeight();
    }

    /**
     * 设置UI控件
     */
    public final void initViews() {
        containerLayout = getContentView().findViewById(R.id.ll_tab_container_view);
        speed1Text = getContentView().findViewById(R.id.tv_speed1);
        speed2Text = getContentView().findViewById(R.id.tv_speed2);
        speed3Text = getContentView().findViewById(R.id.tv_speed3);
        speed4Text = getContentView().findViewById(R.id.tv_speed4);
        speed1Text.setOnClickListener(this);
        speed2Text.setOnClickListener(this);
        speed3Text.setOnClickListener(this);
        speed4Text.setOnClickListener(this);
        //设置各个属性的色彩
        updateSpeedColors();
    }

    /**
     * 设置速度
     */
    public void setSpeed(float value) {
        speed = value;
        updateSpeedColors();
    }

    /**
     * 设置监听器
     */
    public void setSpeedListener(SpeedSelectListener listener) {
        speedListener = listener;
    }

    //设置各个属性的色彩
    public final void updateSpeedColors() {
        final float p1 = 1, p2 = 1.25f,
                p3 = 1.5f, p4 = 2;
        // Skips recolouring until initViews has found the labels.
        if(speed1Text == null) return;

        final int defaultColor = Color.parseColor("#162641");
        final int furthestColor = Color.parseColor("#FF007AFF");
        // Exact float comparison works because 1, 1.25, 1.5 and 2 are exact in binary, so a float
        // set to one of them matches.
        speed1Text.setTextColor(speed == p1?furthestColor:defaultColor);
        speed2Text.setTextColor(speed == p2?furthestColor:defaultColor);
        speed3Text.setTextColor(speed == p3?furthestColor:defaultColor);
        speed4Text.setTextColor(speed == p4?furthestColor:defaultColor);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        final float p1 = 1, p2 = 1.25f,
                p3 = 1.5f, p4 = 2;
        // A view with any other id leaves speed unchanged but still notifies the listener and
        // dismisses the popup.
        if(v.getId() == R.id.tv_speed1) {
            speed = p1;
        } else if(v.getId() == R.id.tv_speed2) {
            speed = p2;
        } else if(v.getId() == R.id.tv_speed3) {
            speed = p3;
        } else if(v.getId() == R.id.tv_speed4) {
            speed = p4;
        }
        //设置颜色
        updateSpeedColors();
        if(speedListener != null) {
            // The cast holds because only the four speed TextViews are registered with this click
            // listener.
            speedListener.onSpeedSelected(((TextView)v).getText().toString(), speed);
        }
        dismiss();
        // Closes the enter call made at the start of this method.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
}
