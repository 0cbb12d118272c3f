/*
 * Binds a card layout under a LinearLayoutCompat root with a CommonTitleView, a RecyclerView
 * content list and a FunctionCardDismissLayout. inflate builds the root detached and attaches it
 * only when attachToParent is true. bind requires all three children and keeps each one as a
 * field.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.FunctionCardDismissLayout;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class LayoutWelmeVanRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FunctionCardDismissLayout funCardDismissLayout;

  @NonNull
  public final RecyclerView rvContentList;

  @NonNull
  public final CommonTitleView titleView;

  public LayoutWelmeVanRecommendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FunctionCardDismissLayout funCardDismissLayout,
      @NonNull RecyclerView rvContentList, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.funCardDismissLayout = funCardDismissLayout;
    this.rvContentList = rvContentList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelmeVanRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelmeVanRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind casts to
    // LinearLayoutCompat. A root of another type throws ClassCastException there.
    View root = inflater.inflate(R.layout.layout_hot_stock_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelmeVanRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order funCardDismissLayout, rvContentList, titleView, and id keeps
    // the current one so that a break leaves the failed id. For example, with titleView missing,
    // two lookups succeed and the message names titleView.
    missingId: {
      id = R.id.funCardDismissLayout;
      FunctionCardDismissLayout funCardDismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (funCardDismissLayout == null) {
        break missingId;
      }

      id = R.id.rvContentList;
      RecyclerView rvContentList = ViewBindings.findChildViewById(rootView, id);
      if (rvContentList == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, so the fields marked non-null
      // hold real views.
      return new LayoutWelmeVanRecommendBinding((LinearLayoutCompat) rootView, funCardDismissLayout,
          rvContentList, titleView);
    }
    // The int id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
