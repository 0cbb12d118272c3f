/*
 * Connects ChatVideoFragment's bound fields to views in the given layout and routes the close
 * button to onCloseClick, while unbind undoes all of it. The constructor looks up each view by id
 * and fails if one is absent or of another type, so the layout must contain all three ids, two of
 * them from a different R class than the third.
 */
package com.soltetec.newstar.module.live.video;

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
    // The debouncing listener ignores a tap that arrives too soon after the previous one, so a
    // quick double tap on close calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.ytxPlayerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.pltv_video, "field 'ytxPlayerView'", YtxPlayerView.class);
    target.ytxControlView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.ytx_control_view, "field 'ytxControlView'", YtxControlView.class);
  }

  @Override
  public void unbind() {
    ChatVideoFragment target = this.target;
    // Since target is nulled right after this check, a second unbind throws, so each binding can
    // be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.ytxPlayerView = null;
    target.ytxControlView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
