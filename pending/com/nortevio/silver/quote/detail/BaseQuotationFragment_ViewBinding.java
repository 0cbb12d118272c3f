/*
 * Connects the base quote fragment's five bound fields (title bar, chart container and three side
 * containers) to views by id, throwing with the field name if one is missing or of the wrong type.
 * unbind nulls them all and clears the target, and the fragment calls it from onDestroyView when
 * an unbinder exists.
 */
package com.nortevio.silver.quote.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.quote.view.QuoteTitleBar;

public class BaseQuotationFragment_ViewBinding implements Unbinder {
  private BaseQuotationFragment target;

  public BaseQuotationFragment_ViewBinding(BaseQuotationFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", QuoteTitleBar.class);
    target.lanrivanContainer = Utils.findRequiredViewAsType(source, R.id.lanrivan_container, "field 'lanrivanContainer'", ViewGroup.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'chartView'", FrameLayout.class);
    target.otherContainer = Utils.findRequiredViewAsType(source, R.id.ll_other_container, "field 'otherContainer'", ViewGroup.class);
    target.bottomContainerView = Utils.findRequiredViewAsType(source, R.id.fl_bottom_container, "field 'bottomContainerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseQuotationFragment target = this.target;
    // A second unbind throws, so callers must release the binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lanrivanContainer = null;
    target.chartView = null;
    target.otherContainer = null;
    target.bottomContainerView = null;
  }
}
