/*
 * Binds the Hong Kong capital flow plate layout, a LinearLayout root holding a ProgressContent and
 * a RecyclerView, to typed fields. inflate always ends in bind, which finds progress_content and
 * then rv_list, throwing an exception that names whichever is missing first.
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

public final class FragmentHkCapitalFlowPlateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RecyclerView listView;

  public FragmentHkCapitalFlowPlateBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressContent progressContent, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHkCapitalFlowPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHkCapitalFlowPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the flag below decides whether it is added to parent.
    View root = inflater.inflate(R.layout.fragment_hk_capital_flow_plate, parent, false);
    // Requires a non-null parent when true, because addView is called without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHkCapitalFlowPlateBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // Here the ProgressContent is a child of the root and is looked up by id, so it must carry
      // the progress_content id.
      id = R.id.progress_content;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Both children have been found at this point; the root cast fails with ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new FragmentHkCapitalFlowPlateBinding((LinearLayout) rootView, progressContent,
          listView);
    }
    // If progress_content and rv_list are both missing, only progress_content is named, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
