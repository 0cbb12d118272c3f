/*
 * Shows a fixed-layout dialog whose only control is a close button. Touching outside does not
 * close it, so the close tap is the way out, and that tap dismisses it and reports the click.
 */
package app.dialog8;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AssistantDialog extends AlertDialog {
    public AssistantDialog(Context context) {
        super(context, R.style.GoldStockDialog);
    }

    // 关闭按钮
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because a dialog's findViewById finds nothing
        // until content exists.
        setContentView(R.layout.dialog_assistant);
        initViews();
        setCanceledOnTouchOutside(false);
    }

    public final void initViews() {
        closeButton = findViewById(com.hyphenate.im.R.id.iv_close);
        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }

    /**
     * 关闭按钮点击事件
     *
     * @param v view
     */
    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
