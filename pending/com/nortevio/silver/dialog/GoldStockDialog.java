/*
 * Shows a dialog with the stored advertisement's image and a copy button, or shows a toast when no
 * advertisement is stored. showIfAvailable is the entry point. It tracks a screen-view event, then
 * reads AdvertisementStore and either shows the dialog and loads the advertisement's link, or only
 * shows the toast. The callbacks of imageTarget feed the private helpers, which switch the
 * progress widget between content and error and set the image. Clicks close the dialog or forward
 * a copy request to the optional listener.
 */
package com.nortevio.silver.dialog;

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

import com.sina.ggt.httpprovider.data.Advertisement;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.util.AdvertisementStore;
import com.nortevio.silver.util.ToastUtils;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class GoldStockDialog extends Dialog {
    private GoldStockListener listener;
    @BindView(R.id.iv_image)
    ImageView imageView;
    @BindView(R.id.pc)
    ProgressContent progressContent;

    public GoldStockDialog(Context context) {
        super(context, R.style.GoldStockDialog);
    }

    /**
     * Skips everything until the views are bound, so a callback that arrives early or after the
     * fields are cleared does nothing.
     */
    private void applyPlaceholder(Drawable placeholder) {
        if (progressContent != null && imageView != null) {
            progressContent.showContent();
            imageView.setImageDrawable(placeholder);
        }
    }

    private void loadImage(String link) {
        // super.show() runs onCreate and binds the views before this is called, so on the normal
        // path the checks pass.
        if (imageView != null && progressContent != null && imageTarget != null) {
            progressContent.showContent();
            // Same sizing as the advertisement dialog. At density 3.0, this gives 894 by 1194 px
            // with a 6 px corner radius. Unlike that dialog, the memory cache is left enabled
            // here.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 298, NuggetApplication.getInstance().getResources().getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 398, NuggetApplication.getInstance().getResources().getDisplayMetrics());
            int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, NuggetApplication.getInstance().getResources().getDisplayMetrics());
            ImageLoader.with(getContext()).asDrawable().load(link)
                    .override(width, height)
                    .placeholder(R.mipmap.home_ad_placeholder)
                    .error(R.mipmap.home_ad_placeholder)
                    .transform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(radius, 0)).into(imageTarget);
        }
    }

    /**
     * Only the progress widget changes; the image keeps whatever it last displayed.
     */
    private void stopLoading() {
        if (progressContent != null) {
            progressContent.showError();
        }
    }

    private void applyResource(Drawable resource) {
        if (progressContent != null && imageView != null) {
            progressContent.showContent();
            imageView.setImageDrawable(resource);
        }
    }


    public void showIfAvailable() {
        // The event is tracked on every call, including when no advertisement is stored.
        new SensorsEventBuilder("$AppViewScreen")
                .withTitle("领金股")
                .track();
        Advertisement advertisement = AdvertisementStore.getAdvertisement();
        // A null advertisement means there is nothing to show; the toast replaces the dialog,
        // which stays closed.
        if (advertisement == null) {
            ToastUtils.show("您已经领取该服务");
        } else {
            super.show();
            loadImage(advertisement.link);
        }
    }

    public void setListener(GoldStockListener listener) {
        this.listener = listener;
    }

    /**
     * Only delegates; nothing is cancelled or reported on close.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.iv_close, R.id.tv_copy_wx_num})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            // The dialog stays open after the copy request is forwarded.
            case R.id.tv_copy_wx_num:
                if (listener != null) {
                    listener.onCopy();
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gold_stock);
        ButterKnife.bind(this);
        // Called after binding; touching outside no longer closes the dialog, but the back key
        // still cancels it because dialogs are cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    public interface GoldStockListener {
        void onCopy();
    }

    // Updates the dialog as the image loads.
    public com.bumptech.glide.request.target.SimpleTarget<Drawable> imageTarget = new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            // The load-started, ready and failed callbacks each delegate to a helper, so the null
            // checks live in one place.
            applyPlaceholder(placeholder);
        }

        @Override
        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
            applyResource(resource);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            stopLoading();
        }
    };
}
