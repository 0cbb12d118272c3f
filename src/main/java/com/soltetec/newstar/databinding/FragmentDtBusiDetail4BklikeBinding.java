/*
 * Gives typed access to the fragment_dt_busi_detail4_bklike layout. inflate builds the tree, and
 * bind verifies the tab layout, the title container and the pager in that order. bind fails with
 * the name of the first view that is absent, and the instance keeps only the LinearLayout root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout;
import com.soltetec.newstar.module.quote.dragon.widget.AutoHeightDragonViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtBusiDetail4BklikeBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;

  public FragmentDtBusiDetail4BklikeBinding(android.widget.LinearLayout rootView,
      DtTabLayout bkLikeTabLayout, android.widget.FrameLayout vBklikeTitle,
      AutoHeightDragonViewPager2 vpBklike) {
    this.rootView = rootView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDtBusiDetail4BklikeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDtBusiDetail4BklikeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation itself. It is added to parent only when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dt_busi_detail4_bklike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDtBusiDetail4BklikeBinding bind(View rootView) {
    int id;
    // Each id is recorded before its lookup. A break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.bkLikeTabLayout;
      DtTabLayout bkLikeTabLayout = (DtTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (bkLikeTabLayout == null) {
        break missingId;
      }

      id = R.id.vBklikeTitle;
      android.widget.FrameLayout vBklikeTitle = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vBklikeTitle == null) {
        break missingId;
      }

      id = R.id.vpBklike;
      // A view with this id but of a different type throws ClassCastException here, not the
      // missing-view error.
      AutoHeightDragonViewPager2 vpBklike = (AutoHeightDragonViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpBklike == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentDtBusiDetail4BklikeBinding((android.widget.LinearLayout) rootView,
          bkLikeTabLayout, vBklikeTitle, vpBklike);
    }
    // The numeric id becomes its package:type/name text, which is then raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
