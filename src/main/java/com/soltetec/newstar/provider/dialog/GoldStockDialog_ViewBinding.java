/*
 * Binds GoldStockDialog's image and progress fields from a source view and routes taps on both the
 * close icon and the copy text to the same onClick, which branches on the view id. unbind clears
 * the fields and listeners and may run only once.
 */
package com.soltetec.newstar.provider.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class GoldStockDialog_ViewBinding implements Unbinder {
  private GoldStockDialog target;

  private View closeView;

  private View copyWxNumView;

  public GoldStockDialog_ViewBinding(final GoldStockDialog target, View source) {
    this.target = target;

    View view;
    // iv_image comes from the app's R imported here, while pc and iv_close come from
    // com.nortevio.silver.R, matching the dialog's annotations. Each lookup throws if its id is
    // absent.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.pc, "field 'progressContent'", ProgressContent.class);
    view = Utils.findRequiredView(source, com.nortevio.silver.R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_wx_num, "method 'onClick'");
    copyWxNumView = view;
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
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressContent = null;

    // Removing the listeners drops their captured reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    copyWxNumView.setOnClickListener(null);
    copyWxNumView = null;
  }
}
