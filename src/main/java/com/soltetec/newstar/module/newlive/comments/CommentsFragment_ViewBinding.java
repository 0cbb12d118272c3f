/*
 * Binds the comments fragment's fifteen views from its inflated layout. The constructor looks up
 * each id, checks the view's type and stores it in a fragment field, and unbind releases them. No
 * listeners are set here, so the only state is the target reference. unbind may be called once; a
 * second call throws IllegalStateException.
 */
package com.soltetec.newstar.module.newlive.comments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.soltetec.newstar.base.support.widget.like.MagicFlyLinearLayout;
import com.soltetec.newstar.liveroom.askandanswer.widget.AskAndAnswerRelativeLayout;
import com.soltetec.newstar.liveroom.support.widget.LivingRoomSVGAImageView;
import com.soltetec.newstar.liveroom.support.widget.gift.GiftTrackLivingTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, or null once unbind has run.
     */
    public CommentsFragment target;

    /**
     * Every lookup is required: a missing id, or a view of a different class, throws
     * IllegalStateException during binding, so the layout must contain all fifteen views with
     * matching types.
     */
    public CommentsFragment_ViewBinding(CommentsFragment commentsFragment, View view) {
        this.target = commentsFragment;
        // viewAskBg is stored as a plain View, so no type check is made for it.
        commentsFragment.viewAskBg = Utils.findRequiredView(view, R.id.view_ask, "field 'viewAskBg'");
        commentsFragment.rlAskQuest = Utils.findRequiredViewAsType(view, R.id.rl_Ask_Quest, "field 'rlAskQuest'", AskAndAnswerRelativeLayout.class);
        commentsFragment.comments = Utils.findRequiredViewAsType(view, R.id.rv_comments, "field 'comments'", RecyclerView.class);
        // The root container's id comes from a different R class than the rest; the lookup still
        // searches the same inflated view.
        commentsFragment.root = Utils.findRequiredViewAsType(view, com.hyphenate.im.R.id.ll_root_container, "field 'root'", TouchLocationLinearLayout.class);
        commentsFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        commentsFragment.liveKeyboardContainer = Utils.findRequiredViewAsType(view, R.id.fl_live_keyboard_container, "field 'liveKeyboardContainer'", FrameLayout.class);
        commentsFragment.zan = Utils.findRequiredViewAsType(view, R.id.zan, "field 'zan'", ImageView.class);
        commentsFragment.progressContent = Utils.findRequiredViewAsType(view, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        commentsFragment.adLayout = Utils.findRequiredViewAsType(view, R.id.rl_advertisement_layout, "field 'adLayout'", RelativeLayout.class);
        commentsFragment.tvAdvertisement = Utils.findRequiredViewAsType(view, R.id.tv_advertisement, "field 'tvAdvertisement'", TextView.class);
        commentsFragment.tvAdLabel = Utils.findRequiredViewAsType(view, R.id.tv_ad_label, "field 'tvAdLabel'", TextView.class);
        commentsFragment.flZan = Utils.findRequiredViewAsType(view, R.id.fl_zan, "field 'flZan'", RelativeLayout.class);
        commentsFragment.flyLayout = Utils.findRequiredViewAsType(view, R.id.fly_layout, "field 'flyLayout'", MagicFlyLinearLayout.class);
        commentsFragment.svgGift = Utils.findRequiredViewAsType(view, R.id.svg_gift_text, "field 'svgGift'", LivingRoomSVGAImageView.class);
        commentsFragment.giftChatTextTrack = Utils.findRequiredViewAsType(view, R.id.gift_chat_text_track, "field 'giftChatTextTrack'", GiftTrackLivingTextView.class);
    }

    @Override
    public void unbind() {
        CommentsFragment commentsFragment = this.target;
        // Guards against a second unbind.
        if (commentsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target marks the binding as spent, and the views are then nulled so the
        // fragment no longer references the old view tree.
        this.target = null;
        commentsFragment.viewAskBg = null;
        commentsFragment.rlAskQuest = null;
        commentsFragment.comments = null;
        commentsFragment.root = null;
        commentsFragment.refreshLayout = null;
        commentsFragment.liveKeyboardContainer = null;
        commentsFragment.zan = null;
        commentsFragment.progressContent = null;
        commentsFragment.adLayout = null;
        commentsFragment.tvAdvertisement = null;
        commentsFragment.tvAdLabel = null;
        commentsFragment.flZan = null;
        commentsFragment.flyLayout = null;
        commentsFragment.svgGift = null;
        commentsFragment.giftChatTextTrack = null;
    }
}
