/*
 * Binds the fragment_stock_container layout, a ProgressContent root holding a tab layout and a
 * non-scrolling view pager. inflate creates the views and passes the root to bind. bind finds both
 * children by id and builds the binding, or throws with the name of the missing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;

/**
 * Binds fragment_stock_container. Its root is com.nortevio.appframework.widget.ProgressContent, not
 * the base.support.widget ProgressContent used by other bindings.
 */
public final class FragmentStockContainerBinding implements ViewBinding {
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final DtTabLayout tabLayout;

  @NonNull
  public final NoScrollWrapViewPager viewPager;

  public FragmentStockContainerBinding(@NonNull ProgressContent rootView,
      @NonNull DtTabLayout tabLayout, @NonNull NoScrollWrapViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only supplies layout params, and the check below
    // does any attaching.
    View root = inflater.inflate(R.layout.fragment_stock_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      // tabLayout is looked up first, so it is the one reported if both children are missing.
      id = R.id.tabLayout;
      DtTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The pager's id comes from the com.hyphenate.im R class, not the app's own R. The layout
      // must use that id for the lookup to succeed.
      id = com.hyphenate.im.R.id.viewPager;
      NoScrollWrapViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to the imported ProgressContent type, so a root of any other class throws
      // ClassCastException here.
      return new FragmentStockContainerBinding((ProgressContent) rootView, tabLayout, viewPager);
    }
    // getResourceName resolves ids from either R class, since both are resources available to the
    // running app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
