/*
 * Binds item_competition_stock, a FrameLayout root wrapping a ConstraintLayout and four text
 * views. bind requires clWrapper, tvLabel, tvPercent, tvPrice and tvTitle in that order. The
 * binding keeps only the root, tvLabel and tvTitle; the inflate overloads create the tree and
 * defer to bind.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ItemCompetitionStockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * tvPercent and tvPrice are both FontTextView, so swapping them in the call in bind still
   * compiles. Only tvLabel and tvTitle reach fields.
   */
  public ItemCompetitionStockBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clWrapper, @NonNull TextView tvLabel,
      @NonNull FontTextView tvPercent, @NonNull FontTextView tvPrice,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompetitionStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompetitionStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_competition_stock, parent, false);
    // Attaching requires a non-null parent; passing true with null throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompetitionStockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches each child's whole subtree, so these views need not be direct
      // children of the FrameLayout.
      id = R.id.clWrapper;
      ConstraintLayout clWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clWrapper == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      // A child with this id that is not a FontTextView throws ClassCastException at this
      // assignment, not the missing-view exception.
      FontTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      FontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all five lookups, so a root of another type is caught only
      // when every child exists.
      return new ItemCompetitionStockBinding((FrameLayout) rootView, clWrapper, tvLabel,
          tvPercent, tvPrice, tvTitle);
    }
    // Only a break reaches this line. A layout lacking tvPrice, for example, throws with a message
    // ending in "id/tvPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
