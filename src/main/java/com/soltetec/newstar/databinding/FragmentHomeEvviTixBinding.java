/*
 * Inflates the fragment_home_dragon_tiger layout and checks that its tab layout, view pager and
 * header widget are present before wrapping it. Both inflate overloads end in bind, which looks up
 * each required child by id in a fixed order and throws on the first one that is absent. A binding
 * is therefore returned only when all three exist. The binding exposes only the root
 * ConstraintLayout, through root and getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout;
import com.soltetec.newstar.module.quote.dragon.home.widget.HomeHeaderWidget;
import com.soltetec.newstar.support.widget.AutoHeightViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeEvviTixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public FragmentHomeEvviTixBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtTabLayout dragonTabLayout, @NonNull AutoHeightViewPager dragonViewPager,
      @NonNull HomeHeaderWidget headerView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeEvviTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeEvviTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from the
    // parent's type, while the attach itself is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_home_dragon_tiger, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeEvviTixBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // The checks run tab layout, view pager, header, so when several views are absent only the
    // first of them is reported.
    missingId: {
      id = R.id.dragonTabLayout;
      DtTabLayout dragonTabLayout = (DtTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (dragonTabLayout == null) {
        break missingId;
      }

      id = R.id.dragonViewPager;
      AutoHeightViewPager dragonViewPager = (AutoHeightViewPager) ViewBindings.findChildViewById(rootView, id);
      if (dragonViewPager == null) {
        break missingId;
      }

      id = R.id.headerView;
      HomeHeaderWidget headerView = (HomeHeaderWidget) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise bind fails with
      // ClassCastException.
      return new FragmentHomeEvviTixBinding((ConstraintLayout) rootView, dragonTabLayout,
          dragonViewPager, headerView);
    }
    // id still holds the lookup that failed. For example, if only headerView is absent, the
    // message ends with a name of the form package:id/headerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
