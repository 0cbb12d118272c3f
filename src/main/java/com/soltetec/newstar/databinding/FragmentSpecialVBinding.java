/*
 * Holds the views of the fragment_special_v layout (a progress view, a list, a refresh layout and
 * a two-level header under a LinearLayout root) in final fields. Callers either inflate the
 * layout, which passes the new root on to bind, or hand an already inflated root straight to bind.
 * bind looks up each child by id in a fixed order. It builds the binding only when all four are
 * found, and otherwise throws naming the first id that is missing.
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

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.soltetec.newstar.support.widget.TwoLevelHeaderCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSpecialVBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final FixedRecycleView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TwoLevelHeaderCompat twoLevelHeader;

  public FragmentSpecialVBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressContent progressContent, @NonNull FixedRecycleView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TwoLevelHeaderCompat twoLevelHeader) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.twoLevelHeader = twoLevelHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialVBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so parent only supplies layout
    // params; attaching happens below so both cases share one path.
    View root = inflater.inflate(R.layout.fragment_special_v, parent, false);
    // Asking to attach while parent is null ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialVBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found. If
    // both progress_content and recycler_view are absent, progress_content is reported.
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

      id = R.id.twoLevelHeader;
      TwoLevelHeaderCompat twoLevelHeader = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails with
      // ClassCastException, not the missing-view error.
      return new FragmentSpecialVBinding((LinearLayout) rootView, progressContent, recyclerView,
          refreshLayout, twoLevelHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
