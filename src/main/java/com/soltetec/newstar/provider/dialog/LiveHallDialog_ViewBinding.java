/*
 * Connects LiveHallDialog's annotated fields and its close-button click to views in an inflated
 * layout, and undoes that link on unbind.
 */
package com.soltetec.newstar.provider.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class LiveHallDialog_ViewBinding implements Unbinder {
  public LiveHallDialog target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  public View closeView;

  public LiveHallDialog_ViewBinding(final LiveHallDialog target, View source) {
    this.target = target;

    View view;
    target.containerView = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'containerView'", RelativeLayout.class);
    // This id comes from com.hyphenate.im.R while the others come from com.nortevio.silver.R. It
    // must match the id used in LiveHallDialog's @OnClick.
    view = Utils.findRequiredView(source, com.hyphenate.im.R.id.iv_close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, com.hyphenate.im.R.id.iv_close, "field 'close'", ImageView.class);
    closeView = view;
    // The debouncing listener drops taps that arrive in quick succession before passing them to
    // the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    LiveHallDialog target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.close = null;
    target.imageView = null;
    target.progressContent = null;

    // Removing the listener stops the view from keeping a reference back to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
