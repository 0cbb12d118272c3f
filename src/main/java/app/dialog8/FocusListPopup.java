/*
 * Shows a full-width popup with a cancel button and an unfollow row, and forwards each tap to an
 * optional listener and to analytics. Its own buttons do not close it; an outside tap or the
 * listener's owner does.
 */
package app.dialog8;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FocusListPopup extends PopupWindow {
    public LinearLayout cancelContainer;
    public TextView followButton;
    public TextView cancelButton;

    /**
     * Optional; both click handlers skip the callback while it is null.
     */
    public FocusListener listener;

    public FocusListPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.popup_window_focus_list, null);
        setContentView(view);
        // A non-null background combined with outside touch lets a tap outside the popup dismiss
        // it.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setOutsideTouchable(true);
        // Not focusable, so key events such as back stay with the window underneath.
        setFocusable(false);
        setTouchable(true);
        initViews();
    }

    public final void initViews() {
        cancelButton = getContentView().findViewById(R.id.btn_cancel);
        cancelContainer = getContentView().findViewById(R.id.ll_focus_cancel);
        followButton = getContentView().findViewById(R.id.tv_follow);
        followButton.setText("取消关注");

        cancelButton.setOnClickListener(v -> onCancelButtonClick(v));
        cancelContainer.setOnClickListener(v -> onFocusCancelClick(v));
    }


    public void setListener(FocusListener listener) {
        this.listener = listener;
    }

    /**
     * 点击提示监听器
     */
    public interface FocusListener {
        // 弹出窗被点击
        void onPopupClosed();

        void onFocusCancelled();
    }

    @SensorsDataInstrumented
    private void onCancelButtonClick(View view) {
        // The click is tracked even when no listener is set.
        if (listener != null) {
            listener.onPopupClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFocusCancelClick(View view) {
        if (listener != null) {
            listener.onFocusCancelled();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
