/*
 * Shows a promotional image in a dialog with a close icon and a copy action handled by an outside
 * CopyListener. The image link is kept in a static field shared by every instance. The first show
 * fetches it while showing progress; later shows display the cached link at once and refresh it in
 * the background for next time. saveAdLink only replaces the link with a non-empty one from a
 * successful reply, and showAd draws through the externally set drawableTarget. dismiss cancels
 * both pending requests.
 */
package com.soltetec.newstar.provider.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import app.net.error.ApiException;
import com.soltetec.newstar.provider.framework.BaseSubscriber;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Advertisement;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import rx.schedulers.Schedulers;

@NBSInstrumented
public class GoldStockDialog extends Dialog {
    /**
     * Static, so it outlives each dialog instance. Empty means no link has been fetched yet, which
     * makes show wait for loadAd.
     */
    private static String adLink = "";

    @BindView(R.id.iv_image)
    ImageView imageView;
    @BindView(com.nortevio.silver.R.id.pc)
    ProgressContent progressContent;

    private CopyListener copyListener;
    /**
     * Request used when no link is cached; its reply is displayed.
     */
    private rx.Subscription adSubscription;
    /**
     * Background refresh request; its reply only updates adLink.
     */
    private rx.Subscription fetchSubscription;
    /**
     * Must be assigned by the caller: showAd loads into this target, not into imageView, and does
     * nothing while it is null.
     */
    public com.bumptech.glide.request.target.SimpleTarget<Drawable> drawableTarget;

    protected GoldStockDialog(Context context) {
        super(context, R.style.GoldStockDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gold_stock);
        ButterKnife.bind(this);
        // Touches outside the window do not close it; the close icon dismisses it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Records a screen view under the given title each time the dialog is shown.
        new SensorsDataHelper.SensorsDataBuilder("$AppViewScreen")
                .withTitle("领金股")
                .track();
        // Only this path shows the spinner. With a cached link the image appears at once, so the
        // refresh reply affects only the next show.
        if (Strings.isNullOrEmpty(adLink)) {
            if (progressContent != null) {
                progressContent.showProgress();
            }
            loadAd();
        } else {
            showAd(adLink);
            //顺便刷新一下adLink，供下次用
            refreshAd();
        }
    }

    private void loadAd() {
        // Replaces any earlier load so only one reply is displayed.
        unsubscribeQuietly(adSubscription);
        adSubscription = HttpApiFactory.getXltgStockApi().getGoldStockAd()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result<Advertisement>>() {
                    @Override
                    public void onNext(Result<Advertisement> adResult) {
                        handleAd(adResult);
                    }

                    @Override
                    public void onError(ApiException error) {
                        super.onError(error);
                        // On failure, whatever adLink holds is still passed to showAd, which
                        // switches from progress to content if its views and target are set.
                        showAd(adLink);
                    }
                });
    }

    private void refreshAd() {
        // Uses its own subscription, so a refresh does not cancel a load that is being displayed.
        unsubscribeQuietly(fetchSubscription);
        fetchSubscription = HttpApiFactory.getXltgStockApi().getGoldStockAd()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result<Advertisement>>() {
                    @Override
                    public void onNext(Result<Advertisement> adResult) {
                        saveAdLink(adResult);
                    }
                });
    }

    /**
     * 解析出连接, 并更新显示
     */
    private void handleAd(Result<Advertisement> adResult) {
        //更新广告连接
        saveAdLink(adResult);
        //显示广告
        showAd(adLink);
    }

    /**
     * 保存广告连接
     */
    private void saveAdLink(Result<Advertisement> adResult) {
        // Each early return keeps the previous link: a failed reply, missing data or an empty link
        // never clears adLink.
        if (!adResult.isSuccess()) {
            return;
        }

        if (adResult.data == null) {
            return;
        }

        if (Strings.isNullOrEmpty(adResult.data.getLink())) {
            return;
        }

        adLink = adResult.data.getLink();
    }

    /**
     * 加载图片, 更新显示
     */
    private void showAd(String link) {
        // All three must be set. After unbind, or without a caller-provided drawableTarget,
        // nothing loads and the progress view stays.
        if (imageView != null && progressContent != null && drawableTarget != null) {
            progressContent.showContent();
            // Decoded at 298x398 dp with corners rounded by 2 dp and margin 0; at density 2.0 that
            // is 596x796 px with a 4 px radius. The placeholder also stands in on error.
            Glide.with(getContext())
                .asDrawable()
                .load(link)
                .apply(new com.bumptech.glide.request.RequestOptions()
                    .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            298, NBApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            398, NBApplication.getInstance().getResources().getDisplayMetrics()))
                    .placeholder(R.mipmap.home_ad_placeholder)
                    .error(R.mipmap.home_ad_placeholder)
                    .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation((int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 2,
                            NBApplication.getInstance().getResources().getDisplayMetrics()), 0))
                )
                .into(drawableTarget);
        }
    }

    @Override
    public void dismiss() {
        // Requests are cancelled before the window goes away, so their replies never reach showAd.
        unsubscribeAll();
        super.dismiss();
    }

    @OnClick({com.nortevio.silver.R.id.iv_close, R.id.tv_copy_wx_num})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Instrumentation enter and exit bracket the handling; the close branch dismisses before
        // the exit call runs.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // Ids from two R classes are compared, matching the binding; any other id is only tracked.
        if (id == com.nortevio.silver.R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_copy_wx_num) {
            // Copying is delegated; with no listener set, the tap is only tracked.
            if (copyListener != null) {
                copyListener.onCopy();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 取消所有请求
     */
    private void unsubscribeAll() {
        unsubscribeQuietly(fetchSubscription);
        unsubscribeQuietly(adSubscription);
    }

    private void unsubscribeQuietly(rx.Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Read on each tap, so it may be set before or after show.
     */
    public void setCopyListener(CopyListener copyListener) {
        this.copyListener = copyListener;
    }

    public interface CopyListener {
        void onCopy();
    }
}
