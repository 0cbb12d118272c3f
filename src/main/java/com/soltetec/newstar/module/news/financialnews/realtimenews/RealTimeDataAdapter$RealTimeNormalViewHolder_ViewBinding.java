/*
 * ButterKnife binding for the news row holder of RealTimeDataAdapter: the constructor looks up
 * each required view in the inflated row and stores it in the matching holder field. unbind nulls
 * the kept target first and then every one of those fields, so the holder no longer holds the
 * row's views. Ids come from two R classes, matching the @BindView annotations declared on the
 * holder.
 */
package com.soltetec.newstar.module.news.financialnews.realtimenews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.DividerDashView;
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.view.ExpandableTextViewWithImage;
import com.soltetec.newstar.support.widget.imageview.ImagePoolLayout;

public class RealTimeDataAdapter$RealTimeNormalViewHolder_ViewBinding implements Unbinder {
    public RealTimeDataAdapter.RealTimeNormalViewHolder target;

    public RealTimeDataAdapter$RealTimeNormalViewHolder_ViewBinding(RealTimeDataAdapter.RealTimeNormalViewHolder target, View source) {
        this.target = target;

        // These ids use com.hyphenate.im.R, the imported R, just as the holder's annotations for
        // content, time, topContainer and llContainer do.
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", ExpandableTextViewWithImage.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
        // The remaining ids use com.nortevio.silver.R, as the holder declares; a view that is
        // missing or of the wrong type makes the lookup fail with the field name in the message.
        target.verticalView = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.iv_vertical, "field 'verticalView'", DividerDashView.class);
        target.topContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'topContainer'", LinearLayout.class);
        target.rvStock = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.rlShare = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        target.flImage = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.fl_image, "field 'flImage'", FrameLayout.class);
        // The rv_images id is bound to an ImagePoolLayout, not a RecyclerView.
        target.imagePoolLayout = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.rv_images, "field 'imagePoolLayout'", ImagePoolLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_info, "field 'tvInfo'", TextView.class);
        // findRequiredView does no type cast, so topSpace is kept as a plain View.
        target.topSpace = Utils.findRequiredView(source, com.nortevio.silver.R.id.top_space, "field 'topSpace'");
    }

    @Override
    public void unbind() {
        RealTimeDataAdapter.RealTimeNormalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind throws at the check above.
        this.target = null;

        target.content = null;
        target.time = null;
        target.verticalView = null;
        target.topContainer = null;
        target.rvStock = null;
        target.ivShare = null;
        target.llContainer = null;
        target.rlShare = null;
        target.flImage = null;
        target.imagePoolLayout = null;
        target.tvInfo = null;
        target.topSpace = null;
    }
}
