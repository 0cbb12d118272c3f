/*
 * Connects the fragment's view fields to views found by id in a given root view, and later
 * disconnects them. The constructor assigns each field in turn, and unbind clears the same fields
 * so the fragment stops holding references to the view tree. Unbind may run only once per binding.
 */
package com.soltetec.newstar.module.newlive.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.R;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import com.soltetec.newstar.support.widget.CustomScrollHorizontalViewPager;
import com.soltetec.newstar.support.widget.VideoCoverView;
import com.sina.ggt.ytxplayer.player.YtxPlayerView;

public class LiveRoomFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private LiveRoomFragment target;

  public LiveRoomFragment_ViewBinding(LiveRoomFragment target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the id is absent from the layout, so code using
    // these fields must check for null.
    target.ytxPlayerView = Utils.findOptionalViewAsType(source, R.id.pltv_video, "field 'ytxPlayerView'", YtxPlayerView.class);
    target.videoStateView = Utils.findOptionalViewAsType(source, R.id.tv_live_type, "field 'videoStateView'", TextView.class);
    target.videoContainer = Utils.findOptionalViewAsType(source, com.nortevio.silver.R.id.rl_container, "field 'videoContainer'", RelativeLayout.class);
    target.title_container = Utils.findOptionalViewAsType(source, R.id.rl_title_container, "field 'title_container'", LinearLayout.class);
    // Required lookups throw at construction when the id is missing or the view has another type;
    // the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_live_title, "field 'tvTitle'", TextView.class);
    target.back = Utils.findOptionalViewAsType(source, com.nortevio.silver.R.id.iv_back, "field 'back'", ImageView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.view_page, "field 'viewPager'", CustomScrollHorizontalViewPager.class);
    target.topShadow = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.top_shadow, "field 'topShadow'", ImageView.class);
    target.root = Utils.findOptionalViewAsType(source, R.id.rl_root, "field 'root'", TouchLocationLinearLayout.class);
    // Plain lookup with no type check; the field receives whatever View the id resolves to, or
    // null.
    target.view_status_bar = source.findViewById(com.nortevio.silver.R.id.view_status_bar);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'coverView'", VideoCoverView.class);
    target.rlGoToLive = Utils.findRequiredViewAsType(source, R.id.go_to_live, "field 'rlGoToLive'", RelativeLayout.class);
    target.ivFingerUp = Utils.findRequiredViewAsType(source, R.id.iv_finger_up, "field 'ivFingerUp'", ImageView.class);
    target.tvSwitchNote = Utils.findRequiredViewAsType(source, R.id.tv_switch_note, "field 'tvSwitchNote'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveRoomFragment target = this.target;
    // A second call fails here because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing fields means the check above catches every later call.
    this.target = null;

    // Every field assigned in the constructor is reset, including the optional ones that may
    // already be null.
    target.ytxPlayerView = null;
    target.videoStateView = null;
    target.videoContainer = null;
    target.title_container = null;
    target.tvTitle = null;
    target.back = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.topShadow = null;
    target.root = null;
    target.view_status_bar = null;
    target.coverView = null;
    target.rlGoToLive = null;
    target.ivFingerUp = null;
    target.tvSwitchNote = null;
    target.ivTeacher = null;
  }
}
