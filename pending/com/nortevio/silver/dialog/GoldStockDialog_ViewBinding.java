/*
 * Binds GoldStockDialog's image and progress widget fields and attaches debounced click listeners
 * to the close and copy views. Those two views have no fields on the dialog, so they are kept here
 * only for unbind(). Each required lookup throws, naming the field or method, when its view is
 * missing. unbind() clears the fields and listeners, and a second call throws.
 */
package com.nortevio.silver.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class GoldStockDialog_ViewBinding implements Unbinder {
  private GoldStockDialog target;

  private View viewIvClose;

  private View viewTvCopyWxNum;

  public GoldStockDialog_ViewBinding(final GoldStockDialog target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
    // The description names only the method, because this view is never stored on the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_wx_num, "method 'onClick'");
    viewTvCopyWxNum = view;
    // Both listeners forward the view itself, and the dialog switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoldStockDialog target = this.target;
    // A cleared target marks a finished unbind; any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressContent = null;

    // Detaches listeners through the saved references, since the dialog never held these views.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvCopyWxNum.setOnClickListener(null);
    viewTvCopyWxNum = null;
  }
}
