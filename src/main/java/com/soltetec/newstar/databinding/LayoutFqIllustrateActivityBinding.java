/*
 * Binds layout_fq_illustrate_activity: three bold MediumBoldTextView labels, each with an
 * AppCompatTextView content view, a bold title and a back image, all required. Inflation or an
 * existing root flows into bind, whose lookup order fixes both which missing child is reported and
 * the constructor's parameter order. The constructor copies each reference into a final field, and
 * getRoot returns the same root for the object's lifetime.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * Binds layout_fq_illustrate_activity. Field names differ from the layout IDs, so settingAfterText
 * comes from fq_setting_after and imgBack from img_back. An error message names the ID, not the
 * field.
 */
public final class LayoutFqIllustrateActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared first but assigned last in the constructor, from its backImage parameter.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final MediumBoldTextView settingAfterText;

  /**
   * Filled from fq_setting_after_content; the Bfq and Pre content fields follow the same pattern
   * with fq_setting_bfq_content and fq_setting_pre_content.
   */
  @NonNull
  public final AppCompatTextView settingAfterContentText;

  @NonNull
  public final MediumBoldTextView settingBfqText;

  @NonNull
  public final AppCompatTextView settingBfqContentText;

  @NonNull
  public final MediumBoldTextView settingPreText;

  @NonNull
  public final AppCompatTextView settingPreContentText;

  /**
   * Filled from fq_setting_title, the seventh lookup, just before img_back.
   */
  @NonNull
  public final MediumBoldTextView settingTitleText;

  /**
   * Parameter order differs from field order: imgBack is declared first but passed last,
   * following the lookup order in bind. Arguments must follow the parameters, not the fields.
   */
  public LayoutFqIllustrateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView settingAfterText,
      @NonNull AppCompatTextView settingAfterContentText,
      @NonNull MediumBoldTextView settingBfqText,
      @NonNull AppCompatTextView settingBfqContentText,
      @NonNull MediumBoldTextView settingPreText,
      @NonNull AppCompatTextView settingPreContentText,
      @NonNull MediumBoldTextView settingTitleText,
      @NonNull AppCompatImageView backImage) {
    this.rootView = rootView;
    this.settingAfterText = settingAfterText;
    this.settingAfterContentText = settingAfterContentText;
    this.settingBfqText = settingBfqText;
    this.settingBfqContentText = settingBfqContentText;
    this.settingPreText = settingPreText;
    this.settingPreContentText = settingPreContentText;
    this.settingTitleText = settingTitleText;
    // backImage is the last argument bind passes. Reordering the MediumBoldTextView or
    // AppCompatTextView arguments among themselves would still compile but would store views in
    // the wrong fields, so calls must keep the parameter order exactly.
    this.imgBack = backImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFqIllustrateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFqIllustrateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the activity root itself; attachToParent true
    // needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_fq_illustrate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFqIllustrateActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Eight children are looked up in this order. On the first null, id holds that child's ID; for
    // example, a missing back image reports img_back, not imgBack.
    missingId: {
      id = R.id.fq_setting_after;
      MediumBoldTextView settingAfterText = ViewBindings.findChildViewById(rootView, id);
      if (settingAfterText == null) {
        break missingId;
      }

      id = R.id.fq_setting_after_content;
      AppCompatTextView settingAfterContentText = ViewBindings.findChildViewById(rootView, id);
      if (settingAfterContentText == null) {
        break missingId;
      }

      id = R.id.fq_setting_bfq;
      MediumBoldTextView settingBfqText = ViewBindings.findChildViewById(rootView, id);
      if (settingBfqText == null) {
        break missingId;
      }

      id = R.id.fq_setting_bfq_content;
      AppCompatTextView settingBfqContentText = ViewBindings.findChildViewById(rootView, id);
      if (settingBfqContentText == null) {
        break missingId;
      }

      id = R.id.fq_setting_pre;
      MediumBoldTextView settingPreText = ViewBindings.findChildViewById(rootView, id);
      if (settingPreText == null) {
        break missingId;
      }

      id = R.id.fq_setting_pre_content;
      AppCompatTextView settingPreContentText = ViewBindings.findChildViewById(rootView, id);
      if (settingPreContentText == null) {
        break missingId;
      }

      id = R.id.fq_setting_title;
      MediumBoldTextView settingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleText == null) {
        break missingId;
      }

      // Reached only when all seven text views were found, so a layout missing both fq_setting_bfq
      // and img_back reports fq_setting_bfq.
      id = R.id.img_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only when no child is missing.
      return new LayoutFqIllustrateActivityBinding((ConstraintLayout) rootView,
          settingAfterText, settingAfterContentText, settingBfqText, settingBfqContentText,
          settingPreText, settingPreContentText, settingTitleText, backImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
