/*
 * Fills the four view fields of a dividend row holder from its inflated item view, and clears them
 * on unbind. Each field is looked up by id and type, and a missing or wrongly typed view throws at
 * once. Only one unbind is allowed per binding.
 */
package com.nortevio.silver.quote.detail.introduction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class ComDividentAdapter$ComDividentViewHolder_ViewBinding implements Unbinder {
  private ComDividentAdapter.ComDividentViewHolder target;

  public ComDividentAdapter$ComDividentViewHolder_ViewBinding(ComDividentAdapter.ComDividentViewHolder target,
      View source) {
    this.target = target;

    // dividengContainerView is the row's outer container, and the adapter sets its background
    // colour to stripe the rows.
    target.dividengContainerView = Utils.findRequiredViewAsType(source, R.id.ll_divident_container, "field 'dividengContainerView'", LinearLayout.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentView'", TextView.class);
    target.fqTimeView = Utils.findRequiredViewAsType(source, R.id.tv_fq_time, "field 'fqTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    ComDividentAdapter.ComDividentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so a repeated call reaches
    // the throw above.
    this.target = null;

    target.dividengContainerView = null;
    target.timeView = null;
    target.contentView = null;
    target.fqTimeView = null;
  }
}
