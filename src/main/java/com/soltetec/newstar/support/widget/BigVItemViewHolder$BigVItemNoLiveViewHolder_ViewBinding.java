/*
 * Connects the fields of BigVItemViewHolder.BigVItemNoLiveViewHolder to views in a row. The
 * constructor finds each id in source and casts it, and unbind drops the target and nulls the same
 * five fields.
 */
package com.soltetec.newstar.support.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BigVItemViewHolder$BigVItemNoLiveViewHolder_ViewBinding implements Unbinder {
    private BigVItemViewHolder.BigVItemNoLiveViewHolder target;

    /**
     * Each lookup throws at once, naming the quoted field, if the id is missing from source or its
     * view has another type, so the layout must contain all five views.
     */
    public BigVItemViewHolder$BigVItemNoLiveViewHolder_ViewBinding(BigVItemViewHolder.BigVItemNoLiveViewHolder target, View source) {
        this.target = target;

        target.noLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_live_title, "field 'noLiveTitle'", TextView.class);
        target.noLiveDescription = Utils.findRequiredViewAsType(source, R.id.tv_no_live_description, "field 'noLiveDescription'", TextView.class);
        target.noLiveBtText = Utils.findRequiredViewAsType(source, R.id.tv_no_live_bt, "field 'noLiveBtText'", TextView.class);
        target.noLiveMore = Utils.findRequiredViewAsType(source, R.id.tv_no_live_more, "field 'noLiveMore'", TextView.class);
        // The avatar id is qualified with com.nortevio.silver.R to match its annotation, because
        // this file imports com.soltetec.newstar.R.
        target.avatar = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.civ_avatar, "field 'avatar'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        BigVItemViewHolder.BigVItemNoLiveViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noLiveTitle = null;
        target.noLiveDescription = null;
        target.noLiveBtText = null;
        target.noLiveMore = null;
        target.avatar = null;
    }
}
