/*
 * Binds the stock holder screen's views to fields of StockHolderActivity and later clears them.
 * The constructor looks up thirteen views by id in the source view and stores each on the target.
 * unbind nulls the same thirteen fields. The constructor runs first, and unbind may run once,
 * since a second call finds the target already cleared.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.lorneza.trade.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class StockHolderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private StockHolderActivity target;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw if the id is absent from
   * source or the view has another type. The quoted field name only feeds that error message.
   */
  public StockHolderActivity_ViewBinding(StockHolderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Ids come from three different R classes, so the inflated layout must carry views from each
    // of those resource sets.
    target.stockHolderLimitContainerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.stock_holder_limit_container, "field 'stockHolderLimitContainerView'", ViewGroup.class);
    // lineLimitView is bound as a plain View, so no type check is made for it.
    target.lineLimitView = Utils.findRequiredView(source, com.soltetec.newstar.R.id.line_limit, "field 'lineLimitView'");
    target.flowStockHolderContainerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.flow_stock_holder_container, "field 'flowStockHolderContainerView'", ViewGroup.class);
    target.progressContent = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.limitTimeView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_limit_time, "field 'limitTimeView'", TextView.class);
    target.numberView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_number, "field 'numberView'", TextView.class);
    target.totalMoneyPercentView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_total_money_percent, "field 'totalMoneyPercentView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_type, "field 'typeView'", TextView.class);
    target.flowTimeView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_flow_time, "field 'flowTimeView'", TextView.class);
    target.flowRecyclerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.flow_stock_holder_recycler_view, "field 'flowRecyclerView'", RecyclerView.class);
    target.timeView = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.tv_time, "field 'timeView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.stock_holder_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StockHolderActivity target = this.target;
    // Copying target to a local and nulling the field before the clears makes a second unbind
    // throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stockHolderLimitContainerView = null;
    target.lineLimitView = null;
    target.flowStockHolderContainerView = null;
    target.progressContent = null;
    target.limitTimeView = null;
    target.numberView = null;
    target.totalMoneyPercentView = null;
    target.typeView = null;
    target.flowTimeView = null;
    target.flowRecyclerView = null;
    target.timeView = null;
    target.recyclerView = null;
  }
}
