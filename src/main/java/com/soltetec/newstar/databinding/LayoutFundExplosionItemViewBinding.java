/*
 * Wraps layout_fund_explosion_item_view, one row that pairs a trend chart and label strip with a
 * fund name, quote changes, an established-period block and a recommendation. bind looks up eleven
 * children in a fixed order; the first one missing ends the search and raises a
 * NullPointerException naming that id. The constructor is called only when all eleven are found.
 * Callers read the established title, fund name, one-year quote and recommend reason through
 * public fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.fund.view.FundLabelView;
import com.soltetec.newstar.module.fund.view.FundTrendView;

public final class LayoutFundExplosionItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView establishedTitle;

  @NonNull
  public final MediumBoldTextView fundName;

  @NonNull
  public final AppCompatTextView quoteOneYear;

  @NonNull
  public final MediumBoldTextView recommendReason;

  /**
   * Parameters come in the same order as bind's lookups, and several share a type, so misordered
   * arguments compile without warning.
   */
  public LayoutFundExplosionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FundTrendView chart, @NonNull ConstraintLayout establishedContainer,
      @NonNull DinMediumCompatTextView establishedQuoteChanged,
      @NonNull AppCompatTextView establishedTitle, @NonNull MediumBoldTextView fundName,
      @NonNull FundLabelView labels, @NonNull LinearLayout oneYearContainer,
      @NonNull DinMediumCompatTextView quoteChanged, @NonNull AppCompatTextView quoteOneYear,
      @NonNull AppCompatImageView recommendIv, @NonNull MediumBoldTextView recommendReason) {
    this.rootView = rootView;
    this.establishedTitle = establishedTitle;
    this.fundName = fundName;
    this.quoteOneYear = quoteOneYear;
    this.recommendReason = recommendReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundExplosionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundExplosionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the sibling bindings, attach is false here and the view is added afterwards, so bind
    // is handed the row itself, not the parent.
    View root = inflater.inflate(R.layout.layout_fund_explosion_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundExplosionItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Example: if the chart is present but explosion_item_established_container is missing, id
    // holds that container's id when the break happens, and the exception names it rather than any
    // later view.
    missingId: {
      id = R.id.explosion_item_chart;
      // Casts to the module's own FundTrendView and, below, FundLabelView. The layout must declare
      // these classes or subclasses, or bind throws ClassCastException instead of the missing-view
      // error.
      FundTrendView explosionItemChart = (FundTrendView) ViewBindings.findChildViewById(rootView, id);
      if (explosionItemChart == null) {
        break missingId;
      }

      id = R.id.explosion_item_established_container;
      ConstraintLayout establishedContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (establishedContainer == null) {
        break missingId;
      }

      id = R.id.explosion_item_established_quote_changed;
      DinMediumCompatTextView explosionItemEstablishedQuoteChanged =
          (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (explosionItemEstablishedQuoteChanged == null) {
        break missingId;
      }

      id = R.id.explosion_item_established_title;
      AppCompatTextView establishedTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (establishedTitle == null) {
        break missingId;
      }

      id = R.id.explosion_item_fund_name;
      MediumBoldTextView explosionItemFundName = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (explosionItemFundName == null) {
        break missingId;
      }

      id = R.id.explosion_item_labels;
      FundLabelView explosionItemLabels = (FundLabelView) ViewBindings.findChildViewById(rootView, id);
      if (explosionItemLabels == null) {
        break missingId;
      }

      id = R.id.explosion_item_one_year_container;
      // The one-year container is a LinearLayout, while the established container above is a
      // ConstraintLayout; changing either tag in the layout requires changing the matching cast.
      LinearLayout oneYearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneYearContainer == null) {
        break missingId;
      }

      id = R.id.explosion_item_quote_changed;
      DinMediumCompatTextView explosionItemQuoteChanged =
          (DinMediumCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (explosionItemQuoteChanged == null) {
        break missingId;
      }

      id = R.id.explosion_item_quote_one_year;
      AppCompatTextView quoteOneYear = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quoteOneYear == null) {
        break missingId;
      }

      id = R.id.explosion_item_recommend_iv;
      AppCompatImageView explosionItemRecommendIv =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (explosionItemRecommendIv == null) {
        break missingId;
      }

      id = R.id.explosion_item_recommend_reason;
      MediumBoldTextView recommendReason = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendReason == null) {
        break missingId;
      }

      // establishedTitle and quoteOneYear are both AppCompatTextView, and fundName and
      // recommendReason are both MediumBoldTextView, so swapping either pair here would compile
      // yet show texts in the wrong views.
      return new LayoutFundExplosionItemViewBinding((ConstraintLayout) rootView,
          explosionItemChart, establishedContainer, explosionItemEstablishedQuoteChanged,
          establishedTitle, explosionItemFundName, explosionItemLabels, oneYearContainer,
          explosionItemQuoteChanged, quoteOneYear, explosionItemRecommendIv, recommendReason);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
