/*
 * Shows a dialog that displays one remote image loaded through Glide. The caller sets the URL with
 * setImageUrl and then calls showDialog. Inside showDialog, show triggers onCreate, which inflates
 * the layout and binds imageView and progressContent; only after that does loadImage run, so the
 * views it checks are present. Glide callbacks arrive at imageTarget, which puts the placeholder,
 * the final image or the error image into imageView and switches progressContent to its content
 * state. The close button dismisses the dialog.
 */
package com.nortevio.silver.me.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.bumptech.glide.request.target.SimpleTarget;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LoginSuccessDialog extends Dialog implements DialogInterface.OnDismissListener {
    @BindView(R.id.iv_image)
    ImageView imageView;
    @BindView(R.id.pc)
    ProgressContent progressContent;
    private String imageUrl;
    /**
     * Receives Glide's callbacks: the placeholder on start, the finished drawable, or the error
     * drawable on failure. Each path shows its drawable in imageView.
     */
    public SimpleTarget<Drawable> imageTarget = new SimpleTarget<Drawable>() {
        @Override
        public void onLoadStarted(Drawable resource) {
            super.onLoadStarted(resource);
            showImage(resource);
        }

        @Override
        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
            showResource(resource);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            showImage(errorDrawable);
        }
    };

    public LoginSuccessDialog(Context context) {
        super(context, R.style.GoldStockDialog);
    }

    private void showImage(Drawable drawable) {
        if (progressContent == null || imageView == null) {
            return;
        }
        progressContent.showContent();
        imageView.setImageDrawable(drawable);
    }

    private void loadImage() {
        // Returns without loading when the views are not yet bound or no URL has been set, so
        // calling this before show, or with an empty URL, does nothing.
        if (imageView == null || progressContent == null || imageTarget == null ||
                TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Sizes are converted from dp to pixels with the current display density; for example, at
        // density 2.0 the request is 596 by 796 pixels.
        int overrideWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 298,
                NuggetApplication.getInstance().getResources().getDisplayMetrics());
        int overrideHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 398,
                NuggetApplication.getInstance().getResources().getDisplayMetrics());
        // Rounds the corners by 2 dp with a margin of 0.
        jp.wasabeef.glide.transformations.RoundedCornersTransformation transformations =
                new jp.wasabeef.glide.transformations.RoundedCornersTransformation((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        NuggetApplication.getInstance().getResources().getDisplayMetrics()), 0);
        ImageLoader.with(getContext())
                .asDrawable().load(imageUrl).override(overrideWidth, overrideHeight)
                .placeholder(R.mipmap.home_ad_placeholder).error(R.mipmap.home_ad_placeholder)
                .transform(transformations)
                .into(imageTarget);
    }

    private void showResource(Drawable drawable) {
        if (progressContent == null || imageView == null) {
            return;
        }
        progressContent.showContent();
        imageView.setImageDrawable(drawable);
    }

    private void showLoading() {
        if (progressContent != null) {
            progressContent.showProgress();
        }
    }

    /**
     * show must come first: it runs onCreate, which binds the views that loadImage requires.
     */
    public void showDialog() {
        super.show();
        loadImage();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        // The click handling is wrapped in enter and exit calls to NBSEventTraceEngine so the
        // click is recorded.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_success);
        ButterKnife.bind(this);
        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
