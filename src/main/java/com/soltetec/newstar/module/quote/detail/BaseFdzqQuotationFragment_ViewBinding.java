/*
 * Butter Knife binding that assigns the fragment's views to its public fields by ID, then clears
 * them again in unbind. The constructor needs the inflated root view. Unbind can run only once,
 * because it drops the fragment reference and a second call finds it null and throws.
 */
package com.soltetec.newstar.module.quote.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

public class BaseFdzqQuotationFragment_ViewBinding implements Unbinder {
  public BaseFdzqQuotationFragment fragment;

  public BaseFdzqQuotationFragment_ViewBinding(BaseFdzqQuotationFragment fragment, View source) {
    this.fragment = fragment;

    // The scroll view and page container are optional lookups, so a layout without those IDs
    // leaves the fields null. The other three are required and make binding fail when absent.
    fragment.nestedScrollView = Utils.findOptionalViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", FixedNestedScrollView.class);
    fragment.viewPageContainerView = Utils.findOptionalViewAsType(source, R.id.ll_view_page_container, "field 'viewPageContainerView'", ConstraintLayout.class);
    fragment.chartView = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'chartView'", FrameLayout.class);
    fragment.otherContainer = Utils.findRequiredViewAsType(source, R.id.ll_other_container, "field 'otherContainer'", ViewGroup.class);
    fragment.bottomContainerView = Utils.findRequiredViewAsType(source, R.id.fl_bottom_container, "field 'bottomContainerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseFdzqQuotationFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields marks the binding as spent, so any later
    // unbind fails the check above.
    this.fragment = null;

    fragment.nestedScrollView = null;
    fragment.viewPageContainerView = null;
    fragment.chartView = null;
    fragment.otherContainer = null;
    fragment.bottomContainerView = null;
  }
}
