/*
 * Wraps the view tree inflated from fragment_optional_news, which has a LinearLayout root with a
 * MagicIndicator and a ViewPager beneath it. Both inflate overloads build the tree and pass it to
 * bind. bind finds each child by id and returns a binding, and callers reach the views through its
 * public fields or through getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLannoTroBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MagicIndicator magicIndicator;

  public final ViewPager newsViewPager;

  public FragmentLannoTroBinding(LinearLayout rootView,
      MagicIndicator magicIndicator, ViewPager newsViewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.newsViewPager = newsViewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLannoTroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so the parent only supplies layout parameters, and
   * adds the root itself when asked. Because of this, parent must be non-null whenever
   * attachToParent is true.
   */
  public static FragmentLannoTroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_optional_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLannoTroBinding bind(View rootView) {
    int id;
    // If a lookup fails, control breaks out of this block with id still set to the view that was
    // not found. The exception below then names that view rather than a later one.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp_research_news;
      ViewPager newsViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (newsViewPager == null) {
        break missingId;
      }

      return new FragmentLannoTroBinding((LinearLayout) rootView, magicIndicator,
          newsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
