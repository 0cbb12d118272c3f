/*
 * Inflates fragment_hot_money_trend and binds a DtTabLayout and a NoScrollWrapViewPager beneath
 * its ConstraintLayout root. Callers either go through an inflate overload, which hands the new
 * tree to bind, or call bind directly on a root that is already inflated. In both cases the tab
 * layout is looked up before the pager. The first one that is missing aborts with a
 * NullPointerException naming its id.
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
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHotMoneyTrendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DtTabLayout tabLayout;

  @NonNull
  public final NoScrollWrapViewPager viewPager;

  public FragmentHotMoneyTrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtTabLayout tabLayout, @NonNull NoScrollWrapViewPager viewPager) {
    this.root = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHotMoneyTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotMoneyTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent but left unattached, so its layout params fit parent
    // while attaching stays optional.
    View root = inflater.inflate(R.layout.fragment_hot_money_trend, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotMoneyTrendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.tabLayout;
      DtTabLayout tabLayout = (DtTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This id comes from com.hyphenate.im.R rather than the imported R, so the layout's pager
      // must carry that resource's id for the lookup to succeed.
      id = com.hyphenate.im.R.id.viewPager;
      NoScrollWrapViewPager viewPager = (NoScrollWrapViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups found their views.
      return new FragmentHotMoneyTrendBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
