/*
 * Gives typed access to the views of the fragment_my_strategy_list layout: a progress view, a list
 * and a pull-to-refresh container under a LinearLayout root. Both inflate overloads inflate the
 * layout without attaching it and pass the root to bind. bind looks each required child up by id
 * in a fixed order, wraps the bottom_line child in its own FooterViewWithLineBinding, and then
 * builds the instance. The first child that cannot be found stops the lookups and raises a
 * NullPointerException carrying that child's resource name, so bind never returns a partly filled
 * binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.databinding.FooterViewWithLineBinding;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyStrategyListBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the view it is given to LinearLayout, so
   * the layout root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final FixedRecycleView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Receives views that bind has already checked for null; it does no lookups or checks of its
   * own.
   */
  public FragmentMyStrategyListBinding(@NonNull LinearLayout rootView,
      @NonNull FooterViewWithLineBinding bottomLine, @NonNull LinearLayout llMain,
      @NonNull ProgressContent progressContent, @NonNull FixedRecycleView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyStrategyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyStrategyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so the view handed to bind is
    // the layout root rather than the parent. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_my_strategy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyStrategyListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }
      // bottom_line is an included layout, so its own children are resolved by
      // FooterViewWithLineBinding.bind.
      FooterViewWithLineBinding binding_bottomLine = FooterViewWithLineBinding.bind(bottomLine);

      LinearLayout llMain = (LinearLayout) rootView;

      id = com.nortevio.silver.R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.recycler_view;
      FixedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentMyStrategyListBinding((LinearLayout) rootView, binding_bottomLine, llMain,
          progressContent, recyclerView, refreshLayout);
    }
    // Reached only by a break, with id holding the lookup that failed. For example, if
    // recycler_view is absent the message names recycler_view and refresh_layout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
