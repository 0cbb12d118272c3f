/*
 * Connects an OrderedServicesActivity to its layout. The constructor looks up two required
 * TextViews and assigns them to the activity's fields, then attaches a debounced click listener to
 * the tv_upgrade view that calls upgrad. unbind reverses this once, nulling the fields and
 * detaching the listener.
 */
package com.nortevio.silver.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class OrderedServicesActivity_ViewBinding implements Unbinder {
  private OrderedServicesActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity has no field for this view.
   */
  private View upgradeView;

  public OrderedServicesActivity_ViewBinding(final OrderedServicesActivity target, View source) {
    this.target = target;

    View view;
    target.lastestUpdate = Utils.findRequiredViewAsType(source, R.id.tv_lastest_update, "field 'lastestUpdate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'upgrad'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.upgrad(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderedServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastestUpdate = null;
    target.date = null;

    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
