/*
 * Connects the title, time and divider fields of a NewsSmartChooseViewHolder to its row's child
 * views, and clears them on unbind(). Binding fails if any id is missing. A second unbind()
 * throws.
 */
package com.nortevio.silver.quote.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class NewSmartChooseAdapter$NewsSmartChooseViewHolder_ViewBinding implements Unbinder {
  private NewSmartChooseAdapter.NewsSmartChooseViewHolder target;

  public NewSmartChooseAdapter$NewsSmartChooseViewHolder_ViewBinding(
      NewSmartChooseAdapter.NewsSmartChooseViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
    // The divider needs only View, so there is no type check.
    target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
  }

  @Override
  public void unbind() {
    NewSmartChooseAdapter.NewsSmartChooseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so any later unbind() call hits the guard above.
    this.target = null;

    target.nameView = null;
    target.timeView = null;
    target.lineView = null;
  }
}
