/*
 * Wraps layout_fund_explosion_view, a CommonTitleView title bar and a RecyclerView list inside a
 * ConstraintLayout root. Both inflate overloads end in bind, which requires the list and then the
 * title bar, stopping at the first one missing.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class LayoutFundExplosionViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CommonTitleView titleBar;

  public LayoutFundExplosionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull CommonTitleView titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundExplosionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundExplosionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fund_explosion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundExplosionViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // The list is checked before the title bar, so when both are absent the error names
    // fund_explosion_list.
    missingId: {
      id = R.id.fund_explosion_list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.fund_explosion_title_bar;
      // The cast requires the layout to use com.soltetec.newstar.support.widget.CommonTitleView,
      // or a subclass of it, at this id.
      CommonTitleView titleBar = (CommonTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The list and title bar are stored as found; rootView is the same object bind received.
      return new LayoutFundExplosionViewBinding((ConstraintLayout) rootView, list, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
