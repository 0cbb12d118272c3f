/*
 * Wires LiveFragment's fields to views found by id in the inflated layout and attaches debounced
 * click handlers for the back arrow and the filter button. unbind clears every field and handler
 * and works only once. Optional lookups may leave a field null, while required ones throw if the
 * id is missing.
 */
package com.nortevio.silver.live.video;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.TouchLocationLinearLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  private View backView;

  private View onlyExpertView;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the layout lacks the id, which is why the fragment
    // null-checks fields such as title_container.
    target.ytxPlayerView = Utils.findOptionalViewAsType(source, R.id.pltv_video, "field 'ytxPlayerView'", YtxPlayerView.class);
    target.videoStateView = Utils.findOptionalViewAsType(source, R.id.tv_state, "field 'videoStateView'", ImageView.class);
    target.maskView = Utils.findOptionalViewAsType(source, R.id.iv_mask, "field 'maskView'", ImageView.class);
    target.videoContainer = Utils.findOptionalViewAsType(source, R.id.rl_container, "field 'videoContainer'", RelativeLayout.class);
    target.comments = Utils.findOptionalViewAsType(source, R.id.rv_comments, "field 'comments'", RecyclerView.class);
    target.title_container = Utils.findOptionalViewAsType(source, R.id.rl_title_container, "field 'title_container'", RelativeLayout.class);
    // One required view serves as both the back field and the back click target; it is also kept
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_back_landscape, "method 'onBackClick'");
    target.back = Utils.castView(view, R.id.iv_back_landscape, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
    target.root = Utils.findOptionalViewAsType(source, R.id.rl_root, "field 'root'", TouchLocationLinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.liveKeyboardContainer = Utils.findRequiredViewAsType(source, R.id.fl_live_keyboard_container, "field 'liveKeyboardContainer'", FrameLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.expert_live_container, "field 'bottomContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_only_expert, "field 'ivOnlyExpert' and method 'onOnlyTeacherClick'");
    target.ivOnlyExpert = Utils.castView(view, R.id.iv_only_expert, "field 'ivOnlyExpert'", ImageView.class);
    onlyExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOnlyTeacherClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ytxPlayerView = null;
    target.videoStateView = null;
    target.maskView = null;
    target.videoContainer = null;
    target.comments = null;
    target.title_container = null;
    target.back = null;
    target.root = null;
    target.refreshLayout = null;
    target.liveKeyboardContainer = null;
    target.bottomContainer = null;
    target.ivOnlyExpert = null;

    backView.setOnClickListener(null);
    backView = null;
    onlyExpertView.setOnClickListener(null);
    onlyExpertView = null;
  }
}
