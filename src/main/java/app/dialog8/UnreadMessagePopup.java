/*
 * Shows a small popup with an unread-message count inside a formatted, partly coloured sentence. A
 * tap notifies an optional listener, dismisses the popup and records the tap. Outside touches do
 * not close it, so it stays until tapped or dismissed by its owner.
 */
package app.dialog8;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.google.common.base.Strings;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UnreadMessagePopup extends PopupWindow implements View.OnClickListener {

    // 内容容器
    public FrameLayout popContainer;
    // 上下文
    public final Context context;

    // 未读信息数
    public TextView unreadCountView;

    // 监听器
    public UnreadPopupListener listener;

    /**
     * 点击提示监听器
     */
    public interface UnreadPopupListener {
        // 弹出窗被点击
        void onPopupClicked();
    }

    public UnreadMessagePopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.pop_window_unread_messages, null);
        setContentView(view);
        // Outside touches pass through without dismissing, and not being focusable keeps key input
        // on the window below.
        setOutsideTouchable(false);
        setFocusable(false);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
    }

    public final void initViews() {
        popContainer = getContentView().findViewById(com.hyphenate.im.R.id.fl_pop_container);
        unreadCountView = getContentView().findViewById(R.id.tv_unread_message_count);

        popContainer.setOnClickListener(this);
    }

    public void setListener(UnreadPopupListener listener) {
        this.listener = listener;
    }

    public void setUnreadCount(String count) {
        // A null or empty count, or a missing view, leaves the previous text unchanged.
        if (Strings.isNullOrEmpty(count) || unreadCountView == null) {
            return;
        }
        String template = context.getResources().getString(R.string.unread_message_tip);
        // The count is passed as the template's format argument.
        String content = String.format(template, count);
        String cursorText = context.getResources().getString(R.string.unread_message_tip_cursor);
        SpannableString span = new SpannableString(content);
        // Colours from the start of the text up to the first occurrence of the cursor string; if
        // that string starts at index 5, characters 0 to 4 are coloured.
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.unread_message_count_color)),
                0, content.indexOf(cursorText), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unreadCountView.setText(span);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The listener runs before the popup is dismissed.
        if (listener != null) {
            listener.onPopupClicked();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
