/*
 * Fills the WeChat row holder's single image field from its item view and clears it on unbind. The
 * view must be an ImageView, and unbinding twice throws.
 */
package com.nortevio.silver.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class SecuritiesNewsAdapter$WeChatViewHolder_ViewBinding implements Unbinder {
    private SecuritiesNewsAdapter.WeChatViewHolder target;

    public SecuritiesNewsAdapter$WeChatViewHolder_ViewBinding(SecuritiesNewsAdapter.WeChatViewHolder target, View source) {
        this.target = target;

        // The holder's constructor uses this field right after binding, so it must be set first.
        target.ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ad'", ImageView.class);
    }

    @Override
    public void unbind() {
        SecuritiesNewsAdapter.WeChatViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ad = null;
    }
}
