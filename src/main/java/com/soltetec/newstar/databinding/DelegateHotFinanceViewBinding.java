/*
 * Binds the delegate_hot_finance_view layout, a ConstraintLayout holding three numbered sets of
 * views. Each set has a ShadowLayout container, fund name, rate, rate title and tag, and the
 * layout also holds a financeView text and a CommonTitleView title. bind looks up seventeen child
 * ids grouped by kind rather than by number: all three containers first, then the names, rates,
 * rate titles and tags, then the two single views. The first id it cannot find becomes a
 * NullPointerException naming it. Otherwise the views go to the constructor, which exposes the
 * names, rate titles, tags and financeView as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.support.widget.CommonTitleView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DelegateHotFinanceViewBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout and returned by getRoot.
   */
  public final ConstraintLayout root;

  /**
   * Numbered fields line up across groups: fundName1, rateTitle1 and tag1 come from the ids ending
   * in _1, and the same holds for 2 and 3.
   */
  public final MediumBoldTextView fundName1;

  public final MediumBoldTextView fundName2;

  public final MediumBoldTextView fundName3;

  /**
   * Unlike rateTitle2 and rateTitle3, which are AppCompatTextView, this one is typed as a plain
   * TextView, so code that handles all three alike should use the TextView type.
   */
  public final TextView rateTitle1;

  public final AppCompatTextView rateTitle2;

  public final AppCompatTextView rateTitle3;

  public final MediumBoldTextView tag1;

  public final MediumBoldTextView tag2;

  public final MediumBoldTextView tag3;

  public final MediumBoldTextView financeView;

  /**
   * Eighteen positional parameters in bind's lookup order, seven of them MediumBoldTextView;
   * swapping two of the same type here or in bind still compiles but binds the wrong view.
   */
  public DelegateHotFinanceViewBinding(ConstraintLayout rootView,
      ShadowLayout financeContainer1, ShadowLayout financeContainer2,
      ShadowLayout financeContainer3, MediumBoldTextView financeFundName1,
      MediumBoldTextView financeFundName2, MediumBoldTextView financeFundName3,
      DinMediumCompatTextView financeRate1, DinMediumCompatTextView financeRate2,
      DinMediumCompatTextView financeRate3, TextView rateTitle1,
      AppCompatTextView rateTitle2, AppCompatTextView rateTitle3,
      MediumBoldTextView financeTag1, MediumBoldTextView financeTag2,
      MediumBoldTextView financeTag3, MediumBoldTextView financeView,
      CommonTitleView hotFinanceTitle) {
    this.root = rootView;
    this.fundName1 = financeFundName1;
    this.fundName2 = financeFundName2;
    this.fundName3 = financeFundName3;
    // This parameter receives financeRateTitle1 from bind, the view found under
    // finance_rate_title_1.
    this.rateTitle1 = rateTitle1;
    this.rateTitle2 = rateTitle2;
    this.rateTitle3 = rateTitle3;
    this.tag1 = financeTag1;
    this.tag2 = financeTag2;
    this.tag3 = financeTag3;
    this.financeView = financeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DelegateHotFinanceViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached so bind sees the ConstraintLayout root; attaching by hand
   * requires a non-null parent.
   */
  public static DelegateHotFinanceViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_hot_finance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but that cast is made only in the final constructor call,
   * so every missing id is reported before a wrong root type.
   */
  public static DelegateHotFinanceViewBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Containers are checked first. If finance_container_2 and finance_fund_name_1 are both
    // missing, container_1 passes and the break happens at container_2, so only
    // finance_container_2 is named, even though the fund-name group holds the lower number.
    missingId: {
      id = R.id.finance_container_1;
      ShadowLayout financeContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (financeContainer1 == null) {
        break missingId;
      }

      id = R.id.finance_container_2;
      ShadowLayout financeContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (financeContainer2 == null) {
        break missingId;
      }

      id = R.id.finance_container_3;
      ShadowLayout financeContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (financeContainer3 == null) {
        break missingId;
      }

      id = R.id.finance_fund_name_1;
      MediumBoldTextView financeFundName1 = ViewBindings.findChildViewById(rootView, id);
      if (financeFundName1 == null) {
        break missingId;
      }

      id = R.id.finance_fund_name_2;
      MediumBoldTextView financeFundName2 = ViewBindings.findChildViewById(rootView, id);
      if (financeFundName2 == null) {
        break missingId;
      }

      id = R.id.finance_fund_name_3;
      MediumBoldTextView financeFundName3 = ViewBindings.findChildViewById(rootView, id);
      if (financeFundName3 == null) {
        break missingId;
      }

      id = R.id.finance_rate_1;
      DinMediumCompatTextView financeRate1 = ViewBindings.findChildViewById(rootView, id);
      if (financeRate1 == null) {
        break missingId;
      }

      id = R.id.finance_rate_2;
      DinMediumCompatTextView financeRate2 = ViewBindings.findChildViewById(rootView, id);
      if (financeRate2 == null) {
        break missingId;
      }

      id = R.id.finance_rate_3;
      DinMediumCompatTextView financeRate3 = ViewBindings.findChildViewById(rootView, id);
      if (financeRate3 == null) {
        break missingId;
      }

      // Looked up as TextView, so this id may carry any TextView subclass. Ids _2 and _3 are
      // assigned to AppCompatTextView, and a view of another class there throws ClassCastException
      // instead of the missing-id error.
      id = R.id.finance_rate_title_1;
      TextView financeRateTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (financeRateTitle1 == null) {
        break missingId;
      }

      id = R.id.finance_rate_title_2;
      AppCompatTextView financeRateTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (financeRateTitle2 == null) {
        break missingId;
      }

      id = R.id.finance_rate_title_3;
      AppCompatTextView financeRateTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (financeRateTitle3 == null) {
        break missingId;
      }

      id = R.id.finance_tag_1;
      MediumBoldTextView financeTag1 = ViewBindings.findChildViewById(rootView, id);
      if (financeTag1 == null) {
        break missingId;
      }

      id = R.id.finance_tag_2;
      MediumBoldTextView financeTag2 = ViewBindings.findChildViewById(rootView, id);
      if (financeTag2 == null) {
        break missingId;
      }

      id = R.id.finance_tag_3;
      MediumBoldTextView financeTag3 = ViewBindings.findChildViewById(rootView, id);
      if (financeTag3 == null) {
        break missingId;
      }

      id = R.id.finance_view;
      MediumBoldTextView financeView = ViewBindings.findChildViewById(rootView, id);
      if (financeView == null) {
        break missingId;
      }

      // The title is checked last, so it is reported only when all sixteen earlier ids were found.
      id = R.id.hot_finance_title;
      CommonTitleView hotFinanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotFinanceTitle == null) {
        break missingId;
      }

      return new DelegateHotFinanceViewBinding((ConstraintLayout) rootView, financeContainer1,
          financeContainer2, financeContainer3, financeFundName1, financeFundName2, financeFundName3,
          financeRate1, financeRate2, financeRate3, financeRateTitle1, financeRateTitle2,
          financeRateTitle3, financeTag1, financeTag2, financeTag3, financeView, hotFinanceTitle);
    }
    // The id name comes back in package:id/entry form, for example ending in
    // id/finance_container_2 for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
