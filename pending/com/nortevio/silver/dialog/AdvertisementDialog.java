/*
 * Shows a full-screen dialog that loads one advertisement image from a URL and reports the load to
 * an optional listener. The caller sets the URL and listener before calling show(). show() does
 * nothing when the URL is null. Otherwise it opens the dialog, which runs onCreate and binds the
 * views, records a screen-view event, and starts a Glide load into imageTarget. The callbacks of
 * imageTarget toggle the progress widget, the image and the close button. Every dismiss drops
 * pending delayed work from the handler, notifies the listener and makes the container
 * transparent.
 */
package com.nortevio.silver.dialog;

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

import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AdvertisementDialog extends Dialog {
    /**
     * Optional; every use checks it for null first.
     */
    private AdvertisementListener listener;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.iv_image)
    ImageView imageView;
    protected String imageUrl;
    @BindView(R.id.rl_container)
    public RelativeLayout containerView;
    @BindView(R.id.pc)
    ProgressContent progressContent;
    /**
     * Created on the thread that builds the dialog; it holds only the delayed image-click action,
     * which dismiss() can cancel.
     */
    private Handler handler = new Handler();

    public AdvertisementDialog(Context context) {
        // Uses the platform light theme; onCreate replaces the window background with a
        // transparent one so only the layout is visible.
        super(context, android.R.style.Theme_Light);
    }

    /**
     * Runs before super.dismiss(), so the listener is told while the dialog is still on screen;
     * "#00000000" has zero alpha, clearing the container background.
     */
    private void onDismissing() {
        if (listener != null) {
            listener.onDismiss();
        }
        containerView.setBackgroundColor(Color.parseColor("#00000000"));
    }


    public void setListener(AdvertisementListener listener) {
        this.listener = listener;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void dismiss() {
        // A null token removes every pending callback, so a delayed image-click action is dropped
        // if the dialog is closed first.
        handler.removeCallbacksAndMessages(null);
        onDismissing();
        super.dismiss();
    }

    @OnClick({R.id.iv_close, R.id.iv_image, R.id.rl_container})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A click on the container matches no case and only passes through the trace calls.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.iv_image:
                // Waits 500 ms, then dismisses and calls onImageClick. If dismiss() runs in the
                // meantime, the handler is cleared and neither step happens.
                handler.postDelayed(() -> {
                    dismiss();
                    if (listener != null) {
                        listener.onImageClick();
                    }
                }, 500);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_advertisement);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs after setContentView so the views exist; it fills the fields that imageTarget later
        // touches.
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // With a null URL the dialog never appears and no event is tracked.
        if (imageUrl != null) {
            super.show();
            // Converts dp to pixels using the app's display metrics, truncating each value: at
            // density 2.0, 298 dp gives 596, 398 gives 796 and 2 gives 4.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 298, NuggetApplication.getInstance().getResources().getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 398, NuggetApplication.getInstance().getResources().getDisplayMetrics());
            int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, NuggetApplication.getInstance().getResources().getDisplayMetrics());
            // The placeholder is used both while loading and on error. The memory cache is
            // skipped, so every show decodes the image again.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .override(width, height)
                    .placeholder(R.mipmap.home_ad_placeholder)
                    .error(R.mipmap.home_ad_placeholder)
                    .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(radius, 0))
                    .skipMemoryCache(true);
            new SensorsEventBuilder("$AppViewScreen")
                    .withTitle("首页广告")
                    .track();
            ImageLoader.with(getContext()).asDrawable().load(imageUrl).apply(options).into(imageTarget);
        }
    }

    /**
     * onImageLoading fires when a load starts and onImageShown fires when the image is set.
     * onImageClick fires after the delayed dismiss, and onDismiss fires on every dismiss; no
     * callback reports a failure.
     */
    public interface AdvertisementListener {
        void onImageClick();

        void onDismiss();

        void onImageShown();

        void onImageLoading();
    }

    // Updates the dialog and the listener as the advertisement image loads.
    public com.bumptech.glide.request.target.SimpleTarget<Drawable> imageTarget = new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            if (listener != null) {
                listener.onImageLoading();
            }
            progressContent.showContent();
            // The close button is revealed while the placeholder shows, so the user can leave
            // before the load finishes.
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
            if (listener != null) {
                listener.onImageShown();
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // On failure the image and close button are hidden and only the progress widget's
            // error state remains; the listener is not told.
            progressContent.showError();
            imageView.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }
    };
}
