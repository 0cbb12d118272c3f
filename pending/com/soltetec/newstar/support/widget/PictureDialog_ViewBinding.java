/*
 * Binds four views of a PictureDialog by resource id from a source view, and unbind clears them
 * again. The constructor keeps the target and assigns each field. Unbind may run only once,
 * because a second call finds the stored target null and throws.
 */
package com.soltetec.newstar.support.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.ngt.refreshlayout.LoadingView;

public class PictureDialog_ViewBinding implements Unbinder {
  public PictureDialog target;

  public PictureDialog_ViewBinding(PictureDialog target, View source) {
    this.target = target;

    target.saveVew = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveVew'", TextView.class);
    target.pictureView = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'pictureView'", ImageView.class);
    // The close icon's id comes from a different R class than the other three views, so both
    // resource sets must contain the ids this layout uses.
    target.closeView = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.iv_close, "field 'closeView'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    PictureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.saveVew = null;
    target.pictureView = null;
    target.closeView = null;
    target.loadingView = null;
  }
}
