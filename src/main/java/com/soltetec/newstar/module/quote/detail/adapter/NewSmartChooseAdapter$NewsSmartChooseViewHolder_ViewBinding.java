/*
 * Binds the news holder's views at construction and clears them in unbind, holding the holder as
 * target in between.
 */
package com.soltetec.newstar.module.quote.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

/**
 * Looks up the four holder fields from source, and a missing ID throws naming the field.
 * timeView's ID comes from the com.hyphenate.im R class and nameView's from com.nortevio.silver.
 */
public class NewSmartChooseAdapter$NewsSmartChooseViewHolder_ViewBinding implements Unbinder {
  private NewSmartChooseAdapter.NewsSmartChooseViewHolder target;

  public NewSmartChooseAdapter$NewsSmartChooseViewHolder_ViewBinding(NewSmartChooseAdapter.NewsSmartChooseViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.fromView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_from, "field 'fromView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_time, "field 'timeView'", TextView.class);
    // lineView is fetched untyped, so any view class with this ID passes. The three text fields
    // must be TextViews, or their lookup throws.
    target.lineView = Utils.findRequiredView(source, com.soltetec.newstar.R.id.line, "field 'lineView'");
  }

  @Override
  public void unbind() {
    NewSmartChooseAdapter.NewsSmartChooseViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the item views once unbound.
    target.nameView = null;
    target.fromView = null;
    target.timeView = null;
    target.lineView = null;
  }
}
