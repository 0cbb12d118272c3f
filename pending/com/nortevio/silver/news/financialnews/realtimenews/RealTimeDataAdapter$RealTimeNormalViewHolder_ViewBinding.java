/*
 * Looks up the five child views that a normal real-time row needs and stores them in the holder's
 * fields. Unbind clears all five fields and this binder's own target reference.
 */
package com.nortevio.silver.news.financialnews.realtimenews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.PatternTextView;

public class RealTimeDataAdapter$RealTimeNormalViewHolder_ViewBinding implements Unbinder {
  private RealTimeDataAdapter.RealTimeNormalViewHolder target;

  public RealTimeDataAdapter$RealTimeNormalViewHolder_ViewBinding(
      RealTimeDataAdapter.RealTimeNormalViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from source. The typed lookups also cast
    // to the given class, while btnShare stays a plain View.
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", PatternTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.verticalView = Utils.findRequiredViewAsType(source, R.id.iv_vertical, "field 'verticalView'", ImageView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'topContainer'", ViewGroup.class);
    target.btnShare = Utils.findRequiredView(source, R.id.iv_share, "field 'btnShare'");
  }

  @Override
  public void unbind() {
    RealTimeDataAdapter.RealTimeNormalViewHolder target = this.target;
    // Calling unbind twice throws here, instead of nulling the fields of a holder that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
    target.verticalView = null;
    target.topContainer = null;
    target.btnShare = null;
  }
}
