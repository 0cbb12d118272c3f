/*
 * Binds fragment_individual_stock_change_stock, whose LinearLayout root holds a ProgressContent, a
 * FixedRecycleView and a SmartRefreshLayout. inflate builds the tree and bind resolves the three
 * children by id before creating the binding. A missing child stops bind with a
 * NullPointerException carrying its resource name.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentIndividualStockChangeStockBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressContent progressContent;

  public final FixedRecycleView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public FragmentIndividualStockChangeStockBinding(LinearLayout rootView,
      ProgressContent progressContent, FixedRecycleView recyclerView,
      SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIndividualStockChangeStockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIndividualStockChangeStockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. The parent, when present,
    // only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_individual_stock_change_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIndividualStockChangeStockBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches only below rootView, so these ids must belong to
    // descendants and never to the root itself.
    missingId: {
      id = R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      FixedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentIndividualStockChangeStockBinding((LinearLayout) rootView, progressContent,
          recyclerView, refreshLayout);
    }
    // id still holds the lookup that failed, for example refresh_layout, and getResourceName turns
    // it into its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
