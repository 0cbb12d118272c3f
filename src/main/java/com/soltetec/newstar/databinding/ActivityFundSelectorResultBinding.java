/*
 * Binds the activity_fund_selector_result layout, a ConstraintLayout root holding an app bar with
 * a toolbar, two fragment containers, a label row, a refreshable list with a progress view, a save
 * button, a count label and a transparent background view. inflate creates the tree and passes its
 * root to bind, which resolves thirteen ids one after another. The first id not found ends the
 * search and is reported by its resource name in a NullPointerException. If all are found, the
 * root is cast and every view is handed to the constructor.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.base.widget.StatusBarView;
import com.soltetec.newstar.module.select.fund.result.FundResultLabelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFundSelectorResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView floatFragment;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FundResultLabelView horizontalLabelView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumBoldTextView saveBtn;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MediumBoldTextView stockCountDesc;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View transparentBg;

  /**
   * Fields are set from the arguments as passed, with no null or type checks; bind is the path
   * that ensures each view exists.
   */
  public ActivityFundSelectorResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FragmentContainerView floatFragment,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull FundResultLabelView horizontalLabelView, @NonNull ProgressContent progressContent,
      @NonNull RecyclerView recyclerView, @NonNull MediumBoldTextView saveBtn,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull StatusBarView statusBarView,
      @NonNull MediumBoldTextView stockCountDesc, @NonNull TitleBar titleBar,
      @NonNull Toolbar toolbar, @NonNull View transparentBg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.floatFragment = floatFragment;
    this.fragmentContainer = fragmentContainer;
    this.horizontalLabelView = horizontalLabelView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stockCountDesc = stockCountDesc;
    this.titleBar = titleBar;
    this.transparentBg = transparentBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundSelectorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundSelectorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a ConstraintLayout for bind's cast. The parent is passed only so the
    // inflater can build layout parameters; attachment is a separate addView call, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fund_selector_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundSelectorResultBinding bind(@NonNull View rootView) {
    // Leaving the labelled block means the view with the current id was not found.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view. If
    // appbarLayout and floatFragment resolve but fragmentContainer does not, id equals
    // R.id.fragmentContainer.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // floatFragment and fragmentContainer are separate FragmentContainerView ids, and each must
      // be present.
      id = R.id.floatFragment;
      FragmentContainerView floatFragment = ViewBindings.findChildViewById(rootView, id);
      if (floatFragment == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.horizontalLabelView;
      FundResultLabelView horizontalLabelView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLabelView == null) {
        break missingId;
      }

      // This id is resolved through com.hyphenate.im.R rather than the imported R, as is
      // recyclerView below. A value that differs from the one the layout assigns would read as a
      // missing view.
      id = com.hyphenate.im.R.id.progressContent;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MediumBoldTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.stockCountDesc;
      MediumBoldTextView stockCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (stockCountDesc == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // toolbar is required like the rest. Because lookups run in declaration order, when toolbar
      // and transparentBg are both missing only toolbar is reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transparentBg;
      View transparentBg = ViewBindings.findChildViewById(rootView, id);
      if (transparentBg == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all thirteen lookups succeed, so a root of
      // another type fails with ClassCastException, not the missing-view error.
      return new ActivityFundSelectorResultBinding((ConstraintLayout) rootView, appBarLayout,
          floatFragment, fragmentContainer, horizontalLabelView, progressContent, recyclerView,
          saveBtn, smartRefreshLayout, statusBarView, stockCountDesc, titleBar, toolbar,
          transparentBg);
    }
    // getResourceName yields the full package:type/entry name, for example pkg:id/saveBtn, which
    // concat appends. Java keeps labels apart from variables, so this String may reuse the label's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
