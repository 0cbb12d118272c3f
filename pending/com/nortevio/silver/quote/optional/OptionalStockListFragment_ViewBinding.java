/*
 * Generated ButterKnife binding for OptionalStockListFragment. The constructor finds each view in
 * the inflated source, writes it into the fragment's package-private fields and wires the
 * add-stock view to onNoDataContainerClick through a debouncing listener. unbind reverses this by
 * nulling every field and removing the click listener, and it may run only once.
 */
package com.nortevio.silver.quote.optional;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.quote.optional.view.OpticalStockListHeadWrap;
import com.soltetec.newstar.support.widget.LoginFootBanner;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OptionalStockListFragment_ViewBinding implements Unbinder {
  private OptionalStockListFragment target;

  /**
   * Kept so that unbind can detach the click listener; otherwise the view would still hold a
   * reference to the target fragment.
   */
  private View addStockView;

  public OptionalStockListFragment_ViewBinding(final OptionalStockListFragment target,
      View source) {
    this.target = target;

    View view;
    // The only optional lookup: a missing rv_optional_stock_list leaves recyclerView null, while
    // every required lookup below throws if its id is absent.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rv_optional_stock_list, "field 'recyclerView'", RecyclerView.class);
    target.noStocksContainer = Utils.findRequiredViewAsType(source, R.id.fl_no_data_container, "field 'noStocksContainer'", FrameLayout.class);
    target.dataContainer = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'dataContainer'", LinearLayout.class);
    target.opticalStockListHeadWrap = Utils.findRequiredViewAsType(source, R.id.oshw, "field 'opticalStockListHeadWrap'", OpticalStockListHeadWrap.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tipLoginBanner = Utils.findRequiredViewAsType(source, R.id.lfb_tip_login_container, "field 'tipLoginBanner'", LoginFootBanner.class);
    view = Utils.findRequiredView(source, R.id.ll_add_stock, "method 'onNoDataContainerClick'");
    addStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDataContainerClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OptionalStockListFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noStocksContainer = null;
    target.dataContainer = null;
    target.opticalStockListHeadWrap = null;
    target.refreshLayout = null;
    target.tipLoginBanner = null;

    addStockView.setOnClickListener(null);
    addStockView = null;
  }
}
