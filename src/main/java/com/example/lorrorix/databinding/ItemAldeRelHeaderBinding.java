/*
 * Binds item_revenue_ranking_header, a ConstraintLayout with five text views. tv_look, tv_name,
 * tv_percent and tv_rank use the same R ids as the ranking row binding, plus tv_select_type.
 * inflate builds the tree and passes it to bind. bind returns a binding holding all five views, or
 * throws naming the first id not found.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;

public final class ItemAldeRelHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLook;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvRank;

  /** Names the ranking type the list shows (AldeRelItemFragment sets it). */
  @NonNull
  public final AppCompatTextView tvSelectType;

  /**
   * All the text views share one type, so the argument order must follow the call in bind; a swap
   * still compiles.
   */
  public ItemAldeRelHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLook, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvRank,
      @NonNull AppCompatTextView tvSelectType) {
    this.rootView = rootView;
    this.tvLook = tvLook;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvRank = tvRank;
    this.tvSelectType = tvSelectType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAldeRelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAldeRelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // with attachToRoot false is left to the next step.
    View root = inflater.inflate(R.layout.item_revenue_ranking_header, parent, false);
    // attachToParent true needs a non-null parent; the single-argument inflate passes null with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAldeRelHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_look;
      // Each lookup is cast to AppCompatTextView at its assignment. A child with one of these ids
      // that is not an AppCompatTextView throws ClassCastException here.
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
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // tv_select_type is checked last, so its absence is reported only when the four other ids
      // resolve.
      id = R.id.tv_select_type;
      AppCompatTextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      // The cast follows all the lookups; a root of another type throws ClassCastException.
      return new ItemAldeRelHeaderBinding((ConstraintLayout) rootView, tvLook, tvName,
          tvPercent, tvRank, tvSelectType);
    }
    // getResourceName yields "package:id/name". A header without tv_select_type, for example,
    // throws "Missing required view with ID: …:id/tv_select_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
