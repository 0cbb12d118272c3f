/*
 * A dialog with one confirm button that dismisses it and reports the click. Unlike the assistant
 * dialog, back or an outside tap can also cancel it.
 */
package app.dialog8;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UpdateAlertDialog extends AlertDialog {

    public UpdateAlertDialog(Context context) {
        super(context, R.style.GoldStockDialog);
    }

    public TextView confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before initViews looks up the button.
        setContentView(R.layout.dialog_update_alert);
        initViews();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public final void initViews() {
        confirmButton = findViewById(com.hyphenate.im.R.id.tv_confirm);
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
    }

    /**
     * 确定按钮点击事件
     *
     * @param v view
     */
    @SensorsDataInstrumented
    private void onConfirmClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
