/*
 * Binds va_view_main_loading, a ConstraintLayout whose required children are clAn, ft, ivLogo,
 * lottieSwipe and tvLoadingProgress, two of them custom view classes from other packages. ivLogo
 * and tvLoadingProgress are exposed as logo and loadingProgress. Inflation always ends in bind,
 * which validates all five children before building the binding and throws on the first absent
 * one.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.stock.vachart.util.MediumBoldTextView;
import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.view.FontTextView;

public final class VaViewMainLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final FontTextView loadingProgress;

  /**
   * Parameters follow the lookup order in bind, from clAn through loadingProgress, which differs
   * from the field order.
   */
  public VaViewMainLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAn, @NonNull MediumBoldTextView ft,
      @NonNull AppCompatImageView logo, @NonNull LottieAnimationView lottieSwipe,
      @NonNull FontTextView loadingProgress) {
    this.rootView = rootView;
    this.logo = logo;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaViewMainLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaViewMainLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_view_main_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaViewMainLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clAn;
      ConstraintLayout clAn = rootView.findViewById(id);
      if (clAn == null) {
        break missingId;
      }

      // findViewById is generic, so each lookup's declared type decides the cast. An ft view of
      // another class throws a ClassCastException here rather than the missing-ID
      // NullPointerException.
      id = R.id.ft;
      MediumBoldTextView ft = rootView.findViewById(id);
      if (ft == null) {
        break missingId;
      }

      // The layout IDs ivLogo and tvLoadingProgress map to the fields logo and loadingProgress.
      id = R.id.ivLogo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lottieSwipe;
      LottieAnimationView lottieSwipe = rootView.findViewById(id);
      if (lottieSwipe == null) {
        break missingId;
      }

      id = R.id.tvLoadingProgress;
      FontTextView loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed.
      return new VaViewMainLoadingBinding((ConstraintLayout) rootView, clAn, ft, logo,
          lottieSwipe, loadingProgress);
    }
    // Turns the int ID left in id by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
