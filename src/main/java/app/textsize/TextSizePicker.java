/*
 * Shows a bottom dialog with a text size seek bar and stores the chosen position in MMKV. The seek
 * bar reports positions through setTextSize, which saves the value and broadcasts a
 * TextSizeChangedEvent only when it differs from the stored one. The OK button dismisses the
 * dialog. onDismiss then releases the seek bar, clears the dialog reference and notifies the
 * optional callback, so the picker can be shown again.
 */
package app.textsize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.seeker.TextSizeSeekBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.MmkvUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 更改字体大小的view
 */
public class TextSizePicker implements SectionChangeListener, View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Last position received from the seek bar.
     */
    public int textSize;
    public TextSizeDialog dialog;
    public TextSizeSeekBar seekBar;
    /**
     * Chooses which container layout createContentView inflates; show sets it to true before
     * building the view.
     */
    public Boolean centered;
    public OnDismissCallback dismissCallback;

    /**
     * Example: with a stored value of 2, progress 2 leaves storage untouched, while progress 3
     * writes 3 and posts an event with 3. A missing stored value reads as 0.
     */
    @Override
    public void setTextSize(int progress) {
        this.textSize = progress;
        int temp = MmkvUtils.getIntOrDefault("mmkv_setting_file",
                "setting_text_size", 0);
        if (textSize != temp) {
            MmkvUtils.putInt2("mmkv_setting_file",
                    "setting_text_size", progress);
            EventBus.getDefault().post(new TextSizeChangedEvent(progress));
        }
    }

    public final View createContentView(Activity context) {
        // init views
        View centerView;
        if (centered) {
            centerView = LayoutInflater.from(context).inflate(R.layout.widget_text_seekbar_container, null, true);
        } else {
            centerView = LayoutInflater.from(context).inflate(R.layout.widget_text_seekbar_container_center, null, true);
        }

        TextView textView = (TextView) centerView.findViewById(R.id.tv_ok);
        textView.setOnClickListener(this);
        // Starts the seek bar at the stored position, so it reflects the current setting.
        int curProgress = MmkvUtils.getInt2("mmkv_setting_file",
                "setting_text_size");
        seekBar = (TextSizeSeekBar) centerView.findViewById(R.id.sb_text_size_seekbar);
        seekBar.setCurSections(curProgress);
        seekBar.setTouchListener(this);
        return centerView;
    }

    public void setDismissCallback(OnDismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void show(Activity context) {
        centered = true;
        showDialog(context, createContentView(context), TextSizeDialog.DialogPosition.BOTTOM);
    }

    /**
     * Does nothing while a dialog is already showing, which prevents stacked dialogs on repeated
     * calls.
     */
    public final void showDialog(Activity context, View createContentView, TextSizeDialog.DialogPosition position) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new TextSizeDialog(context, R.style.SettingTextSizeDialog, position);
        dialog.setContentView(createContentView);
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public interface OnDismissCallback {
        void onDismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Frees the thumb bitmap and drops the listener so the dismissed dialog's views stop
     * reporting. Clearing dialog lets the next showDialog create a new one.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (seekBar != null) {
            seekBar.recycleThumbBitmap();
        }
        seekBar.setTouchListener(null);
        dialog = null;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    public static class TextSizeDialog extends Dialog {

        public enum  DialogPosition {
            CENTER, BOTTOM,
        }

        public DialogPosition position;

        public TextSizeDialog(Context context, int themeResId, DialogPosition position) {
            super(context, themeResId);
            this.position = position;
        }

        /**
         * Window attributes are applied after super.show(). For BOTTOM the dialog spans the full
         * width, wraps its height and sits at the bottom with no decor padding, while CENTER keeps
         * the theme's layout.
         */
        @Override
        public void show() {
            super.show();

            if (position == DialogPosition.BOTTOM) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            }
        }
    }
}
