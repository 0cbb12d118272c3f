/*
 * Assigns the ad image view of LannoTroAdapter's WeChat row holder from its item view and clears
 * it on unbind; a second unbind throws.
 */
package com.soltetec.newstar.module.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

/**
 * Runs inside WeChatViewHolder's constructor before the ad image is loaded into lannoTroAd. A
 * missing id throws there.
 */
public class LannoTroAdapter$WeChatViewHolder_ViewBinding implements Unbinder {
    private LannoTroAdapter.WeChatViewHolder target;

    public LannoTroAdapter$WeChatViewHolder_ViewBinding(LannoTroAdapter.WeChatViewHolder target, View source) {
        this.target = target;
        // A view with this id that is not an ImageView is rejected here, before the holder hands
        // the field to Glide.
        target.lannoTroAd = Utils.findRequiredViewAsType(source, R.id.iv_optional_news_ad, "field 'lannoTroAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        LannoTroAdapter.WeChatViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lannoTroAd = null;
    }
}
