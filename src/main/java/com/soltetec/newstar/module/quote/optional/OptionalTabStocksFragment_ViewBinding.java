// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.quote.optional;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.optional.view.OptionalHeadWrap;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OptionalTabStocksFragment_ViewBinding implements Unbinder {
  private OptionalTabStocksFragment target;

  private View view7f090fde;

  @UiThread
  public OptionalTabStocksFragment_ViewBinding(final OptionalTabStocksFragment target,
      View source) {
    this.target = target;

    View view;
    target.noStocksContainer = Utils.findRequiredViewAsType(source, R.id.cl_add_stock, "field 'noStocksContainer'", ConstraintLayout.class);
    target.dataContainer = Utils.findRequiredViewAsType(source, R.id.cl_data_container, "field 'dataContainer'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_optional_stock_list, "field 'recyclerView'", RecyclerView.class);
    target.opticalStockListHeadWrap = Utils.findRequiredViewAsType(source, R.id.oshw, "field 'opticalStockListHeadWrap'", OptionalHeadWrap.class);
    view = Utils.findRequiredView(source, R.id.tv_no_stock_tip, "method 'onNoDataContainerClick'");
    view7f090fde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDataContainerClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalTabStocksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noStocksContainer = null;
    target.dataContainer = null;
    target.recyclerView = null;
    target.opticalStockListHeadWrap = null;

    view7f090fde.setOnClickListener(null);
    view7f090fde = null;
  }
}
