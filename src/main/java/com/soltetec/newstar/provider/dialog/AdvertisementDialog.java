/*
 * Shows a full-window advertisement image loaded from a URL, with a close button and a delayed
 * dismiss when the image is tapped. A caller sets the URL and an optional AdvertisementCallback,
 * then calls show, which displays the dialog and starts a Glide load into imageTarget. That target
 * switches the progress, image and close views between placeholder, loaded and error states, and
 * reports loading and ready events. Every dismiss cancels pending delayed work and reports
 * onDismiss before closing.
 */
package com.soltetec.newstar.provider.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

@NBSInstrumented
public class AdvertisementDialog extends Dialog {

    /**
     * Optional listener; every use checks it for null, so the dialog works without one.
     */
    private AdvertisementCallback callback;

    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(com.soltetec.newstar.R.id.iv_image)
    ImageView imageView;
    @BindView(R.id.rl_container)
    public RelativeLayout containerView;

    @BindView(R.id.pc)
    ProgressContent progressContent;

    protected String imageUrl;

    /**
     * show calls super.show, which runs onCreate on first display, before it starts the load, so
     * the bound views exist when these callbacks touch them.
     */
    public com.bumptech.glide.request.target.SimpleTarget<Drawable> imageTarget = new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            if (callback != null) {
                callback.onImageLoading();
            }
            progressContent.showContent();
            close.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(placeholder);
        }

        @Override
        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
            progressContent.showContent();
            close.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(resource);
            if (callback != null) {
                callback.onImageReady();
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            // On failure the error state replaces the image, and the close button is hidden too.
            super.onLoadFailed(errorDrawable);
            progressContent.showError();
            imageView.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }
    };

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the dialog.
     */
    private Handler handler = new Handler();

    public AdvertisementDialog(Context context) {
        super(context, android.R.style.Theme_Light);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, and ButterKnife.bind needs the
        // content in place to find the views.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.soltetec.newstar.R.layout.dialog_advertisement);
        Window window = this.getWindow();
        if (window != null) {
            // Color.TRANSPARENT, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ButterKnife.bind(this);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void show() {
        // Without a URL nothing happens: the dialog stays hidden and no analytics event is sent.
        if (imageUrl != null) {
            super.show();
            // The image is resized to 298 by 398 dp converted to pixels, for example 894 by 1194
            // px at density 3.0. It gets 2 dp rounded corners, and skipping the memory cache means
            // no in-memory copy is reused across shows.
            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .override((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 298f, NBApplication.getInstance().getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 398f, NBApplication.getInstance().getResources().getDisplayMetrics()))
                    .placeholder(com.soltetec.newstar.R.mipmap.home_ad_placeholder)
                    .error(com.soltetec.newstar.R.mipmap.home_ad_placeholder)
                    .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, NBApplication.getInstance().getResources().getDisplayMetrics()), 0))
                    .skipMemoryCache(true);

            new SensorsDataHelper.SensorsDataBuilder("$AppViewScreen")
                    .withTitle("首页广告")
                    .track();

            Glide.with(getContext()).asDrawable().load(imageUrl).apply(requestOptions).into(imageTarget);
        }
    }

    @OnClick({R.id.iv_close, R.id.rl_container, com.soltetec.newstar.R.id.iv_image})
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks on rl_container match neither branch and only pass through the tracking calls.
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == com.soltetec.newstar.R.id.iv_image) {
            // After the 500 ms delay, dismiss runs before onImageClick, so the callback sees
            // onDismiss first. Tapping close within that window cancels the pending tap, because
            // dismiss clears the handler.
            handler.postDelayed(() -> {
                dismiss();
                if (callback != null) {
                    callback.onImageClick();
                }
            }, 500);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setCallback(AdvertisementCallback listener) {
        callback = listener;
    }

    public interface AdvertisementCallback {
        void onImageReady();
        void onImageLoading();
        void onDismiss();
        void onImageClick();
    }

    @Override
    public void dismiss() {
        // Clearing every pending message drops a queued image-tap action, so onImageClick never
        // fires after an earlier dismiss.
        handler.removeCallbacksAndMessages(null);
        resetContainer();
        super.dismiss();
    }

    private void resetContainer() {
        if (callback != null) {
            callback.onDismiss();
        }
        // Resets the container background to a fully transparent color.
        containerView.setBackgroundColor(Color.parseColor("#00000000"));
    }
}
