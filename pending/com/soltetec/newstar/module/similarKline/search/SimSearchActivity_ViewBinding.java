/*
 * Binds SimSearchActivity's search editor and touch container fields, and wires the left title
 * action to onLeftActionClicked through a debouncing listener. The clicked view is kept in a field
 * so unbind can detach its listener. unbind nulls the target first, so calling it twice throws
 * IllegalStateException.
 */
package com.soltetec.newstar.module.similarKline.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.ClearableEditText;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;

public class SimSearchActivity_ViewBinding implements Unbinder {
  private SimSearchActivity target;

  private View leftActionView;

  public SimSearchActivity_ViewBinding(final SimSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditor = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditor'", ClearableEditText.class);
    target.touchContainer = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.touch_container, "field 'touchContainer'", TouchLocationLinearLayout.class);
    view = Utils.findRequiredView(source, com.lorneza.trade.R.id.iv_title_left, "method 'onLeftActionClicked'");
    leftActionView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its reset has run;
    // that reset is posted to the main thread after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftActionClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SimSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditor = null;
    target.touchContainer = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    leftActionView.setOnClickListener(null);
    leftActionView = null;
  }
}
