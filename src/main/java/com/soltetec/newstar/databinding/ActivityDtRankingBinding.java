/*
 * Binds the activity_dt_ranking layout. inflate builds the view tree and passes its root to bind,
 * which looks up each required child by id and only then constructs the binding. A missing child
 * aborts with a NullPointerException carrying the resource name of the id that failed. The status
 * bar and title bar are checked for presence but not kept, leaving the back, help and search
 * icons, a tab layout and a view pager as fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.flyco.tablayout.CommonTabLayout;
import com.soltetec.newstar.base.widget.StatusBarView;
import com.soltetec.newstar.module.select.NoScrollWrapViewPager;

public final class ActivityDtRankingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final NoScrollWrapViewPager viewPager;

  /**
   * statusBarView and titleBar are accepted to match bind's call but are not stored.
   */
  public ActivityDtRankingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivSearch, @NonNull StatusBarView statusBarView,
      @NonNull CommonTabLayout tabLayout, @NonNull RelativeLayout titleBar,
      @NonNull NoScrollWrapViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent by hand when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dt_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtRankingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in the order listed, so when several views are missing, the error names only the
    // first of them, with iv_back checked before the others.
    missingId: {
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

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The pager's layout id is vpDtRanking, while its field is named viewPager.
      id = R.id.vpDtRanking;
      NoScrollWrapViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the top view of activity_dt_ranking to be a LinearLayoutCompat;
      // otherwise this line throws ClassCastException after every lookup has passed.
      return new ActivityDtRankingBinding((LinearLayoutCompat) rootView, ivBack, ivHelp, ivSearch,
          statusBarView, tabLayout, titleBar, viewPager);
    }
    // id holds the last value assigned before the break; for example, it is R.id.tabLayout if the
    // tab layout was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
