/*
 * Shows a non-cancelable red packet dialog for one Bonus. Its click handlers, the animation step
 * and the claim step run in that order. On a successful Result, receiveBonus posts a
 * RedPacketEvent and fills the opened layout through showOpened. Any reply that reaches onNext
 * leaves the dialog cancelable with both tap targets disabled, while onFail re-enables the targets
 * for another try.
 */
package redpacket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.arch.ApiResultException;
import subscriber.ApiSubscriber;
import app.data.RedPacketEvent;
import app.simulate.LorroRixRepository;
import app.util.ToastUtil;
import app.webview.WebViewActivityUtil;

import com.nortevio.silver.R;
import com.bumptech.glide.load.DecodeFormat;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.simulateStock.Bonus;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Red packet dialog: tapping the packet or the receive button plays an animation, then after one
 * second claims bonus through LorroRixRepository.
 */
public class RedPacketOpenDialog extends AlertDialog {

    /**
     * The bonus being opened. Its id goes into the claim request, and its type selects the
     * analytics value and the opened description.
     */
    public Bonus bonus;

    public ImageView receiveAnimation;
    public ImageView receiveButton;
    public LinearLayout redPacketLayout;
    public LinearLayout openLayout;
    public TextView openDescView;
    public TextView bonusText;
    public TextView moreButton;
    /**
     * The current claim request; receiveBonus unsubscribes any earlier one before it starts a new
     * one.
     */
    public Subscription subscription;

    public RedPacketOpenDialog(Context context, Bonus bonus) {
        super(context, R.style.GoldStockDialog);
        this.bonus = bonus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_red_packet);
        bindViews();

        // Back presses and outside taps cannot close the dialog until onNext turns cancelation
        // back on; onFail does not turn it on.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Looks up the views and wires three click listeners. openLayout starts hidden, and only
     * showOpened makes it visible.
     */
    public final void bindViews() {
        redPacketLayout = (LinearLayout) findViewById(R.id.ll_red_packet);
        redPacketLayout.setOnClickListener(v -> onRedPacketClick(v));
        openLayout = (LinearLayout) findViewById(R.id.ll_open_layout);
        openDescView = (TextView) findViewById(com.hyphenate.im.R.id.tv_open_desc);
        bonusText = (TextView) findViewById(com.hyphenate.im.R.id.tv_bonus);

        openLayout.setVisibility(View.GONE);

        receiveAnimation = (ImageView) findViewById(R.id.iv_receive_anima);
        receiveButton = (ImageView) findViewById(R.id.iv_receive);
        receiveButton.setOnClickListener(v -> onReceiveClick(v));
        moreButton = (TextView) findViewById(R.id.tv_more);
        moreButton.setOnClickListener(v -> onMoreClick(v));
    }

    /**
     * The packet and the receive button behave the same way. The auto-track call reports the click
     * after trackAndOpen has already started the animation.
     */
    @SensorsDataInstrumented
    private void onRedPacketClick(View view) {
        trackAndOpen();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReceiveClick(View view) {
        trackAndOpen();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMoreClick(View view) {
        // Logs entry to the bonus page, then starts the Intent built by
        // WebViewActivityUtil.buildBonusIntent; the dialog is not dismissed.
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("enter_my_bonus")
                .withParam("source", "red_packet")
                .track();
        getContext().startActivity(WebViewActivityUtil.buildBonusIntent(getContext()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void trackAndOpen() {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("open_red_packet")
                .withParam("red_packet_type", bonus.getBonusType())
                .track();
        playOpenAnimation();
    }

    public final void playOpenAnimation() {
        // Both tap targets stay disabled until a result arrives, so a second tap during the
        // animation starts no second request.
        receiveButton.setEnabled(false);
        redPacketLayout.setEnabled(false);
        receiveButton.setVisibility(View.GONE);
        receiveAnimation.setVisibility(View.VISIBLE);
        // The GIF is decoded as ARGB_8888 into receiveAnimation, which takes the place of the
        // hidden receive button while the claim is pending.
        GlideRequestManagers.getRequestManager(getContext())
                .asGif()
                .load(R.mipmap.btn_red_packet)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(receiveAnimation);

        // new Handler() binds to the Looper of the clicking thread, which is the main thread, so
        // receiveBonus runs there 1000 ms after the tap.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveBonus();
                    }
                }, 1000);
    }

    public final void receiveBonus() {
        // Unsubscribing the earlier request keeps at most one claim in flight, so a stale reply
        // cannot update the views.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = new LorroRixRepository()
                .getUserBonus2(bonus.getBonusId())
                .subscribe(new ApiSubscriber<Result<Bonus>>() {

                    // Only a toast is shown here and the tap targets are enabled again for a retry;
                    // views and the non-cancelable state are left as they were.
                    @Override
                    public void onFail(ApiResultException exception) {
                        super.onFail(exception);
                        ToastUtil.showToast("领取失败，请稍后重试");
                        receiveButton.setEnabled(true);
                        redPacketLayout.setEnabled(true);
                    }

                    @Override
                    public void onNext(Result<Bonus> bonusResult) {
                        // Success requires a non-null result, isNewSuccess() returning true and
                        // non-null data. Anything else only shows the failure toast.
                        if (bonusResult != null && bonusResult.isNewSuccess() && bonusResult.data != null) {
                            EventBus.getDefault().post(new RedPacketEvent());
                            showOpened(bonusResult.data.getBonusLimit());
                        } else {
                            ToastUtil.showToast("领取失败，请稍后重试");
                        }

                        // Whatever the outcome, the GIF is hidden and the button is shown again,
                        // but both targets stay disabled and the dialog becomes cancelable. An
                        // unsuccessful reply therefore allows no retry from this dialog.
                        receiveAnimation.setVisibility(View.GONE);
                        receiveButton.setVisibility(View.VISIBLE);
                        receiveButton.setEnabled(false);
                        redPacketLayout.setEnabled(false);
                        setCanceledOnTouchOutside(true);
                        setCancelable(true);
                    }
                });
    }

    public final void showOpened(String bonusLimit) {
        redPacketLayout.setBackgroundResource(R.mipmap.bg_dialog_red_packet_open);
        receiveButton.setImageResource(R.mipmap.btn_red_packet_open);

        openLayout.setVisibility(View.VISIBLE);
        bonusText.setText(bonusLimit);

        // Types 1 to 6 each select a description string. Any other type leaves openDescView
        // unchanged.
        switch (bonus.getBonusType()) {
            case 1:
                openDescView.setText(R.string.red_packet_open_daily);
                break;
            case 2:
                openDescView.setText(R.string.red_packet_open_daily_small);
                break;
            case 3:
                openDescView.setText(R.string.red_packet_open_daily_ranking);
                break;
            case 4:
                openDescView.setText(R.string.red_packet_open_game_1st);
                break;
            case 5:
                openDescView.setText(R.string.red_packet_open_game_2nd);
                break;
            case 6:
                openDescView.setText(R.string.red_packet_open_game_3rd);
                break;
        }
    }
}
