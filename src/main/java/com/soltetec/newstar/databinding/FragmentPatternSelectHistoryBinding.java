/*
 * Binds the fragment_pattern_select_history layout, whose root is a ConstraintLayout, as a binding
 * that exposes only the root. bind casts the root, then requires ll_history, rv_history and
 * tv_history_stock in that order. The first one not found is named in the thrown
 * NullPointerException.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class FragmentPatternSelectHistoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * rlRoot is the root itself. llHistory, rvHistory and tvHistoryStock are checked for presence in
   * bind but not kept.
   */
  public FragmentPatternSelectHistoryBinding(ConstraintLayout rootView, ConstraintLayout rlRoot,
      RelativeLayout llHistory, RecyclerView rvHistory, CommonTitleView tvHistoryStock) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternSelectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatternSelectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_select_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatternSelectHistoryBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    missingId: {
      // The cast is done before any lookup, so a root of the wrong type fails before any child is
      // checked.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      // ll_history is assigned to a RelativeLayout, so the layout must declare that type or a
      // subclass under this id, or a ClassCastException is thrown.
      id = R.id.ll_history;
      RelativeLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_stock;
      CommonTitleView tvHistoryStock = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryStock == null) {
        break missingId;
      }

      // Reached only after all three ids have been found, so every argument here is non-null.
      return new FragmentPatternSelectHistoryBinding((ConstraintLayout) rootView, rlRoot, llHistory,
          rvHistory, tvHistoryStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
