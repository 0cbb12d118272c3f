/*
 * Shows a borderless, transparent-backed dialog that loads a rounded thumbnail from a URL and
 * closes on a close-button tap. Callers set imageUrl and thumbnail before show(). onCreate
 * inflates the layout and binds the views, and show() then hands the bitmap load to Glide, which
 * delivers it to the thumbnail target.
 */
package com.soltetec.newstar.provider.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.NBApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
public class LiveHallDialog extends Dialog {
    @BindView(com.nortevio.silver.R.id.rl_container)
    public RelativeLayout containerView;
    @BindView(R.id.iv_close)
    public ImageView close;
    @BindView(com.nortevio.silver.R.id.iv_image)
    public ImageView imageView;
    @BindView(com.nortevio.silver.R.id.pc)
    public ProgressContent progressContent;

    /**
     * Must be non-null for show() to display anything.
     */
    public String imageUrl;
    /**
     * Glide delivers the loaded bitmap here rather than straight into imageView, so this target
     * decides what is done with it.
     */
    public SimpleTarget<Bitmap> thumbnail;

    @OnClick({R.id.iv_close})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        // Records the click for analytics after the dismiss check has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.nortevio.silver.R.layout.dialog_live_hall);

        Window window = getWindow();
        if (window != null) {
            // Without this, the dialog's default window frame would show around the layout's own
            // shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Binding has to follow setContentView so that the annotated ids can be found in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // When imageUrl is null the dialog stays hidden and nothing is loaded.
        if (imageUrl != null) {
            super.show();
            // The size is fixed at 345×198 dp, converted to pixels. At density 2.0 that is 690×396
            // px. The corner radius is 2 dp, or 4 px at the same density, with zero margin. The
            // placeholder image is shown while loading and also if loading fails.
            Glide.with(getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 345, NBApplication.r().getResources().getDisplayMetrics()),
                                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 198, NBApplication.r().getResources().getDisplayMetrics()))
                            .placeholder(com.nortevio.silver.R.mipmap.bg_live_hall_hold)
                            .error(com.nortevio.silver.R.mipmap.bg_live_hall_hold)
                            .transform(new RoundedCornersTransformation((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, NBApplication.r().getResources().getDisplayMetrics()), 0)))
                    .into(thumbnail);
        }
    }

    protected LiveHallDialog() {
        super(null);
    }
}
