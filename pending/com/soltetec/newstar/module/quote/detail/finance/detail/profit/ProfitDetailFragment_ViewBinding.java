/*
 * Binds the six annotated view fields of ProfitDetailFragment from the root view by id.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls those
 * fields and clears the target, so it works only once.
 */
package com.soltetec.newstar.module.quote.detail.finance.detail.profit;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.FixedIndicatorTabLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ProfitDetailFragment_ViewBinding implements Unbinder {
  private ProfitDetailFragment target;

  public ProfitDetailFragment_ViewBinding(ProfitDetailFragment target, View source) {
    this.target = target;

    // The ids come from several R classes. Each must match the one used in the fragment's
    // @BindView for the lookup to find the same view.
    target.fixedIndicatorTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'fixedIndicatorTabLayout'", FixedIndicatorTabLayout.class);
    target.dateList = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.date_list, "field 'dateList'", RecyclerView.class);
    target.contentList = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.content_list, "field 'contentList'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.lorneza.trade.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.stockText = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_stock, "field 'stockText'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfitDetailFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixedIndicatorTabLayout = null;
    target.dateList = null;
    target.contentList = null;
    target.titleBar = null;
    target.progressContent = null;
    target.stockText = null;
  }
}
