/*
 * Shows a red packet dialog for one Bonus and switches it between two UI states. setIdleState
 * shows the closed packet and the receive button; showOpenedState shows the amount and a go-read
 * button. A tap logs analytics and plays a GIF, and after a delay requestOpen sends the claim
 * through RenteNoRepository. Success posts a RedPacketEvent and shows the opened state. An
 * unsuccessful reply or an error shows a toast and returns to an idle state that can be dismissed.
 * Each outcome sends one analytics event, and dismissing the dialog disposes the pending request.
 */
package redpacket;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.arch.ResultObserver;
import app.data.RedPacketEvent;
import app.navigation.NavigationHelper;
import app.renteno.RenteNoRepository;
import app.util.ToastUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.silver.R;
import com.bumptech.glide.load.DecodeFormat;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.simulateStock.Bonus;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class RenteNoRedPacketDialog extends AlertDialog {

    public Bonus bonus;

    public LottieAnimationView openAnimation;
    public ImageView receiveAnimation;
    public ImageView receiveButton;
    public RelativeLayout redPacketLayout;
    public LinearLayout openLayout;
    public TextView closeDescView;
    public TextView bonusText;
    public TextView openDescView;
    public ImageView goReadButton;
    public RenteNoRepository gameRepository;
    /**
     * The in-flight claim observer. requestOpen disposes it before subscribing again, and the
     * dismiss listener disposes it when the dialog closes.
     */
    public ResultObserver<Result<Bonus>> subscriber;

    /**
     * The outcome of the last claim as the string "true" or "false", sent with the open-result
     * analytics event.
     */
    public String openResult = "false";

    public RenteNoRedPacketDialog(Context context, Bonus bonus) {
        super(context, R.style.GoldStockDialog);
        this.bonus = bonus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_stock_game_red_packet);
        bindViews();

        // Passing true makes the dialog non-cancelable at first. The failure paths pass false, so
        // after a failed claim the dialog can be closed by a back press or an outside tap.
        setIdleState(true);

        gameRepository = new RenteNoRepository(HttpApiFactory.getRenteNoApi());
        // Disposing on dismiss keeps a late reply from updating the views of a closed dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                disposeQuietly(subscriber);
            }
        });
    }

    public final void bindViews() {
        redPacketLayout = (RelativeLayout) findViewById(R.id.ll_red_packet);
        redPacketLayout.setOnClickListener(view -> {
            onRedPacketClick(view);
        });
        openLayout = (LinearLayout) findViewById(com.hyphenate.im.R.id.ll_open);
        closeDescView = (TextView) findViewById(R.id.tv_close_desc);
        bonusText = (TextView) findViewById(com.hyphenate.im.R.id.tv_bonus);

        openAnimation = (LottieAnimationView) findViewById(R.id.lottie_open);
        receiveButton = (ImageView) findViewById(R.id.iv_receive);
        goReadButton = (ImageView) findViewById(R.id.iv_go_read);
        openDescView = (TextView) findViewById(com.hyphenate.im.R.id.tv_open_desc);

        receiveButton.setOnClickListener(view -> {
            onReceiveClick(view);
        });

        receiveAnimation = (ImageView) findViewById(R.id.iv_receive_anima);
        goReadButton.setOnClickListener(view -> {
            onGoReadClick(view);
        });
    }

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
    private void onGoReadClick(View v) {
        // Opens the NavigationHelper destination with the source "other"; the dialog stays open.
        NavigationHelper.openWithSource(getContext(), "other");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void trackAndOpen() {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("open_red_packet")
                .withParam("red_packet_type", bonus.getBonusType())
                .track();
        playOpenAnimation();
    }

    public final void playOpenAnimation() {
        // Both tap targets stay disabled until setIdleState or showOpenedState, so a second tap
        // during the animation starts no second request.
        receiveButton.setEnabled(false);
        redPacketLayout.setEnabled(false);
        receiveButton.setVisibility(View.GONE);
        receiveAnimation.setVisibility(View.VISIBLE);
        GlideRequestManagers.getRequestManager(getContext())
                .asGif()
                .load(com.hyphenate.im.R.mipmap.btn_stock_game_red_packet_anim)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(receiveAnimation);

        // The Handler uses the main Looper of the clicking thread, so requestOpen runs there 1000
        // ms after the tap.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestOpen();
                    }
                }, 1000);
    }

    /**
     * Null or already-disposed values are skipped, so this can be called before any request exists
     * or twice in a row.
     */
    public final void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Resets every view to the unopened look and re-enables both tap targets. The argument only
     * controls cancelation: true blocks back presses and outside taps, and false allows them.
     */
    public final void setIdleState(boolean enabled) {
        openLayout.setVisibility(View.GONE);
        openAnimation.setVisibility(View.GONE);
        receiveAnimation.setVisibility(View.GONE);
        receiveButton.setVisibility(View.VISIBLE);
        goReadButton.setVisibility(View.GONE);
        openDescView.setVisibility(View.GONE);
        closeDescView.setVisibility(View.VISIBLE);
        receiveButton.setEnabled(true);
        redPacketLayout.setEnabled(true);
        setCanceledOnTouchOutside(!enabled);
        setCancelable(!enabled);
    }

    /**
     * Hides the receive controls and reveals the amount, the description and the go-read button.
     * Both tap targets stay disabled so the packet cannot be opened again, and the dialog becomes
     * cancelable.
     */
    public final void showOpenedState() {
        openLayout.setVisibility(View.VISIBLE);
        openAnimation.cancelAnimation();
        openAnimation.setVisibility(View.GONE);
        receiveAnimation.setVisibility(View.GONE);
        receiveButton.setVisibility(View.GONE);
        goReadButton.setVisibility(View.VISIBLE);
        openDescView.setVisibility(View.VISIBLE);
        closeDescView.setVisibility(View.GONE);
        receiveButton.setEnabled(false);
        redPacketLayout.setEnabled(false);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public final void requestOpen() {
        // The request carries fixed activityId and serverId values plus the bonus id.
        HashMap requestMap = new HashMap();
        requestMap.put("activityId", "hxg_game");
        requestMap.put("serverId", "100");
        requestMap.put("bonusId", bonus.getBonusId());
        // Disposing any earlier observer first keeps one claim in flight, so only the newest reply
        // updates the dialog.
        disposeQuietly(subscriber);
        // subscribeWith returns the observer that was passed in, which is kept as the Disposable
        // for later disposal.
        subscriber = (ResultObserver) gameRepository.getUserBonus(requestMap)
                .subscribeWith(new ResultObserver<Result<Bonus>>() {
                    @Override
                    public void onNext(Result<Bonus> bonusResult) {
                        if (bonusResult != null && bonusResult.isNewSuccess() && bonusResult.data != null) {
                            EventBus.getDefault().post(new RedPacketEvent());
                            // showBonus fills in the texts before showOpenedState makes them
                            // visible.
                            showBonus(bonusResult.data.getBonusLimit());
                            showOpenedState();
                            openResult = "true";
                        } else {
                            openResult = "false";
                            ToastUtil.showToast("开红包失败，请稍后重试~");
                            setIdleState(false);
                        }
                        SensorsBaseEvent.onEvent("click_open_red_envelope", "tag_is_contest_user", "true", "tag_is_sucess", openResult);
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        // An error takes the same path as an unsuccessful reply: a toast, a
                        // cancelable idle state and a "false" open-result event.
                        super.onError(t);
                        ToastUtil.showToast("开红包失败，请稍后重试~");
                        setIdleState(false);
                        openResult = "false";
                        SensorsBaseEvent.onEvent("click_open_red_envelope", "tag_is_contest_user", "true", "tag_is_sucess", openResult);
                    }
                });
    }

    /**
     * Puts the amount into the bonus text and also into a sentence about adding it to the user's
     * bonus, so a limit of "5" appears in both places.
     */
    public final void showBonus(String bonusLimit) {
        bonusText.setText(bonusLimit);
        openDescView.setText("已将" + bonusLimit + "元放入您的奖金内");
    }
}
