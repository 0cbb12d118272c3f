/*
 * Looks up the fragment's progress widget, list and refresh layout in the inflated view and
 * assigns them to its fields. unbind nulls all three and may be called only once. QuoteFragment
 * keeps the Unbinder and calls unbind in onDestroyView.
 */
package com.nortevio.silver.quote.quote;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class QuoteFragment_ViewBinding implements Unbinder {
  private QuoteFragment target;

  public QuoteFragment_ViewBinding(QuoteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuoteFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
