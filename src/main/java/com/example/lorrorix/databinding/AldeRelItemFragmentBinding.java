/*
 * Gives typed access to the views of the revenue_ranking_item_fragment layout: a nested header
 * binding, a FixedRecycleView list and a ProgressContent root. Either inflate overload passes the
 * new root to bind, which resolves each required child by id and throws if one is absent. The root
 * serves as both rootView and progressContent, so those two fields refer to one instance.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AldeRelItemFragmentBinding implements ViewBinding {
  public final ProgressContent rootView;

  public final ItemAldeRelHeaderBinding header;

  public final ProgressContent progressContent;

  public final FixedRecycleView recycleView;

  public AldeRelItemFragmentBinding(ProgressContent rootView,
      ItemAldeRelHeaderBinding header, ProgressContent progressContent,
      FixedRecycleView recycleView) {
    this.rootView = rootView;
    this.header = header;
    this.progressContent = progressContent;
    this.recycleView = recycleView;
  }

  @Override
  public ProgressContent getRoot() {
    return rootView;
  }

  public static AldeRelItemFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AldeRelItemFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView makes bind receive the layout's
    // own root rather than the parent. Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.revenue_ranking_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AldeRelItemFragmentBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, which
    // the exception below turns into a resource name.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ItemAldeRelHeaderBinding binding_header = ItemAldeRelHeaderBinding.bind(header);

      ProgressContent progressContent = (ProgressContent) rootView;

      id = R.id.rv_list;
      FixedRecycleView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new AldeRelItemFragmentBinding((ProgressContent) rootView, binding_header,
          progressContent, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
