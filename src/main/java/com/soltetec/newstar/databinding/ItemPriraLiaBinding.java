/*
 * Wraps the views of the item_case_desk layout in a holder with descriptive public fields. inflate
 * builds the tree, attaches it only when asked, and passes it to bind. bind looks up five required
 * children in order, all with ids from com.nortevio.silver.R, and throws on the first one missing.
 * On success it builds the holder from the root and those five views.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * Binding for item_case_desk: the root, then tvAmplitude, tvAmplitudeText, tvName, tvQuoteCode
 * and tvQuoteFormState, in constructor order.
 */
public final class ItemPriraLiaBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MediumBoldTextView tvAmplitude;

  public final AppCompatTextView tvAmplitudeText;

  public final MediumBoldTextView tvName;

  public final DinMediumCompatTextView tvQuoteCode;

  public final AppCompatTextView tvQuoteFormState;

  public ItemPriraLiaBinding(ConstraintLayout rootView,
      MediumBoldTextView tvAmplitude, AppCompatTextView tvAmplitudeText,
      MediumBoldTextView tvName, DinMediumCompatTextView tvQuoteCode,
      AppCompatTextView tvQuoteFormState) {
    // Every field is final and set only here, so a holder's view references never change after
    // bind returns.
    this.rootView = rootView;
    this.tvAmplitude = tvAmplitude;
    this.tvAmplitudeText = tvAmplitudeText;
    this.tvName = tvName;
    this.tvQuoteCode = tvQuoteCode;
    this.tvQuoteFormState = tvQuoteFormState;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPriraLiaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPriraLiaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The class name differs from the layout name; the layout loaded is item_case_desk.
    // attachToRoot is false so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_case_desk, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPriraLiaBinding bind(View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id is set before each lookup; for example, if tvName is absent, the break leaves id at
    // R.id.tvName, and tvQuoteCode and tvQuoteFormState are never checked.
    missingId: {
      id = R.id.tvAmplitude;
      // findChildViewById is generic, so a view with this id that is not a MediumBoldTextView
      // throws ClassCastException at this assignment instead of taking the missing-id path.
      MediumBoldTextView tvAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAmplitude == null) {
        break missingId;
      }

      id = R.id.tvAmplitudeText;
      AppCompatTextView tvAmplitudeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmplitudeText == null) {
        break missingId;
      }

      id = R.id.tvName;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuoteCode;
      DinMediumCompatTextView tvQuoteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteCode == null) {
        break missingId;
      }

      id = R.id.tvQuoteFormState;
      AppCompatTextView tvQuoteFormState = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteFormState == null) {
        break missingId;
      }

      // The root is cast only here, after all five children are found, so a root of another type
      // throws ClassCastException, not the missing-id exception.
      return new ItemPriraLiaBinding((ConstraintLayout) rootView, tvAmplitude, tvAmplitudeText,
          tvName, tvQuoteCode, tvQuoteFormState);
    }
    // id still holds the failing lookup's value, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
