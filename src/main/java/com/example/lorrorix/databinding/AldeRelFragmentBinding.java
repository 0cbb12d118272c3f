/*
 * Binds the views of the revenue_ranking_fragment layout: a ConstraintLayout root that holds a
 * SlidingTabLayout, a plain View and a ViewPager. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each required child by id in a fixed order and returns a binding
 * that holds all of them. If a child is absent, it throws instead.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.lorrorix.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class AldeRelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager vp;

  public AldeRelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull View vLine, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vLine = vLine;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AldeRelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AldeRelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding the root to it. The add happens just below, so the root is
    // attached at most once.
    View root = inflater.inflate(R.layout.revenue_ranking_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws. The one-argument
    // inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AldeRelFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tabLayout;
      // The generic result is cast to SlidingTabLayout here. A child with this id but another
      // class throws ClassCastException rather than counting as missing.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new AldeRelFragmentBinding((ConstraintLayout) rootView, tabLayout, vLine, vp);
    }
    // This line is reached only through a break, and id holds the first lookup that failed. For
    // example, a layout without vp throws with a message ending in "id/vp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
