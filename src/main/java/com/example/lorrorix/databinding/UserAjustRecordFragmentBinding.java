/*
 * Gives typed access to the views of the user_ajust_record_fragment layout under a
 * ConstraintLayout root: a SlidingTabLayout, a TitleBar, a plain View and a ViewPager. Both
 * inflate overloads hand the new root to bind. bind looks the four children up in a fixed order
 * and builds the binding only when every one is found.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.appframework.widget.TitleBar;
import com.example.lorrorix.R;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserAjustRecordFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SlidingTabLayout tabLayout;

  public final TitleBar titleBar;

  public final View vLine;

  public final ViewPager viewPager;

  public UserAjustRecordFragmentBinding(ConstraintLayout rootView, SlidingTabLayout tabLayout,
      TitleBar titleBar, View vLine, ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserAjustRecordFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserAjustRecordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root, not the parent. addView
    // then attaches it only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.user_ajust_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserAjustRecordFragmentBinding bind(View rootView) {
    int id;
    // The lookups stop at the first miss: if tabLayout and title_bar exist but vLine does not, id
    // is R.id.vLine when the break happens, and the message names that resource.
    missingId: {
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new UserAjustRecordFragmentBinding((ConstraintLayout) rootView, tabLayout, titleBar,
          vLine, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
