/*
 * Fills addOptionalView of LannoTroAdapter's no-optional row holder from its item view and nulls
 * it on unbind, which throws if run twice.
 */
package com.soltetec.newstar.module.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

/**
 * Created by ButterKnife.bind in NoOptionalViewHolder. tv_add_optional resolves through
 * com.nortevio.silver.R and must be in item_home_no_optional_news, or binding throws.
 */
public class LannoTroAdapter$NoOptionalViewHolder_ViewBinding implements Unbinder {
    private LannoTroAdapter.NoOptionalViewHolder target;

    public LannoTroAdapter$NoOptionalViewHolder_ViewBinding(LannoTroAdapter.NoOptionalViewHolder target, View source) {
        this.target = target;
        // The holder sets its click listener on this field right after binding returns, so it
        // relies on the field being non-null here.
        target.addOptionalView = Utils.findRequiredViewAsType(source, R.id.tv_add_optional, "field 'addOptionalView'", TextView.class);
    }

    @Override
    public void unbind() {
        LannoTroAdapter.NoOptionalViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.addOptionalView = null;
    }
}
