// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.newlive.comments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.base.support.widget.like.MagicFlyLinearLayout;
import com.soltetec.newstar.liveroom.askandanswer.widget.AskAndAnswerRelativeLayout;
import com.soltetec.newstar.liveroom.support.widget.LivingRoomSVGAImageView;
import com.soltetec.newstar.liveroom.support.widget.gift.GiftTrackLivingTextView;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  @UiThread
  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    target.adLayout = Utils.findRequiredViewAsType(source, R.id.rl_advertisement_layout, "field 'adLayout'", RelativeLayout.class);
    target.svgGift = Utils.findRequiredViewAsType(source, R.id.svg_gift_text, "field 'svgGift'", LivingRoomSVGAImageView.class);
    target.giftChatTextTrack = Utils.findRequiredViewAsType(source, R.id.gift_chat_text_track, "field 'giftChatTextTrack'", GiftTrackLivingTextView.class);
    target.liveKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.fl_live_keyboard_container, "field 'liveKeyboardContainer'", FrameLayout.class);
    target.root = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.ll_root_container, "field 'root'", TouchLocationLinearLayout.class);
    target.tvAdvertisement = Utils.findRequiredViewAsType(source, R.id.tv_advertisement, "field 'tvAdvertisement'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'comments'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewAskBg = Utils.findRequiredView(source, R.id.view_ask, "field 'viewAskBg'");
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.tvAdLabel = Utils.findRequiredViewAsType(source, R.id.tv_ad_label, "field 'tvAdLabel'", TextView.class);
    target.flyLayout = Utils.findRequiredViewAsType(source, R.id.fly_layout, "field 'flyLayout'", MagicFlyLinearLayout.class);
    target.flZan = Utils.findRequiredViewAsType(source, R.id.fl_zan, "field 'flZan'", RelativeLayout.class);
    target.rlAskQuest = Utils.findRequiredViewAsType(source, R.id.rl_Ask_Quest, "field 'rlAskQuest'", AskAndAnswerRelativeLayout.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adLayout = null;
    target.svgGift = null;
    target.giftChatTextTrack = null;
    target.liveKeyboardContainer = null;
    target.root = null;
    target.tvAdvertisement = null;
    target.comments = null;
    target.refreshLayout = null;
    target.viewAskBg = null;
    target.progressContent = null;
    target.tvAdLabel = null;
    target.flyLayout = null;
    target.flZan = null;
    target.rlAskQuest = null;
    target.zan = null;
  }
}
