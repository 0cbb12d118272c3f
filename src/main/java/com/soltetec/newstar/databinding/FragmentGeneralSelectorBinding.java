/*
 * Binds the general selector layout, a ConstraintLayout, by looking up 24 child views by id in one
 * fixed sequence, then building the binding from all of them plus the root. Only part of what bind
 * finds is stored as public fields, yet bind demands every view, so each of those ids must stay in
 * the layout. The first id missing in lookup order is the one named in the thrown exception, and
 * inflate always routes through bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class FragmentGeneralSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnLayout;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ConstraintLayout firstContentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final MediumBoldTextView label1;

  @NonNull
  public final MediumBoldTextView label2;

  @NonNull
  public final MediumBoldTextView label3;

  @NonNull
  public final MediumBoldTextView label4;

  @NonNull
  public final MediumBoldTextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final MediumBoldTextView label9;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final MediumBoldTextView selectorBtn;

  /**
   * Every view passed here must have been found by bind. Only the views assigned below can be
   * reached from the binding later; the image, font text, second layout and select views stop at
   * this constructor.
   */
  public FragmentGeneralSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnLayout, @NonNull AppCompatImageView descImage,
      @NonNull TextView descView, @NonNull TextView detailText,
      @NonNull ConstraintLayout firstContentLayout,
      @NonNull com.belromex.view.text.MediumBoldTextView firstSelectView,
      @NonNull TextView firstText, @NonNull MediumBoldTextView label1,
      @NonNull AppCompatImageView label10, @NonNull FontTextView label11,
      @NonNull FontTextView label12, @NonNull FontTextView label13,
      @NonNull MediumBoldTextView label2, @NonNull MediumBoldTextView label3,
      @NonNull MediumBoldTextView label4, @NonNull MediumBoldTextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull MediumBoldTextView label9, @NonNull ConstraintLayout secondContentLayout,
      @NonNull com.belromex.view.text.MediumBoldTextView secondSelectView, @NonNull TextView secondText,
      @NonNull MediumBoldTextView selectorBtn) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.descView = descView;
    this.detailText = detailText;
    this.firstContentLayout = firstContentLayout;
    this.firstText = firstText;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.secondText = secondText;
    this.selectorBtn = selectorBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout parameters; attaching is left to
    // the flag below.
    View root = inflater.inflate(R.layout.fragment_general_selector, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralSelectorBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one is named in the exception.
    int id;
    // Lookups run in this order and the first miss wins: if label2 and label10 are both missing,
    // the exception names label10, because label10 is checked earlier.
    missingId: {
      id = R.id.btnLayout;
      ConstraintLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      // descImage must be found for bind to succeed, although no field of the binding exposes it.
      id = R.id.descImage;
      AppCompatImageView descImage = ViewBindings.findChildViewById(rootView, id);
      if (descImage == null) {
        break missingId;
      }

      id = R.id.descView;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.firstContentLayout;
      ConstraintLayout firstContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstContentLayout == null) {
        break missingId;
      }

      // This MediumBoldTextView is com.belromex.view.text's, not the imported one used by label1 to
      // label5. The layout must declare this exact class, or the assignment fails with
      // ClassCastException.
      id = R.id.firstSelectView;
      com.belromex.view.text.MediumBoldTextView firstSelectView =
          ViewBindings.findChildViewById(rootView, id);
      if (firstSelectView == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.label1;
      MediumBoldTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // label10 is an AppCompatImageView, unlike the text-based labels, so the layout must declare
      // an image view under that id.
      id = R.id.label10;
      AppCompatImageView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      // label11 to label13 must be FontTextView instances, or the typed assignment fails with
      // ClassCastException.
      id = R.id.label11;
      FontTextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.label12;
      FontTextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = R.id.label13;
      FontTextView label13 = ViewBindings.findChildViewById(rootView, id);
      if (label13 == null) {
        break missingId;
      }

      id = R.id.label2;
      MediumBoldTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      MediumBoldTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      MediumBoldTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      MediumBoldTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // label6 to label8 are declared as plain TextView, so any TextView subclass in the layout
      // satisfies them.
      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label9;
      MediumBoldTextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      // secondContentLayout and secondSelectView are required in the same way as their first
      // counterparts, but neither is kept as a field.
      id = R.id.secondContentLayout;
      ConstraintLayout secondContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondContentLayout == null) {
        break missingId;
      }

      // This is the same com.belromex.view.text class as firstSelectView, and the layout must
      // declare it exactly.
      id = R.id.secondSelectView;
      com.belromex.view.text.MediumBoldTextView secondSelectView =
          ViewBindings.findChildViewById(rootView, id);
      if (secondSelectView == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.selectorBtn;
      MediumBoldTextView selectorBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectorBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after every child lookup has succeeded, so a
      // wrong root type surfaces only once all ids were found.
      return new FragmentGeneralSelectorBinding((ConstraintLayout) rootView, btnLayout, descImage,
          descView, detailText, firstContentLayout, firstSelectView, firstText, label1, label10,
          label11, label12, label13, label2, label3, label4, label5, label6, label7, label8, label9,
          secondContentLayout, secondSelectView, secondText, selectorBtn);
    }
    // getResourceName turns the numeric id left by the failing step back into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
