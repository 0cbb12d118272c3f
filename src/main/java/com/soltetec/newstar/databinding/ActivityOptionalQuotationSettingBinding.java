/*
 * Gives typed access to five text views and a TitleBar under a ConstraintLayout root on the
 * optional quotation settings screen. inflate builds the view tree and hands its root to bind.
 * bind looks up the title bar, the status bar view and the five text views in that order, and only
 * then calls the constructor. A missing child stops the sequence at the first gap and raises an
 * error naming that id, so a returned binding always has every field set.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.StatusBarView;

/**
 * Binds activity_optional_quotation_setting. Two field names differ from their ids:
 * marketIndexToggleText comes from tv_market_index_toggle, and
 * tvOptionalGroupingManagement comes from tv_optional_grouping_management.
 */
public final class ActivityOptionalQuotationSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvOptionalGroupingManagement;

  @NonNull
  public final AppCompatTextView marketIndexToggleText;

  @NonNull
  public final AppCompatTextView tvOptionalHeadSetting;

  @NonNull
  public final AppCompatTextView tvOptionalStockEdit;

  /**
   * Bound from tv_stare_toggle.
   */
  @NonNull
  public final AppCompatTextView stareToggleText;

  /**
   * Bound from optional_quotation_title_bar, not title_bar.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * All five text parameters share one type, so swapping two of them still compiles but wires the
   * wrong views to the fields; the order here must match the call in bind. statusBarView is
   * accepted but not stored.
   */
  public ActivityOptionalQuotationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar titleBar, @NonNull StatusBarView statusBarView,
      @NonNull AppCompatTextView marketIndexToggleText,
      @NonNull AppCompatTextView tvOptionalGroupingManagement,
      @NonNull AppCompatTextView tvOptionalHeadSetting, @NonNull AppCompatTextView tvOptionalStockEdit,
      @NonNull AppCompatTextView stareToggleText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.marketIndexToggleText = marketIndexToggleText;
    this.tvOptionalGroupingManagement = tvOptionalGroupingManagement;
    this.tvOptionalHeadSetting = tvOptionalHeadSetting;
    this.tvOptionalStockEdit = tvOptionalStockEdit;
    this.stareToggleText = stareToggleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionalQuotationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionalQuotationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_optional_quotation_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionalQuotationSettingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // A layout whose title bar uses any other id, such as title_bar, fails at this first lookup.
      id = R.id.optional_quotation_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_market_index_toggle;
      AppCompatTextView marketIndexToggleText = ViewBindings.findChildViewById(rootView, id);
      if (marketIndexToggleText == null) {
        break missingId;
      }

      id = R.id.tv_optional_grouping_management;
      AppCompatTextView tvOptionalGroupingManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalGroupingManagement == null) {
        break missingId;
      }

      id = R.id.tv_optional_head_setting;
      AppCompatTextView tvOptionalHeadSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalHeadSetting == null) {
        break missingId;
      }

      id = R.id.tv_optional_stock_edit;
      AppCompatTextView tvOptionalStockEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalStockEdit == null) {
        break missingId;
      }

      id = R.id.tv_stare_toggle;
      AppCompatTextView stareToggleText = ViewBindings.findChildViewById(rootView, id);
      if (stareToggleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityOptionalQuotationSettingBinding((ConstraintLayout) rootView,
          titleBar, statusBarView, marketIndexToggleText,
          tvOptionalGroupingManagement, tvOptionalHeadSetting, tvOptionalStockEdit,
          stareToggleText);
    }
    // id holds the failed lookup's id; for example, if tv_optional_head_setting is the first
    // absent child, the message names that resource even when later children are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
