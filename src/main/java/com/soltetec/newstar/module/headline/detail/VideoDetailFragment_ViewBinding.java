/*
 * Butter Knife view binding for VideoDetailFragment: the constructor looks up each view in the
 * inflated source, casts it, and writes it straight into the fragment's fields. Three views also
 * get debounced click listeners that call the fragment's onAvatarClick or onNameClick. unbind
 * reverses all of this by nulling the fragment fields and removing those listeners, and it may run
 * only once per binding.
 */
package com.soltetec.newstar.module.headline.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerContainer;
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that has already been released.
   */
  public VideoDetailFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can detach the listeners after the
   * fragment fields are nulled.
   */
  public View viewAvatar;

  public View viewName;

  public View viewSvgaAvatar;

  public VideoDetailFragment_ViewBinding(final VideoDetailFragment target, View source) {
    this.target = target;

    // Optional lookups return null when the id is absent from the layout, so mPlayerView and
    // videoContainer may be null while the other fields are bound.
    target.mPlayerView = Utils.findOptionalViewAsType(source, R.id.video_view, "field 'mPlayerView'", ProxyPlayerView.class);
    target.videoContainer = Utils.findOptionalViewAsType(source, R.id.rl_container, "field 'videoContainer'", ProxyPlayerContainer.class);
    View view;
    // Required lookups throw if the view is missing; the description string appears in that error
    // message.
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'circleImageView' and method 'onAvatarClick'");
    target.circleImageView = Utils.castView(view, R.id.civ_avatar, "field 'circleImageView'", CircleImageView.class);
    viewAvatar = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a rapid double tap opens the author page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'courseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onNameClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameClick();
      }
    });
    // This id comes from a different module's R class than the rest of the layout ids.
    target.tvTime = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_landscape, "field 'ivBack'", ImageView.class);
    target.rlAuthorLayout = Utils.findRequiredViewAsType(source, R.id.rl_author_layout, "field 'rlAuthorLayout'", RelativeLayout.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", ConcernView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.bottomToolsLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tools_layout, "field 'bottomToolsLayout'", FrameLayout.class);
    // The SVGA avatar and the circle avatar both call onAvatarClick, so either one opens the same
    // action.
    view = Utils.findRequiredView(source, R.id.svgaAvatar, "field 'svgaAvatar' and method 'onAvatarClick'");
    target.svgaAvatar = Utils.castView(view, R.id.svgaAvatar, "field 'svgaAvatar'", SVGAImageView.class);
    viewSvgaAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailFragment target = this.target;
    // A second call fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.videoContainer = null;
    target.circleImageView = null;
    target.courseTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivBack = null;
    target.rlAuthorLayout = null;
    target.tvFocusCount = null;
    target.tvFocus = null;
    target.rl = null;
    target.bottomToolsLayout = null;
    target.svgaAvatar = null;

    // These listeners hold a reference to the fragment, so they are removed as well as the fields.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewSvgaAvatar.setOnClickListener(null);
    viewSvgaAvatar = null;
  }
}
