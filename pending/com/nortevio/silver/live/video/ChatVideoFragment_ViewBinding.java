/*
 * Connects the inflated layout to ChatVideoFragment for Butter Knife. The constructor looks up all
 * three views, fails if any is missing, and routes close taps to onCloseClick; unbind undoes this.
 */
package com.nortevio.silver.live.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.ngt.player.YtxControlView;
import com.nortevio.ngt.player.YtxPlayerView;
import com.nortevio.silver.R;

public class ChatVideoFragment_ViewBinding implements Unbinder {
  private ChatVideoFragment target;

  private View closeView;

  public ChatVideoFragment_ViewBinding(final ChatVideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'close' and method 'onCloseClick'");
    target.close = Utils.castView(view, R.id.iv_close, "field 'close'", ImageView.class);
    closeView = view;
    // The debouncing listener filters out rapid repeated taps before it calls onCloseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    target.ytxPlayerView = Utils.findRequiredViewAsType(source, R.id.pltv_video, "field 'ytxPlayerView'", YtxPlayerView.class);
    target.ytxControlView = Utils.findRequiredViewAsType(source, R.id.ytx_control_view, "field 'ytxControlView'", YtxControlView.class);
  }

  @Override
  public void unbind() {
    ChatVideoFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.ytxPlayerView = null;
    target.ytxControlView = null;

    // Removing the listener stops a later tap from calling into the fragment after its views are
    // released.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
