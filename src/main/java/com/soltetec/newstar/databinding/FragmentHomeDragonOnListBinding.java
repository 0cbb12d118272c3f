/*
 * Binds the dragon on-list layout, a ConstraintLayout root holding two DragonOnListItemView
 * children. bind demands both children by id, but the binding keeps only the root, so callers
 * reach the children through getRoot. inflate always passes the new tree to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.home.widget.DragonOnListItemView;

public final class FragmentHomeDragonOnListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both item views must have been found by bind before this runs, yet only the root is assigned.
   */
  public FragmentHomeDragonOnListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragonOnListItemView fiveContainer, @NonNull DragonOnListItemView monthContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDragonOnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDragonOnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching follows the flag below.
    View root = inflater.inflate(R.layout.fragment_home_dragon_on_list, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDragonOnListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // fiveContainer is checked first, so if both containers are missing the exception names
      // fiveContainer.
      id = R.id.fiveContainer;
      DragonOnListItemView fiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (fiveContainer == null) {
        break missingId;
      }

      id = R.id.monthContainer;
      DragonOnListItemView monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentHomeDragonOnListBinding((ConstraintLayout) rootView, fiveContainer,
          monthContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
