/*
 * Fills PictureDialog's four @BindView fields from a root view and clears them again on unbind,
 * for ButterKnife.bind(this) in PictureDialog.
 */
package com.nortevio.silver.widget;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.LoadingView;

public class PictureDialog_ViewBinding implements Unbinder {
  private PictureDialog target;

  public PictureDialog_ViewBinding(PictureDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.saveVew = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveVew'", TextView.class);
    target.pictureView = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'pictureView'", ImageView.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeView'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDialog target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveVew = null;
    target.pictureView = null;
    target.closeView = null;
    target.loadingView = null;
  }
}
