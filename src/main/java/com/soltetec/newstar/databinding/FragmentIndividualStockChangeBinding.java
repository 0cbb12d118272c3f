/*
 * Exposes the views of the fragment_individual_stock_change layout, a SlidingTabLayout, a
 * ViewPager, a filter image and a background view, under a LinearLayout root. inflate creates the
 * layout and hands the root to bind. bind finds each child by id in turn and throws a
 * NullPointerException naming the first one absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentIndividualStockChangeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View bgView;

  public final AppCompatImageView ivFilter;

  public final SlidingTabLayout tlIndividualStock;

  public final ViewPager vpIndividualStock;

  public FragmentIndividualStockChangeBinding(LinearLayout rootView,
      View bgView, AppCompatImageView ivFilter,
      SlidingTabLayout tlIndividualStock, ViewPager vpIndividualStock) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivFilter = ivFilter;
    this.tlIndividualStock = tlIndividualStock;
    this.vpIndividualStock = vpIndividualStock;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIndividualStockChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIndividualStockChangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back for bind. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_individual_stock_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIndividualStockChangeBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The search order sets which missing id gets reported: if bg_view and iv_filter are both
    // absent, only bg_view is named.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tl_individual_stock;
      SlidingTabLayout tlIndividualStock = ViewBindings.findChildViewById(rootView, id);
      if (tlIndividualStock == null) {
        break missingId;
      }

      id = R.id.vp_individual_stock;
      ViewPager vpIndividualStock = ViewBindings.findChildViewById(rootView, id);
      if (vpIndividualStock == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type fails this cast only after all
      // four lookups have succeeded.
      return new FragmentIndividualStockChangeBinding((LinearLayout) rootView, bgView, ivFilter,
          tlIndividualStock, vpIndividualStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
