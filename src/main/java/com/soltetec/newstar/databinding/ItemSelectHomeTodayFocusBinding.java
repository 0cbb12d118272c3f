/*
 * Binds the views of the item_select_home_today_focus layout to typed fields. inflate builds the
 * view tree without attaching it, optionally adds it to a parent, then hands the root to bind.
 * bind looks up each required child by id in a fixed order and, at the first one it cannot find,
 * throws a NullPointerException naming that id's resource. The root RelativeLayout also serves as
 * llTodayFocus, so both fields hold the same view. Callers read the public final fields to show
 * plate and stock text, and the binding keeps no other state.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ItemSelectHomeTodayFocusBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View ivShadow;

  @NonNull
  public final LinearLayout llStockContainer1;

  @NonNull
  public final LinearLayout llStockContainer2;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout llTodayFocus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MediumBoldTextView tvPlateName;

  @NonNull
  public final DinMediumCompatTextView tvPlateProfit;

  @NonNull
  public final TextView tvStockName1;

  @NonNull
  public final TextView tvStockName2;

  @NonNull
  public final DinMediumCompatTextView tvStockProfit1;

  @NonNull
  public final DinMediumCompatTextView tvStockProfit2;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Only parameters with a matching field are stored. ivTag, ivTodayBg, llStock and rlTitle are
   * accepted but not kept, yet bind still requires each of them to exist in the layout.
   */
  public ItemSelectHomeTodayFocusBinding(@NonNull RelativeLayout rootView,
      @NonNull View ivShadow, @NonNull ImageView ivTag, @NonNull AppCompatImageView ivTodayBg,
      @NonNull RelativeLayout llStock, @NonNull LinearLayout llStockContainer1,
      @NonNull LinearLayout llStockContainer2, @NonNull RelativeLayout llTodayFocus,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvDesc, @NonNull MediumBoldTextView tvPlateName,
      @NonNull DinMediumCompatTextView tvPlateProfit, @NonNull TextView tvStockName1,
      @NonNull TextView tvStockName2, @NonNull DinMediumCompatTextView tvStockProfit1,
      @NonNull DinMediumCompatTextView tvStockProfit2, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivShadow = ivShadow;
    this.llStockContainer1 = llStockContainer1;
    this.llStockContainer2 = llStockContainer2;
    this.llTodayFocus = llTodayFocus;
    this.tvDesc = tvDesc;
    this.tvPlateName = tvPlateName;
    this.tvPlateProfit = tvPlateProfit;
    this.tvStockName1 = tvStockName1;
    this.tvStockName2 = tvStockName2;
    this.tvStockProfit1 = tvStockProfit1;
    this.tvStockProfit2 = tvStockProfit2;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectHomeTodayFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes are not resolved against any
    // container, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectHomeTodayFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the parent supplies layout params, then
    // attaches the root by hand. When attachToParent is true, parent must be non-null or addView
    // fails on a null reference.
    View root = inflater.inflate(R.layout.item_select_home_today_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout inflated from this layout. Any other root type fails with a
   * ClassCastException at the cast.
   */
  @NonNull
  public static ItemSelectHomeTodayFocusBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed. Only a
    // run in which every lookup succeeds reaches the return inside the block.
    missingId: {
      id = R.id.ivShadow;
      View ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivTodayBg;
      AppCompatImageView ivTodayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayBg == null) {
        break missingId;
      }

      id = R.id.ll_stock;
      RelativeLayout llStock = ViewBindings.findChildViewById(rootView, id);
      if (llStock == null) {
        break missingId;
      }

      id = R.id.ll_stock_container_1;
      LinearLayout llStockContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llStockContainer1 == null) {
        break missingId;
      }

      id = R.id.ll_stock_container_2;
      LinearLayout llStockContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llStockContainer2 == null) {
        break missingId;
      }

      // Takes the root itself as llTodayFocus, so there is no lookup and id is not updated. A root
      // that is not a RelativeLayout throws a ClassCastException here, before the remaining
      // lookups run.
      RelativeLayout llTodayFocus = (RelativeLayout) rootView;

      // This id and tv_desc come from another module's R class. findChildViewById matches integer
      // ids, so the layout must use that same resource.
      id = com.hyphenate.im.R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_plate_name;
      MediumBoldTextView tvPlateName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateName == null) {
        break missingId;
      }

      id = R.id.tv_plate_profit;
      DinMediumCompatTextView tvPlateProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateProfit == null) {
        break missingId;
      }

      id = R.id.tv_stock_name_1;
      TextView tvStockName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName1 == null) {
        break missingId;
      }

      id = R.id.tv_stock_name_2;
      TextView tvStockName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName2 == null) {
        break missingId;
      }

      id = R.id.tv_stock_profit_1;
      DinMediumCompatTextView tvStockProfit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStockProfit1 == null) {
        break missingId;
      }

      id = R.id.tv_stock_profit_2;
      DinMediumCompatTextView tvStockProfit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStockProfit2 == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once, through llTodayFocus, as the same
      // cast view.
      return new ItemSelectHomeTodayFocusBinding((RelativeLayout) rootView, ivShadow, ivTag,
          ivTodayBg, llStock, llStockContainer1, llStockContainer2, llTodayFocus, rlTitle, tvDesc,
          tvPlateName, tvPlateProfit, tvStockName1, tvStockName2, tvStockProfit1, tvStockProfit2,
          tvUpdateTime);
    }
    // Reached only after a break. getResourceName turns the last id tried into its full resource
    // name. For example, if tv_plate_name is absent, the message names it, because ivShadow
    // through tv_desc were all found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
