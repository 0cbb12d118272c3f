/*
 * Binds the fragment_form_detail layout, whose root is a SmartRefreshLayout. The inflate overloads
 * inflate the layout and pass the root to bind, which finds each required child by id in order,
 * casts it and hands it to the constructor. The root is also reused as refreshLayout. The
 * headrLayout child is wrapped in its own LayoutFormDetailHeaderBinding, so the header's views are
 * reached through that nested binding. The first missing id aborts binding with a
 * NullPointerException that names it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFormDetailBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * A nested binding over the included header view, not the header view itself.
   */
  @NonNull
  public final LayoutFormDetailHeaderBinding headrLayout;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout tlDataType;

  @NonNull
  public final ViewPager vpDataPool;

  public FragmentFormDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LayoutFormDetailHeaderBinding headrLayout,
      @NonNull LinearLayout llViewPageContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SlidingTabLayout tlDataType, @NonNull ViewPager vpDataPool) {
    this.rootView = rootView;
    this.headrLayout = headrLayout;
    this.refreshLayout = refreshLayout;
    this.tlDataType = tlDataType;
    this.vpDataPool = vpDataPool;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is inflated detached and then
   * added with parent.addView.
   */
  @NonNull
  public static FragmentFormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_form_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at the missing view, so the message
    // after the block names it.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.headrLayout;
      // Looked up as a plain View because the header's typed views are bound by the nested binding
      // on the next line.
      View headrLayout = ViewBindings.findChildViewById(rootView, id);
      if (headrLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a found view as its root.
      LayoutFormDetailHeaderBinding binding_headrLayout = LayoutFormDetailHeaderBinding.bind(headrLayout);

      id = R.id.ll_view_page_container;
      LinearLayout llViewPageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llViewPageContainer == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, since findChildViewById does not match the
      // root itself.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tlDataType;
      SlidingTabLayout tlDataType = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlDataType == null) {
        break missingId;
      }

      id = R.id.vpDataPool;
      ViewPager vpDataPool = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpDataPool == null) {
        break missingId;
      }

      // The root cast needs rootView to be a SmartRefreshLayout; any other type throws
      // ClassCastException here.
      return new FragmentFormDetailBinding((SmartRefreshLayout) rootView, appbarLayout,
          coordinatorLayout, binding_headrLayout, llViewPageContainer, refreshLayout, tlDataType,
          vpDataPool);
    }
    // Turns the numeric id into its full resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
