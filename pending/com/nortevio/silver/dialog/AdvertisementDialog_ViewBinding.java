/*
 * Finds AdvertisementDialog's four views in a source view, stores them in the dialog's fields and
 * routes clicks on the close button, image and container to the dialog's onClick. A required
 * lookup throws, naming the field in the given description, when a view is missing or has the
 * wrong type. The three clickable views are also kept here so that unbind() can detach their
 * listeners. unbind() clears the dialog's fields and listeners, and a second call throws.
 */
package com.nortevio.silver.dialog;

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

  private View viewIvClose;

  private View viewIvImage;

  private View viewRlContainer;

  public AdvertisementDialog_ViewBinding(AdvertisementDialog target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.iv_close, "field 'close'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to the
    // dialog, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.iv_image, "field 'imageView'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'containerView' and method 'onClick'");
    target.containerView = Utils.castView(view, R.id.rl_container, "field 'containerView'", RelativeLayout.class);
    viewRlContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The progress widget takes no clicks, so it is only looked up and cast, and no reference is
    // kept here.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.pc, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    AdvertisementDialog target = this.target;
    // A null target means unbind already ran; nulling it right after makes any later call fail the
    // same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.imageView = null;
    target.containerView = null;
    target.progressContent = null;

    // Listeners are removed through the saved references, because the dialog's fields have already
    // been nulled.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewRlContainer.setOnClickListener(null);
    viewRlContainer = null;
  }
}
