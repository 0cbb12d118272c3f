/*
 * Gives typed access to the views of the fragment_north_star_map layout: a ConstraintLayout root
 * holding four pairs of bubble widgets, two LinearLayout rows and a CommonTitleView. Each pair is
 * one NorthStarBubbleView and one larger BubbleChartCus. The inflate overloads inflate the layout
 * detached and pass the root to bind, which looks up eleven child ids in a fixed order. The first
 * absent id ends the lookups with a NullPointerException naming it, and the constructor is called
 * only when every lookup succeeds.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.BubbleChartCus;
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.NorthStarBubbleView;
import com.soltetec.newstar.support.widget.CommonTitleView;

public final class FragmentNorthStarMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NorthStarBubbleView btHotSpot;

  /**
   * Paired with btHotSpot. The other three pairs follow the same pattern of a name plus a Big
   * variant, one NorthStarBubbleView and one BubbleChartCus each.
   */
  @NonNull
  public final BubbleChartCus btHotSpotBig;

  @NonNull
  public final NorthStarBubbleView btNorthUnderweight;

  @NonNull
  public final BubbleChartCus btNorthUnderweightBig;

  @NonNull
  public final NorthStarBubbleView btTuyereLurking;

  @NonNull
  public final BubbleChartCus btTuyereLurkingBig;

  @NonNull
  public final NorthStarBubbleView btWaitAndSeeAttitude;

  @NonNull
  public final BubbleChartCus btWaitAndSeeAttitudeBig;

  @NonNull
  public final CommonTitleView tvTitle;

  /**
   * Receives the views in the order bind looks them up. bind calls it only after all eleven are
   * non-null.
   */
  public FragmentNorthStarMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull NorthStarBubbleView btHotSpot, @NonNull BubbleChartCus btHotSpotBig,
      @NonNull NorthStarBubbleView btNorthUnderweight,
      @NonNull BubbleChartCus btNorthUnderweightBig, @NonNull NorthStarBubbleView btTuyereLurking,
      @NonNull BubbleChartCus btTuyereLurkingBig,
      @NonNull NorthStarBubbleView btWaitAndSeeAttitude,
      @NonNull BubbleChartCus btWaitAndSeeAttitudeBig, @NonNull LinearLayout llNorthboundFunds,
      @NonNull LinearLayout llPrice, @NonNull CommonTitleView tvTitle) {
    this.rootView = rootView;
    this.btHotSpot = btHotSpot;
    this.btHotSpotBig = btHotSpotBig;
    this.btNorthUnderweight = btNorthUnderweight;
    this.btNorthUnderweightBig = btNorthUnderweightBig;
    this.btTuyereLurking = btTuyereLurking;
    this.btTuyereLurkingBig = btTuyereLurkingBig;
    this.btWaitAndSeeAttitude = btWaitAndSeeAttitude;
    this.btWaitAndSeeAttitudeBig = btWaitAndSeeAttitudeBig;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNorthStarMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNorthStarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_north_star_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNorthStarMapBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // The small bubble of each pair is looked up before its Big counterpart, so a layout missing
      // both reports the small one.
      id = R.id.btHotSpot;
      NorthStarBubbleView btHotSpot = ViewBindings.findChildViewById(rootView, id);
      if (btHotSpot == null) {
        break missingId;
      }

      id = R.id.btHotSpotBig;
      BubbleChartCus btHotSpotBig = ViewBindings.findChildViewById(rootView, id);
      if (btHotSpotBig == null) {
        break missingId;
      }

      id = R.id.btNorthUnderweight;
      NorthStarBubbleView btNorthUnderweight = ViewBindings.findChildViewById(rootView, id);
      if (btNorthUnderweight == null) {
        break missingId;
      }

      id = R.id.btNorthUnderweightBig;
      BubbleChartCus btNorthUnderweightBig = ViewBindings.findChildViewById(rootView, id);
      if (btNorthUnderweightBig == null) {
        break missingId;
      }

      id = R.id.btTuyereLurking;
      NorthStarBubbleView btTuyereLurking = ViewBindings.findChildViewById(rootView, id);
      if (btTuyereLurking == null) {
        break missingId;
      }

      id = R.id.btTuyereLurkingBig;
      BubbleChartCus btTuyereLurkingBig = ViewBindings.findChildViewById(rootView, id);
      if (btTuyereLurkingBig == null) {
        break missingId;
      }

      id = R.id.btWaitAndSeeAttitude;
      NorthStarBubbleView btWaitAndSeeAttitude = ViewBindings.findChildViewById(rootView, id);
      if (btWaitAndSeeAttitude == null) {
        break missingId;
      }

      id = R.id.btWaitAndSeeAttitudeBig;
      BubbleChartCus btWaitAndSeeAttitudeBig = ViewBindings.findChildViewById(rootView, id);
      if (btWaitAndSeeAttitudeBig == null) {
        break missingId;
      }

      // llNorthboundFunds and llPrice must also exist for bind to succeed; removing either from
      // the layout makes bind throw.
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

      // This is the only id taken from com.hyphenate.im.R rather than com.nortevio.silver.R. The
      // view found under it must still be a CommonTitleView.
      id = com.hyphenate.im.R.id.tvTitle;
      CommonTitleView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root other than ConstraintLayout throws
      // ClassCastException, and only after all eleven children have been found.
      return new FragmentNorthStarMapBinding((ConstraintLayout) rootView, btHotSpot, btHotSpotBig,
          btNorthUnderweight, btNorthUnderweightBig, btTuyereLurking, btTuyereLurkingBig,
          btWaitAndSeeAttitude, btWaitAndSeeAttitudeBig, llNorthboundFunds, llPrice, tvTitle);
    }
    // id holds the failed lookup. For example, a missing btTuyereLurkingBig leaves id at
    // R.id.btTuyereLurkingBig, and the five lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
