/*
 * Binds item_revenue_ranking, a ConstraintLayout row with an image view and four text views. bind
 * casts the root first, then requires iv_rank, tv_look, tv_name, tv_percent and tv_rank in that
 * order. The binding stores only the root, tvLook and tvName; the inflate overloads build the row
 * and defer to bind.
 */
package com.example.lorrorix.databinding;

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

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

public final class ItemAldeRelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLook;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Of the seven arguments, only rootView, tvLook and tvName are assigned to fields. The rest must
   * still be supplied, which is what makes bind require them.
   */
  public ItemAldeRelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivRank,
      @NonNull AppCompatTextView tvLook, @NonNull AppCompatTextView tvName,
      @NonNull DinMediumCompatTextView tvPercent, @NonNull DinMediumCompatTextView tvRank) {
    this.rootView = rootView;
    this.tvLook = tvLook;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAldeRelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAldeRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_revenue_ranking, parent, false);
    // A true attachToParent needs a non-null parent here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAldeRelBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root that is not a ConstraintLayout throws
    // ClassCastException before any missing-view check runs.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // iv_rank is resolved first, so a row with none of these ids reports iv_rank.
      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_look;
      AppCompatTextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      DinMediumCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      DinMediumCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The same view is passed as both rootView and rootLayout, so those two arguments always
      // refer to one object.
      return new ItemAldeRelBinding(rootLayout, rootLayout, ivRank, tvLook, tvName,
          tvPercent, tvRank);
    }
    // id is the first lookup that returned null. A missing tv_percent, for example, gives a
    // message ending in "id/tv_percent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
