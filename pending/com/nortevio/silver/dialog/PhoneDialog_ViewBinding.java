/*
 * Binds PhoneDialog's title and number text views and attaches debounced click listeners. The
 * number text is both a field and a click target. The call icon and close button are only click
 * targets, so their references are kept here for unbind(). Each required lookup throws, naming the
 * field or method, when a view is missing or has the wrong type. unbind() clears the fields and
 * all three listeners, and a second call throws.
 */
package com.nortevio.silver.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class PhoneDialog_ViewBinding implements Unbinder {
  private PhoneDialog target;

  private View viewTvPhoneNum;

  private View viewIvCallPhone;

  private View viewIvClose;

  public PhoneDialog_ViewBinding(final PhoneDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum' and method 'onCallPhoneNumClick'");
    target.tvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    viewTvPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallPhoneNumClick();
      }
    });
    // Each view calls its own no-argument dialog method instead of a shared onClick.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "method 'onCallPhoneClick'");
    viewIvCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseDialog'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneDialog target = this.target;
    // Once target is null the bindings are gone, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhoneNum = null;

    // Listeners are removed through the saved views, because the dialog's fields are already null.
    viewTvPhoneNum.setOnClickListener(null);
    viewTvPhoneNum = null;
    viewIvCallPhone.setOnClickListener(null);
    viewIvCallPhone = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
