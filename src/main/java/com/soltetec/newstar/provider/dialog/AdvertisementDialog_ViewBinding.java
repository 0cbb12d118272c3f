/*
 * Binds AdvertisementDialog's image, close button, container and progress views, and routes clicks
 * on the first three to its onClick through debouncing listeners. The three clickable views are
 * also kept in fields of this binder, so unbind can remove their listeners after nulling the
 * dialog's fields. The stored target is cleared first, so a second unbind throws
 * IllegalStateException.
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

public class AdvertisementDialog_ViewBinding implements Unbinder {
  private AdvertisementDialog target;

  private View closeClickView;

  private View containerClickView;

  private View imageClickView;

  public AdvertisementDialog_ViewBinding(final AdvertisementDialog target, View source) {
    this.target = target;

    View view;
    // One findRequiredView call serves both the field, through castView which checks the type, and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'containerView' and method 'onClick'");
    target.containerView = Utils.castView(view, R.id.rl_container, "field 'containerView'", RelativeLayout.class);
    containerClickView = view;
    // The anonymous listener holds the final target, which is why unbind must also detach it from
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.iv_close, "field 'close'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.soltetec.newstar.R.id.iv_image, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, com.soltetec.newstar.R.id.iv_image, "field 'imageView'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // progressContent has no click handler, so it is looked up and cast in one step and needs no
    // stored view.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    AdvertisementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.close = null;
    target.imageView = null;
    target.progressContent = null;

    containerClickView.setOnClickListener(null);
    containerClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
  }
}
