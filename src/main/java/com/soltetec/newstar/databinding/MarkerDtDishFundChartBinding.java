/*
 * Binds a chart marker popup: a ConstraintLayout with a guideline, a date and two value/title text
 * pairs. Both inflate overloads build the tree and delegate to bind. bind checks the guideline and
 * five text views in order, failing on the first absent one. The binding keeps only the root and
 * the two title text views as fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class MarkerDtDishFundChartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView jmeTitle;

  @NonNull
  public final TextView numTitle;

  public MarkerDtDishFundChartBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gl,
      @NonNull ConstraintLayout root, @NonNull FontTextView tvDate, @NonNull FontTextView tvJme,
      @NonNull TextView tvJmeTitle, @NonNull FontTextView tvNum, @NonNull TextView tvNumTitle) {
    this.rootView = rootView;
    this.jmeTitle = tvJmeTitle;
    this.numTitle = tvNumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerDtDishFundChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerDtDishFundChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.marker_dt_dish_fund_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerDtDishFundChartBinding bind(@NonNull View rootView) {
    int id;
    // The label block leaves id at the last id tried, so a missing tv_jme, for example, is
    // reported by name after tv_date has been found.
    missingId: {
      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      // root is the same object as rootView, not a looked-up child. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the guideline has already been
      // found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      FontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_jme;
      FontTextView tvJme = ViewBindings.findChildViewById(rootView, id);
      if (tvJme == null) {
        break missingId;
      }

      id = R.id.tv_jme_title;
      TextView tvJmeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJmeTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      FontTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_title;
      TextView tvNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTitle == null) {
        break missingId;
      }

      // The constructor takes its arguments by position, so this order must follow its parameter
      // list.
      return new MarkerDtDishFundChartBinding((ConstraintLayout) rootView, gl, root, tvDate, tvJme,
          tvJmeTitle, tvNum, tvNumTitle);
    }
    // The id left set by the failed step is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
