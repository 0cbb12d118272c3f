/*
 * ButterKnife view binding for HorCommentsFragment. The constructor looks up each bound id in the
 * inflated view and assigns it to the fragment's field. unbind nulls those same fields and may run
 * only once.
 */
package com.soltetec.newstar.module.newlive.comments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;

public class HorCommentsFragment_ViewBinding implements Unbinder {
    private HorCommentsFragment target;

    public HorCommentsFragment_ViewBinding(HorCommentsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type,
        // naming the quoted field in the message.
        target.comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'comments'", RecyclerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'root'", TouchLocationLinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.liveKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.fl_live_keyboard_container, "field 'liveKeyboardContainer'", FrameLayout.class);
        target.progressContent = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        // vTopGap and bottomInputLayout are plain View fields, so they are looked up without a
        // type check.
        target.vTopGap = Utils.findRequiredView(source, R.id.v_top_gap, "field 'vTopGap'");

        target.bottomInputLayout = Utils.findRequiredView(source, R.id.ll_bottom_input_layout, "field 'bottomInputLayout'");
    }

    @Override
    public void unbind() {
        HorCommentsFragment target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeated call is detected even if
        // nulling the fields fails.
        this.target = null;

        target.comments = null;
        target.root = null;
        target.refreshLayout = null;
        target.liveKeyboardContainer = null;
        target.progressContent = null;
        target.vTopGap = null;

        target.bottomInputLayout = null;
    }
}
