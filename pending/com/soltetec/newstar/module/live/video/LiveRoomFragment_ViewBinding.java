/*
 * Assigns LiveRoomFragment's annotated view fields from a root view and clears them again.
 * findOptionalViewAsType leaves a field null when its id is absent, while findRequiredViewAsType
 * throws. Because of that, title_bar, fit, view_page and top_shadow must exist in the layout.
 * unbind nulls every field and the stored target, so a second call throws.
 */
package com.soltetec.newstar.module.live.video;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.ngt.player.YtxPlayerView;
import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.CustomScrollHorizontalViewPager;
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;

public class LiveRoomFragment_ViewBinding implements Unbinder {
  private LiveRoomFragment target;

  @UiThread
  public LiveRoomFragment_ViewBinding(LiveRoomFragment target, View source) {
    // Kept so unbind knows which fragment to clear; it becomes null after unbinding.
    this.target = target;

    // Optional lookups: if the id is missing, the field stays null and binding carries on.
    target.ytxPlayerView = Utils.findOptionalViewAsType(source, R.id.pltv_video, "field 'ytxPlayerView'", YtxPlayerView.class);
    target.videoStateView = Utils.findOptionalViewAsType(source, R.id.tv_live_type, "field 'videoStateView'", TextView.class);
    target.maskView = Utils.findOptionalViewAsType(source, R.id.iv_mask, "field 'maskView'", ImageView.class);
    target.videoContainer = Utils.findOptionalViewAsType(source, R.id.rl_container, "field 'videoContainer'", RelativeLayout.class);
    target.title_container = Utils.findOptionalViewAsType(source, R.id.rl_title_container, "field 'title_container'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.back = Utils.findOptionalViewAsType(source, R.id.iv_back_landscape, "field 'back'", ImageView.class);
    target.fixedIndicatorTabLayout = Utils.findRequiredViewAsType(source, R.id.fit, "field 'fixedIndicatorTabLayout'", FixedIndicatorTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", CustomScrollHorizontalViewPager.class);
    target.topShadow = Utils.findRequiredViewAsType(source, R.id.top_shadow, "field 'topShadow'", ImageView.class);
    target.root = Utils.findOptionalViewAsType(source, R.id.rl_root, "field 'root'", TouchLocationLinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveRoomFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.ytxPlayerView = null;
    target.videoStateView = null;
    target.maskView = null;
    target.videoContainer = null;
    target.title_container = null;
    target.titleBar = null;
    target.back = null;
    target.fixedIndicatorTabLayout = null;
    target.viewPager = null;
    target.topShadow = null;
    target.root = null;
  }
}
