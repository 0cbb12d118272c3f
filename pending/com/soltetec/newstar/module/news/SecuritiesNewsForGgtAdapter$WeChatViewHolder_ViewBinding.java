/*
 * Binds the ad row holder. The constructor finds the required image view by id and stores it in
 * the holder's ad field. unbind releases it and clears the target first, so a later unbind call
 * throws instead of running twice.
 */
package com.soltetec.newstar.module.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class SecuritiesNewsForGgtAdapter$WeChatViewHolder_ViewBinding implements Unbinder {
    private SecuritiesNewsForGgtAdapter.WeChatViewHolder target;

    public SecuritiesNewsForGgtAdapter$WeChatViewHolder_ViewBinding(SecuritiesNewsForGgtAdapter.WeChatViewHolder weChatViewHolder, View view) {
        this.target = weChatViewHolder;
        weChatViewHolder.ad = Utils.findRequiredViewAsType(view, R.id.iv_ad, "field 'ad'", ImageView.class);
    }

    @Override
    public void unbind() {
        SecuritiesNewsForGgtAdapter.WeChatViewHolder weChatViewHolder = this.target;
        if (weChatViewHolder != null) {
            this.target = null;
            weChatViewHolder.ad = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
