// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.newlive.support;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.hyphenate.im.R;
import com.nortevio.ngt.refreshlayout.LoadingView;
import com.soltetec.newstar.support.widget.ImageViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MultiPictureDialog_ViewBinding implements Unbinder {
  private MultiPictureDialog target;

  @UiThread
  public MultiPictureDialog_ViewBinding(MultiPictureDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiPictureDialog_ViewBinding(MultiPictureDialog target, View source) {
    this.target = target;

    target.closeView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeView'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.lv_loading, "field 'loadingView'", LoadingView.class);
    target.saveVew = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.iv_save, "field 'saveVew'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.vp_picture, "field 'viewPager'", ImageViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiPictureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeView = null;
    target.loadingView = null;
    target.saveVew = null;
    target.viewPager = null;
  }
}
