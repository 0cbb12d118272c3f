/*
 * Connects VideoRecommendFragment's progressContent and recycleView fields to views found in the
 * given root, and fails if either required view is missing. unbind nulls those fields and this
 * object's target reference.
 */
package com.soltetec.newstar.module.headline.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;

public class VideoRecommendFragment_ViewBinding implements Unbinder {
    public VideoRecommendFragment target;

    public VideoRecommendFragment_ViewBinding(VideoRecommendFragment target, View source) {
        this.target = target;

        target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycleView'", FixedRecycleView.class);
    }

    @Override
    public void unbind() {
        VideoRecommendFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressContent = null;
        target.recycleView = null;
    }
}
