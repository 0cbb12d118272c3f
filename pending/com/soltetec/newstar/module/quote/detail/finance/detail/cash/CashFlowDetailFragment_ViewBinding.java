/*
 * Binds CashFlowDetailFragment's view fields by looking up each id in the given root view and
 * casting it to the field's type. findRequiredViewAsType throws if a view is missing, so
 * construction fails instead of leaving a field null. unbind reverses this by nulling the same six
 * fields, and it can run only once.
 */
package com.soltetec.newstar.module.quote.detail.finance.detail.cash;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.lorneza.trade.R;
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class CashFlowDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CashFlowDetailFragment target;

  public CashFlowDetailFragment_ViewBinding(CashFlowDetailFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the view is absent or
    // has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.progressContent = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.dateList = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.date_list, "field 'dateList'", RecyclerView.class);
    target.contentList = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.content_list, "field 'contentList'", RecyclerView.class);
    target.fixedIndicatorTabLayout = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tab_layout, "field 'fixedIndicatorTabLayout'", FixedIndicatorTabLayout.class);
    target.stockView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_stock, "field 'stockView'", TextView.class);
  }

  @Override
  public void unbind() {
    CashFlowDetailFragment target = this.target;
    // A second unbind throws instead of repeating, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its reference to the fragment.
    this.target = null;

    target.titleBar = null;
    target.progressContent = null;
    target.dateList = null;
    target.contentList = null;
    target.fixedIndicatorTabLayout = null;
    target.stockView = null;
  }
}
