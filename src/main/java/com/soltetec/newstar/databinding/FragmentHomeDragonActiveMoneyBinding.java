/*
 * Binds the active money layout, a ConstraintLayout root holding two RecyclerViews. bind requires
 * both lists to be present by id, but the finished binding keeps only the root, so callers reach
 * the lists through getRoot. inflate always ends in bind.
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

public final class FragmentHomeDragonActiveMoneyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both lists must have been found by bind before this runs, but only the root is assigned.
   */
  public FragmentHomeDragonActiveMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView firstLineMoneyList, @NonNull RecyclerView wellKnownMoneyList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDragonActiveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDragonActiveMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached with parent's layout parameters; attaching depends only on the
    // flag.
    View root = inflater.inflate(R.layout.fragment_home_dragon_active_money, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDragonActiveMoneyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // The two lists are checked in this order, so if both are missing the exception names
      // firstLineMoneyList.
      id = R.id.firstLineMoneyList;
      RecyclerView firstLineMoneyList = ViewBindings.findChildViewById(rootView, id);
      if (firstLineMoneyList == null) {
        break missingId;
      }

      id = R.id.wellKnownMoneyList;
      RecyclerView wellKnownMoneyList = ViewBindings.findChildViewById(rootView, id);
      if (wellKnownMoneyList == null) {
        break missingId;
      }

      // The root is cast only after both lists are found, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new FragmentHomeDragonActiveMoneyBinding((ConstraintLayout) rootView,
          firstLineMoneyList, wellKnownMoneyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
