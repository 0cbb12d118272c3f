/*
 * Finds the fragment's views in the inflated layout, assigns them to its fields, and attaches
 * debounced click listeners for the landscape back icon and the video list icon. Views looked up
 * as optional may stay null if the layout lacks them. The back icon, title bar and list icon are
 * required, and their lookup throws when they are absent. unbind clears all of this and may run
 * only once.
 */
package com.nortevio.silver.live.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private VideoFragment target;

  /**
   * Kept so unbind can detach the back icon's click listener.
   */
  private View backLandscapeView;

  /**
   * Kept so unbind can detach the list icon's click listener.
   */
  private View videoListView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    target.ytxPlayerView = Utils.findOptionalViewAsType(source, R.id.pltv_video, "field 'ytxPlayerView'", YtxPlayerView.class);
    target.mask = Utils.findOptionalViewAsType(source, R.id.iv_mask, "field 'mask'", ImageView.class);
    target.videoContainer = Utils.findOptionalViewAsType(source, R.id.rl_container, "field 'videoContainer'", RelativeLayout.class);
    target.titleContainer = Utils.findOptionalViewAsType(source, R.id.rl_title_container, "field 'titleContainer'", RelativeLayout.class);
    target.titlePortrait = Utils.findOptionalViewAsType(source, R.id.tv_title_portrait, "field 'titlePortrait'", TextView.class);
    View view;
    // A single lookup serves both the back field and the onBackClick handler.
    view = Utils.findRequiredView(source, R.id.iv_back_landscape, "method 'onBackClick'");
    target.back = Utils.castView(view, R.id.iv_back_landscape, "field 'back'", ImageView.class);
    backLandscapeView = view;
    // Debounced, so rapid repeat taps do not fire onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    target.titleLandscape = Utils.findOptionalViewAsType(source, R.id.tv_title_landscape, "field 'titleLandscape'", TextView.class);
    target.comments = Utils.findOptionalViewAsType(source, R.id.rv_comments, "field 'comments'", RecyclerView.class);
    // Required, unlike most of the views around it, so a layout without a title bar fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The same view backs the paidProgram field and the onShowVideoList click.
    view = Utils.findRequiredView(source, R.id.iv_video_list, "field 'paidProgram' and method 'onShowVideoList'");
    target.paidProgram = Utils.castView(view, R.id.iv_video_list, "field 'paidProgram'", ImageView.class);
    videoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowVideoList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after the layout is gone.
    target.ytxPlayerView = null;
    target.mask = null;
    target.videoContainer = null;
    target.titleContainer = null;
    target.titlePortrait = null;
    target.back = null;
    target.titleLandscape = null;
    target.comments = null;
    target.titleBar = null;
    target.paidProgram = null;

    // Removing the listeners stops the views from holding the fragment through the click handlers.
    backLandscapeView.setOnClickListener(null);
    backLandscapeView = null;
    videoListView.setOnClickListener(null);
    videoListView = null;
  }
}
