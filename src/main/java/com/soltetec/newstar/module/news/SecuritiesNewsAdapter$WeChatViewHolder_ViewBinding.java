/*
 * Connects the ad image view of a WeChatViewHolder to its item layout, and sets it to null on
 * unbind.
 */
package com.soltetec.newstar.module.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class SecuritiesNewsAdapter$WeChatViewHolder_ViewBinding implements Unbinder {
    private SecuritiesNewsAdapter.WeChatViewHolder target;

    public SecuritiesNewsAdapter$WeChatViewHolder_ViewBinding(SecuritiesNewsAdapter.WeChatViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not an ImageView.
        target.ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ad'", ImageView.class);
    }

    @Override
    public void unbind() {
        SecuritiesNewsAdapter.WeChatViewHolder target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ad = null;
    }
}
