/*
 * Binds the activity_dt_ranking_new layout in the same inflate-then-bind flow. inflate builds the
 * tree, and bind resolves each required child by id in a fixed order and passes them to the
 * constructor; the first missing id ends in a NullPointerException naming it. Unlike the other
 * views, llChild is not searched for: it is the root view itself. The logo, status bar and title
 * bar must exist but are not kept as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.base.support.widget.DinTextView;
import com.soltetec.newstar.base.widget.StatusBarView;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;

public final class ActivityDtRankingNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView dtRank;

  @NonNull
  public final FixedNestedScrollView fns;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutInfo;

  /**
   * Refers to the same object as rootView, so changes made through either name affect the one
   * view.
   */
  @NonNull
  public final LinearLayoutCompat llChild;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final DinTextView textInfo;

  @NonNull
  public final NoScrollWrapViewPager vpDtRanking;

  /**
   * logo, statusBarView and titleBar are taken only so that bind can pass everything it checked;
   * they are not stored.
   */
  public ActivityDtRankingNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView dtRank, @NonNull FixedNestedScrollView fns,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivSearch, @NonNull ConstraintLayout layoutInfo,
      @NonNull LinearLayoutCompat llChild, @NonNull AppCompatImageView logo,
      @NonNull StatusBarView statusBarView, @NonNull SlidingTabLayout tabLayout,
      @NonNull DinTextView textInfo, @NonNull RelativeLayout titleBar,
      @NonNull NoScrollWrapViewPager vpDtRanking) {
    this.rootView = rootView;
    this.dtRank = dtRank;
    this.fns = fns;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivSearch = ivSearch;
    this.layoutInfo = layoutInfo;
    this.llChild = llChild;
    this.tabLayout = tabLayout;
    this.textInfo = textInfo;
    this.vpDtRanking = vpDtRanking;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtRankingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtRankingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dt_ranking_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtRankingNewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.dtRank;
      FragmentContainerView dtRank = ViewBindings.findChildViewById(rootView, id);
      if (dtRank == null) {
        break missingId;
      }

      id = R.id.fns;
      FixedNestedScrollView fns = ViewBindings.findChildViewById(rootView, id);
      if (fns == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // No lookup happens here: llChild is the root cast to LinearLayoutCompat, so this step
      // cannot break to the missing-view error. A root of another type throws ClassCastException
      // here instead, before logo is checked.
      LinearLayoutCompat llChild = (LinearLayoutCompat) rootView;

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The tabLayout here is a SlidingTabLayout, a different class from the CommonTabLayout bound
      // in ActivityDtRankingBinding.
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_info;
      DinTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vpDtRanking;
      NoScrollWrapViewPager vpDtRanking = ViewBindings.findChildViewById(rootView, id);
      if (vpDtRanking == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside llChild, so both constructor arguments
      // are the same view.
      return new ActivityDtRankingNewBinding((LinearLayoutCompat) rootView, dtRank, fns, ivBack,
          ivHelp, ivSearch, layoutInfo, llChild, logo, statusBarView, tabLayout, textInfo, titleBar,
          vpDtRanking);
    }
    // Only lookups that found no view reach this line; the llChild cast never breaks here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
