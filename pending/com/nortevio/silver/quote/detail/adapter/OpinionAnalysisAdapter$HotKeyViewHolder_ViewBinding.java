/*
 * Binds the three views of a hot-key row to the holder's fields and clears them again. The
 * constructor looks each view up by id in the row's view and casts it to the field's type. unbind
 * drops the target first and then nulls each field, so a second unbind throws.
 */
package com.nortevio.silver.quote.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.widget.LineView;

public class OpinionAnalysisAdapter$HotKeyViewHolder_ViewBinding implements Unbinder {
  private OpinionAnalysisAdapter.HotKeyViewHolder target;

  public OpinionAnalysisAdapter$HotKeyViewHolder_ViewBinding(
      OpinionAnalysisAdapter.HotKeyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the row, and the quoted field name
    // goes into that error message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'lineView'", LineView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numView'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionAnalysisAdapter.HotKeyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.lineView = null;
    target.numView = null;
  }
}
