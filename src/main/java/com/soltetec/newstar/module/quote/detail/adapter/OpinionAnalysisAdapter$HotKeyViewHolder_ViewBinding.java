/*
 * Wires a HotKeyViewHolder to its row layout: the constructor finds the keyword text, the weight
 * line and the count text inside source and stores them in the holder's fields, and unbind later
 * sets them back to null. Each binder instance is meant to be unbound once.
 */
package com.soltetec.newstar.module.quote.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.LineView;

public class OpinionAnalysisAdapter$HotKeyViewHolder_ViewBinding implements Unbinder {
  private OpinionAnalysisAdapter.HotKeyViewHolder target;

  public OpinionAnalysisAdapter$HotKeyViewHolder_ViewBinding(OpinionAnalysisAdapter.HotKeyViewHolder target,
      View source) {
    this.target = target;

    // tv_name is resolved through com.nortevio.silver.R, as in the holder's annotation. The other
    // two ids come from com.soltetec.newstar.R.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.iv_line, "field 'lineView'", LineView.class);
    target.numView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_num, "field 'numView'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionAnalysisAdapter.HotKeyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.lineView = null;
    target.numView = null;
  }
}
