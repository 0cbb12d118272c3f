/*
 * Wraps the inflated north star map overview layout and gives typed access to four
 * NorthStarMapOverviewCheckButton views, a text view and a CommonTitleView through final fields.
 * Callers can inflate the layout with either inflate method, and both end in bind. Callers can
 * also pass an already inflated view straight to bind. bind looks up every required child in a
 * fixed order and builds the binding only when all of them are found. The first absent view stops
 * the search and raises a NullPointerException that names its resource.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.NorthStarMapOverviewCheckButton;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class LayoutNorthStarMapOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NorthStarMapOverviewCheckButton btHotSpot;

  @NonNull
  public final NorthStarMapOverviewCheckButton btNorthUnderweight;

  @NonNull
  public final NorthStarMapOverviewCheckButton btTuyereLurking;

  @NonNull
  public final NorthStarMapOverviewCheckButton btWaitAndSeeAttitude;

  @NonNull
  public final AppCompatTextView tvNorthStarMap;

  @NonNull
  public final CommonTitleView titleView;

  public LayoutNorthStarMapOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NorthStarMapOverviewCheckButton btHotSpot,
      @NonNull NorthStarMapOverviewCheckButton btNorthUnderweight,
      @NonNull NorthStarMapOverviewCheckButton btTuyereLurking,
      @NonNull NorthStarMapOverviewCheckButton btWaitAndSeeAttitude,
      @NonNull LinearLayout llNorthboundFunds, @NonNull LinearLayout llPrice,
      @NonNull AppCompatTextView tvNorthStarMap, @NonNull CommonTitleView tvTitle) {
    this.rootView = rootView;
    this.btHotSpot = btHotSpot;
    this.btNorthUnderweight = btNorthUnderweight;
    this.btTuyereLurking = btTuyereLurking;
    this.btWaitAndSeeAttitude = btWaitAndSeeAttitude;
    this.tvNorthStarMap = tvNorthStarMap;
    // The title view arrives as the tvTitle argument but is stored under the field name titleView.
    this.titleView = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNorthStarMapOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNorthStarMapOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can create matching layout params. Attaching
    // happens separately below, so passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_north_star_map_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNorthStarMapOverviewBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so after any break id holds the id of the first view that was
    // not found.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error at
    // the end.
    missingId: {
      id = R.id.btHotSpot;
      NorthStarMapOverviewCheckButton btHotSpot = ViewBindings.findChildViewById(rootView, id);
      if (btHotSpot == null) {
        break missingId;
      }

      id = R.id.btNorthUnderweight;
      NorthStarMapOverviewCheckButton btNorthUnderweight = ViewBindings.findChildViewById(rootView, id);
      if (btNorthUnderweight == null) {
        break missingId;
      }

      id = R.id.btTuyereLurking;
      NorthStarMapOverviewCheckButton btTuyereLurking = ViewBindings.findChildViewById(rootView, id);
      if (btTuyereLurking == null) {
        break missingId;
      }

      id = R.id.btWaitAndSeeAttitude;
      NorthStarMapOverviewCheckButton btWaitAndSeeAttitude = ViewBindings.findChildViewById(rootView, id);
      if (btWaitAndSeeAttitude == null) {
        break missingId;
      }

      // Both LinearLayout views must be present for bind to succeed, just like the buttons before
      // them.
      id = R.id.llNorthboundFunds;
      LinearLayout llNorthboundFunds = ViewBindings.findChildViewById(rootView, id);
      if (llNorthboundFunds == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tvNorthStarMap;
      AppCompatTextView tvNorthStarMap = ViewBindings.findChildViewById(rootView, id);
      if (tvNorthStarMap == null) {
        break missingId;
      }

      // This id comes from a different generated R class than the other ids looked up in this
      // method.
      id = com.hyphenate.im.R.id.tvTitle;
      CommonTitleView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LayoutNorthStarMapOverviewBinding((ConstraintLayout) rootView, btHotSpot,
          btNorthUnderweight, btTuyereLurking, btWaitAndSeeAttitude, llNorthboundFunds, llPrice,
          tvNorthStarMap, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing tvNorthStarMap is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
