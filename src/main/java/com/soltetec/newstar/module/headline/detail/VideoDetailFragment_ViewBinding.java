// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.headline.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerContainer;
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  private VideoDetailFragment target;

  private View view7f090fb7;

  private View view7f0901d5;

  private View view7f090afd;

  @UiThread
  public VideoDetailFragment_ViewBinding(final VideoDetailFragment target, View source) {
    this.target = target;

    View view;
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'videoContainer'", ProxyPlayerContainer.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", ProxyPlayerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_landscape, "field 'ivBack'", ImageView.class);
    target.bottomToolsLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tools_layout, "field 'bottomToolsLayout'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'courseTitle'", TextView.class);
    target.rlAuthorLayout = Utils.findRequiredViewAsType(source, R.id.rl_author_layout, "field 'rlAuthorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onNameClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view7f090fb7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", ConcernView.class);
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'circleImageView' and method 'onAvatarClick'");
    target.circleImageView = Utils.castView(view, R.id.civ_avatar, "field 'circleImageView'", CircleImageView.class);
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.svgaAvatar, "field 'svgaAvatar' and method 'onAvatarClick'");
    target.svgaAvatar = Utils.castView(view, R.id.svgaAvatar, "field 'svgaAvatar'", SVGAImageView.class);
    view7f090afd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
    target.mPlayerView = null;
    target.ivBack = null;
    target.bottomToolsLayout = null;
    target.tvTime = null;
    target.courseTitle = null;
    target.rlAuthorLayout = null;
    target.tvName = null;
    target.tvFocus = null;
    target.circleImageView = null;
    target.rl = null;
    target.tvFocusCount = null;
    target.svgaAvatar = null;

    view7f090fb7.setOnClickListener(null);
    view7f090fb7 = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f090afd.setOnClickListener(null);
    view7f090afd = null;
  }
}
