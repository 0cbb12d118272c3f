/*
 * Shows a popup ad as a queued dialog. show() does nothing until a URL is set; then it displays
 * the dialog, starts a Glide load into imageTarget and records an exposure start whose id is kept
 * in trackId. imageTarget switches between the progress view and the image plus close button, and
 * reports load success or failure to the AdListener. Tapping the image reports a click and closes
 * the dialog 500 ms later, while the close button dismisses at once. Each dismiss clears pending
 * delayed closes and, when a listener is set, notifies it and records the exposure end.
 */
package app.dialog7;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.NBApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;

import grayscale.GrayscaleHelper;
import dialogqueue.QueuedDialog;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.util2.RemoteConfig;

/**
 * <p>
 * description: 广告弹框
 */
public class AdvertisementDialog extends QueuedDialog implements View.OnClickListener {

    public ImageView adImage, closeView;
    public Context context;
    public String url;
    /**
     * Empty until trackExposureStart stores the id returned for this exposure; trackExposureEnd
     * passes it back.
     */
    public String trackId = "";
    public BannerData banner = null;

    public ProgressContent progressBar;

    public AdListener listener;

    /**
     * Runs the delayed close after an image tap; its callbacks are cleared on dismiss.
     */
    public Handler handler;

    public AdvertisementDialog(@NonNull Context context, BannerData data) {
        super(context, android.R.style.Theme_Dialog);
        handler = new Handler();
        this.banner = data;
        this.context = context;
    }

    public SimpleTarget<Drawable> imageTarget = new SimpleTarget<Drawable>() {

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // Content replaces the progress indicator, and the close button appears only once an
            // image is ready.
            progressBar.showContent();
            closeView.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.VISIBLE);
            adImage.setImageDrawable(resource);
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            super.onLoadCleared(placeholder);
            // When Glide clears the load, the view returns to the progress state with the image
            // and close button hidden.
            progressBar.showProgress();
            adImage.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // The error drawable is the placeholder set as error in show(), so a failed load still
            // leaves an image and a close button on screen.
            if (listener != null) {
                listener.onAdLoadFailed();
            }
            progressBar.showContent();
            closeView.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.VISIBLE);
            adImage.setImageDrawable(errorDrawable);
        }
    };

    @Override
    public void dismiss() {
        // Removing callbacks stops a pending closeFromAd from running after the dialog has already
        // been dismissed, e.g. by the close button within 500 ms of an image tap.
        handler.removeCallbacksAndMessages(null);
        notifyListenerDismiss();
        super.dismiss();
    }

    public void trackExposureEnd() {
        BannerTrackEventKt.trackExposureEndFinished(trackId, banner, "popup");
    }

    /**
     * Runs 500 ms after an image tap; the listener gets onAdDismiss from dismiss() before
     * onAdCleared.
     */
    private void closeFromAd() {
        dismiss();
        if (listener != null) {
            listener.onAdCleared();
        }
    }

    public final void initViews() {
        // Must run after setContentView, since both views are looked up in the inflated layout;
        // the close icon id comes from a different R class.
        closeView = (ImageView) findViewById(com.hyphenate.im.R.id.iv_close);
        adImage = (ImageView) findViewById(R.id.iv_image);
        progressBar = findViewById(R.id.pc);
        closeView.setOnClickListener(this);
        adImage.setOnClickListener(this);
    }

    public final void notifyListenerDismiss() {
        // The exposure end is recorded only when a listener is set, together with onAdDismiss.
        if (listener != null) {
            listener.onAdDismiss();
            trackExposureEnd();
        }
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void trackExposureStart() {
        trackId = BannerTrackEventKt.trackExposureEndStart(banner, "popup");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.hyphenate.im.R.id.iv_close) {
            dismiss();

        } else if (id == R.id.iv_image) {
            // The close is delayed while the click report is sent straight away.
            handler.postDelayed(this::closeFromAd, 500);
            //广告点击日志上报
            BannerTrackEventKt.trackClickAd(banner, "popup", "1");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_advertisement);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            View decorView = dialogWindow.getDecorView();
            // Zero decor padding, a transparent background and MATCH_PARENT width let the ad
            // layout span the screen width, with the height following the content.
            decorView.setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        initViews();
        // Grayscale is applied to the whole decor view when remote config turns on black-and-white
        // mode.
        GrayscaleHelper.apply(getWindow().getDecorView(), RemoteConfig.isBlackWhiteScreen(context));
    }

    @Override
    public void show() {
        // With no URL the dialog is never shown and no exposure is tracked.
        if (url != null) {
            super.show();
            // Converts 12 dp to pixels for the rounded corners; e.g. a density of 3.0 gives 36 px.
            int cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, NBApplication.getInstance().getResources().getDisplayMetrics());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.home_ad_placeholder)
                    .error(R.mipmap.home_ad_placeholder)
                    .transform(new RoundedCornersTransformation(cornerRadius, 0))
                    .skipMemoryCache(true);
            Glide.with(getContext())
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(imageTarget);
            // Exposure starts as soon as the load is requested, not when the image arrives.
            trackExposureStart();
        }
    }

    /**
     * Callbacks for load success, load failure, every dismiss, and the close that follows an image
     * tap.
     */
    public interface AdListener {
        void onAdLoadFailed();

        void onAdDismiss();

        void onAdCleared();

        void onAdLoaded();
    }
}
