/*
 * Binds a LoginSuccessDialog to its content view. It fills the dialog's imageView and
 * progressContent fields from required views and sends debounced clicks on iv_close to onClick.
 * unbind, allowed only once, nulls those fields and removes the listener.
 */
package com.nortevio.silver.me.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class LoginSuccessDialog_ViewBinding implements Unbinder {
  private LoginSuccessDialog target;

  /**
   * Held so unbind can detach the close listener; the dialog has no field for this view.
   */
  private View closeButton;

  public LoginSuccessDialog_ViewBinding(final LoginSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSuccessDialog target = this.target;
    // Fails on a repeated unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressContent = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
