/*
 * Holds typed references to the delegate_dt_dish_today_achievement layout, which has a
 * ConstraintLayout root. bind requires sixteen child ids to be present: text views, two
 * Guidelines, three ShapeTextView legend dots, two ShadowLayouts and a DtDishUpDownRateChart. It
 * stops at the first missing id and throws a NullPointerException naming it. The fields expose the
 * module title, the three legend name texts and two label texts. Every field is final, so after
 * bind an instance never changes.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.widget.ShapeTextView;
import com.soltetec.newstar.module.quote.dragon.home.widget.DtDishUpDownRateChart;

/**
 * Its fields hold the root plus six children; the getRoot, inflate and bind contract matches the
 * other bindings in this package.
 */
public final class DelegateDtDishTodayAchievementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MediumBoldTextView moduleTitleText;

  @NonNull
  public final AppCompatTextView legendName1Text;

  @NonNull
  public final AppCompatTextView legendName2Text;

  @NonNull
  public final AppCompatTextView legendName3Text;

  @NonNull
  public final AppCompatTextView limitUpNumText;

  @NonNull
  public final AppCompatTextView upDownDistributeText;

  /**
   * Parameters follow bind's lookup order, and bind fills them by position. Many share a type:
   * three ShapeTextViews, five AppCompatTextViews, two Guidelines, two ShadowLayouts and two
   * FontTextViews. A swapped argument would compile but would bind the wrong view.
   */
  public DelegateDtDishTodayAchievementBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FontTextView distributeContentText, @NonNull Guideline gl1Guideline,
      @NonNull Guideline gl2Guideline, @NonNull ShapeTextView legendDot1Text,
      @NonNull ShapeTextView legendDot2Text, @NonNull ShapeTextView legendDot3Text,
      @NonNull FontTextView limitUpNumContentText, @NonNull MediumBoldTextView moduleTitleText,
      @NonNull ShadowLayout limitUpNumLayout, @NonNull ShadowLayout upDownRateLayout,
      @NonNull AppCompatTextView legendName1Text, @NonNull AppCompatTextView legendName2Text,
      @NonNull AppCompatTextView legendName3Text, @NonNull AppCompatTextView limitUpNumText,
      @NonNull AppCompatTextView upDownDistributeText,
      @NonNull DtDishUpDownRateChart upDownRateChart) {
    this.rootLayout = rootLayout;
    this.moduleTitleText = moduleTitleText;
    this.legendName1Text = legendName1Text;
    this.legendName2Text = legendName2Text;
    this.legendName3Text = legendName3Text;
    this.limitUpNumText = limitUpNumText;
    this.upDownDistributeText = upDownDistributeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DelegateDtDishTodayAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateDtDishTodayAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens through addView, so
    // the binding's root is the inflated layout root in both cases.
    View root = inflater.inflate(R.layout.delegate_dt_dish_today_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateDtDishTodayAchievementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run top to bottom and end at the first miss, so only that id is reported even if
    // later ones are also absent.
    missingId: {
      id = R.id.distributeContent;
      FontTextView distributeContentText = ViewBindings.findChildViewById(rootView, id);
      if (distributeContentText == null) {
        break missingId;
      }

      // Guidelines are ordinary child views with ids, so they are found like any other child, and
      // their absence also makes bind throw.
      id = R.id.gl1;
      Guideline gl1Guideline = ViewBindings.findChildViewById(rootView, id);
      if (gl1Guideline == null) {
        break missingId;
      }

      id = R.id.gl2;
      Guideline gl2Guideline = ViewBindings.findChildViewById(rootView, id);
      if (gl2Guideline == null) {
        break missingId;
      }

      id = R.id.legendDot1;
      ShapeTextView legendDot1Text = ViewBindings.findChildViewById(rootView, id);
      if (legendDot1Text == null) {
        break missingId;
      }

      id = R.id.legendDot2;
      ShapeTextView legendDot2Text = ViewBindings.findChildViewById(rootView, id);
      if (legendDot2Text == null) {
        break missingId;
      }

      id = R.id.legendDot3;
      ShapeTextView legendDot3Text = ViewBindings.findChildViewById(rootView, id);
      if (legendDot3Text == null) {
        break missingId;
      }

      id = R.id.limitUpNumContent;
      FontTextView limitUpNumContentText = ViewBindings.findChildViewById(rootView, id);
      if (limitUpNumContentText == null) {
        break missingId;
      }

      // moduleTitle is the first child in this sequence that is kept in a field; the lookups
      // before it still have to succeed for binding to proceed.
      id = R.id.moduleTitle;
      MediumBoldTextView moduleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleText == null) {
        break missingId;
      }

      id = R.id.slLimitUpNum;
      ShadowLayout limitUpNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (limitUpNumLayout == null) {
        break missingId;
      }

      id = R.id.slUpDownRate;
      ShadowLayout upDownRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (upDownRateLayout == null) {
        break missingId;
      }

      id = R.id.tvLegendName1;
      AppCompatTextView legendName1Text = ViewBindings.findChildViewById(rootView, id);
      if (legendName1Text == null) {
        break missingId;
      }

      id = R.id.tvLegendName2;
      AppCompatTextView legendName2Text = ViewBindings.findChildViewById(rootView, id);
      if (legendName2Text == null) {
        break missingId;
      }

      id = R.id.tvLegendName3;
      AppCompatTextView legendName3Text = ViewBindings.findChildViewById(rootView, id);
      if (legendName3Text == null) {
        break missingId;
      }

      id = R.id.tvLimitUpNum;
      AppCompatTextView limitUpNumText = ViewBindings.findChildViewById(rootView, id);
      if (limitUpNumText == null) {
        break missingId;
      }

      id = R.id.tvUpDownDistribute;
      AppCompatTextView upDownDistributeText = ViewBindings.findChildViewById(rootView, id);
      if (upDownDistributeText == null) {
        break missingId;
      }

      // The last required lookup; if it succeeds, all sixteen children have been resolved.
      id = R.id.upDownRateChart;
      DtDishUpDownRateChart upDownRateChart = ViewBindings.findChildViewById(rootView, id);
      if (upDownRateChart == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new DelegateDtDishTodayAchievementBinding((ConstraintLayout) rootView,
          distributeContentText, gl1Guideline, gl2Guideline, legendDot1Text, legendDot2Text,
          legendDot3Text, limitUpNumContentText, moduleTitleText, limitUpNumLayout, upDownRateLayout,
          legendName1Text, legendName2Text, legendName3Text, limitUpNumText, upDownDistributeText,
          upDownRateChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
