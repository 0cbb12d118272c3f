/*
 * Fills the four views of a dividend data row from its layout and clears them on unbind. Each
 * lookup is required: a missing id, or a view of the wrong type, throws while binding.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class ComDividentAdapter$ComDividentViewHolder_ViewBinding implements Unbinder {
  private ComDividentAdapter.ComDividentViewHolder target;

  public ComDividentAdapter$ComDividentViewHolder_ViewBinding(ComDividentAdapter.ComDividentViewHolder target,
      View source) {
    this.target = target;

    target.dividengContainerView = Utils.findRequiredViewAsType(source, R.id.ll_divident_container, "field 'dividengContainerView'", LinearLayout.class);
    // The time and content ids are taken from another module's R class, so the item_divident_data
    // layout must contain views with those ids.
    target.timeView = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_time, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.tv_content, "field 'contentView'", TextView.class);
    target.fqTimeView = Utils.findRequiredViewAsType(source, R.id.tv_fq_time, "field 'fqTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    ComDividentAdapter.ComDividentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing again.
    this.target = null;

    target.dividengContainerView = null;
    target.timeView = null;
    target.contentView = null;
    target.fqTimeView = null;
  }
}
