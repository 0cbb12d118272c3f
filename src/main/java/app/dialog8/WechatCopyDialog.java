/*
 * Shows a dialog that copies a WeChat account to the clipboard each time it is shown and offers a
 * jump button. In the default type the button opens WeChat; in the mini-program type it launches a
 * mini program with the stored id, adviser and phone flag. Type, id and phone flag come from the
 * four-argument constructor and the adviser from its setter, so all must be set before the user
 * taps. A jump tap dismisses the dialog and sends an analytics event.
 */
package app.dialog8;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.utils.WechatHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.wechat.WechatMiniParam;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

public class WechatCopyDialog extends AlertDialog {

    public String wechatAccount;

    public WechatCopyDialog(Context context) {
        super(context, R.style.GoldStockDialog);
        this.context = context;
    }

    public ImageView closeButton;
    public LinearLayout jumpContainer;
    public Context context;
    public String miniParamId;
    public int needPhone;
    public String adviserWechat;
    /**
     * Chooses both the layout in onCreate and the jump action; any value other than
     * JUMP_TO_MINI_PROGRAM behaves as the default.
     */
    public int type = NORAML_TYPE;
    public static final int NORAML_TYPE = 0;
    public static final int JUMP_TO_MINI_PROGRAM = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first because initViews looks up views in it; both layouts need the
        // jump container and close button ids.
        setLayoutByType();
        initViews();
        setCanceledOnTouchOutside(false);
    }

    public WechatCopyDialog(Context context, int type, String miniParamId, int needPhone) {
        this(context);
        this.context = context;
        this.type = type;
        this.miniParamId = miniParamId;
        this.needPhone = needPhone;
    }

    public void setAdviserWechat(String adviserWechat) {
        this.adviserWechat = adviserWechat;
    }

    public final void setLayoutByType() {
        if (type != JUMP_TO_MINI_PROGRAM) {
            setContentView(R.layout.dialog_cp_wc);
        } else {
            setContentView(R.layout.dialog_wc_add_assistant);
        }
    }

    public final void initViews() {
        jumpContainer = findViewById(R.id.container_jump);
        jumpContainer.setOnClickListener(v -> onJumpClicked(v));
        closeButton = findViewById(com.hyphenate.im.R.id.iv_close);
        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }

    @Override
    public void show() {
        // Copies after showing, on every call to show; wechatAccount is a public field the caller
        // sets beforehand.
        super.show();
        if (getContext() != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("wechatAccount", wechatAccount);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * 跳转按钮点击事件
     *
     * @param v view
     */
    @SensorsDataInstrumented
    private void onJumpClicked(View v) {
        onCopyAndJump();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onCopyAndJump() {

        // The branches below use the stored context field, while this guard checks the dialog's
        // own context.
        if (getContext() == null) {
            return;
        }

        if (type != JUMP_TO_MINI_PROGRAM) {
            WechatHelper.openWechatIfInstalled(context);
        } else {
            WechatMiniParam wechatMiniParam = new WechatMiniParam(miniParamId, 13);
            wechatMiniParam.setAdviserWechat(adviserWechat);
            wechatMiniParam.setNeedPhone(needPhone);
            WechatHelper.launchMiniProgram(context, wechatMiniParam);
        }
        // The analytics event is sent after dismissal, in both branches.
        dismiss();
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle("复制微信")
                .withElementContent("前往微信，领取金股")
                .track();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 取消按钮点击事件
     *
     * @param v view
     */
    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
