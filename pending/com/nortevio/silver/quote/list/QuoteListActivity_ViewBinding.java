/*
 * Assigns QuoteListActivity's title bar, recycler view, list header wrapper and progress widget
 * from the source view by id. Each lookup is required and throws when the view is missing or not
 * of the expected class. unbind sets all four fields to null and can run only once per binding.
 */
package com.nortevio.silver.quote.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.quote.optional.view.OpticalStockListHeadWrap;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class QuoteListActivity_ViewBinding implements Unbinder {
  private QuoteListActivity target;

  public QuoteListActivity_ViewBinding(QuoteListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The view with the head_view id must be an OpticalStockListHeadWrap, or the lookup throws.
    target.listHeadWrapView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'listHeadWrapView'", OpticalStockListHeadWrap.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    QuoteListActivity target = this.target;
    // target is cleared before the fields, so the guard above catches any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.listHeadWrapView = null;
    target.progressContent = null;
  }
}
