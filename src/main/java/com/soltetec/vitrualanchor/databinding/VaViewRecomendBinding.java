/*
 * Binds va_view_recomend, a ConstraintLayout whose children include a Group, a close image, a
 * Lottie animation, two RecyclerViews and three text views. Callers get the root, plus the text
 * views tv, tv2 and tvTitle as textView, secondaryText and titleText. bind requires every listed
 * child and checks them one after another, stopping at and reporting the first absent ID.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.soltetec.vitrualanchor.R;

public final class VaViewRecomendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * Parameter order mirrors bind: the root, the root again as clRoot, then the eight children in
   * lookup order. secondaryText comes before titleText, unlike the field order.
   */
  public VaViewRecomendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Group iconGroup,
      @NonNull AppCompatImageView ivClose, @NonNull LottieAnimationView lottieSwipe,
      @NonNull RecyclerView rcvIcon, @NonNull RecyclerView rcvRmdStock,
      @NonNull TextView textView, @NonNull AppCompatTextView secondaryText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.textView = textView;
    this.titleText = titleText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaViewRecomendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaViewRecomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_view_recomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaViewRecomendBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong type throws a ClassCastException
    // at once. The same object later fills both rootView and clRoot.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // Each assignment to id precedes its lookup, so a break leaves id on the missing view.
      id = R.id.iconGroup;
      Group iconGroup = rootView.findViewById(id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottieSwipe;
      LottieAnimationView lottieSwipe = rootView.findViewById(id);
      if (lottieSwipe == null) {
        break missingId;
      }

      // rcvIcon and rcvRmdStock share a type, and only presence and type are checked, so either ID
      // satisfies its own lookup regardless of which list the layout puts there.
      id = R.id.rcvIcon;
      RecyclerView rcvIcon = rootView.findViewById(id);
      if (rcvIcon == null) {
        break missingId;
      }

      id = R.id.rcvRmdStock;
      RecyclerView rcvRmdStock = rootView.findViewById(id);
      if (rcvRmdStock == null) {
        break missingId;
      }

      // The IDs tv, tv2 and tvTitle become the fields textView, secondaryText and titleText, so
      // field names do not follow the IDs.
      id = R.id.tv;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView secondaryText = rootView.findViewById(id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Passes the already-cast root a second time as clRoot.
      return new VaViewRecomendBinding((ConstraintLayout) rootView, clRoot, iconGroup, ivClose,
          lottieSwipe, rcvIcon, rcvRmdStock, textView, secondaryText, titleText);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
