/*
 * Binds the redeemed list view, a LinearLayout root holding a RecyclerView, a ProgressContent and
 * a SmartRefreshLayout. Both inflate overloads end in bind, which fetches the three children by id
 * in the order list, progress, refresh. It throws on the first missing one, so a returned binding
 * has every field set.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutRedeemedViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView exchangedList;

  @NonNull
  public final ProgressContent exchangedProgress;

  @NonNull
  public final SmartRefreshLayout exchangedRefresh;

  public LayoutRedeemedViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView exchangedList, @NonNull ProgressContent exchangedProgress,
      @NonNull SmartRefreshLayout exchangedRefresh) {
    this.rootView = rootView;
    this.exchangedList = exchangedList;
    this.exchangedProgress = exchangedProgress;
    this.exchangedRefresh = exchangedRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedeemedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload calls this with no parent, so the root gets no layout params from
   * a parent, and supplying a parent with attach false only yields params. Passing true for
   * attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LayoutRedeemedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_redeemed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedeemedViewBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // Lookups run in a fixed order, so if both the progress and refresh views are missing, the
    // break happens at exchanged_progress and only that id appears in the message.
    missingId: {
      id = R.id.exchanged_list;
      RecyclerView exchangedList = ViewBindings.findChildViewById(rootView, id);
      if (exchangedList == null) {
        break missingId;
      }

      id = R.id.exchanged_progress;
      ProgressContent exchangedProgress = ViewBindings.findChildViewById(rootView, id);
      if (exchangedProgress == null) {
        break missingId;
      }

      id = R.id.exchanged_refresh;
      SmartRefreshLayout exchangedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (exchangedRefresh == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a LinearLayout.
      return new LayoutRedeemedViewBinding((LinearLayout) rootView, exchangedList,
          exchangedProgress, exchangedRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
