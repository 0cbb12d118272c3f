/*
 * Binds the dragon hot-money home item layout to typed view references. inflate builds
 * R.layout.home_dragon_hot_money_item_view and hands the root to bind. bind looks up ten child ids
 * in order and throws a NullPointerException naming the first one missing. Most ids come from
 * com.nortevio.silver.R; the divider id comes from com.igexin.hwp.R. The root must be the
 * ShadowLayout imported from the base support widget package, and bind passes it both as root and
 * as the shadowLayout argument.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.belromex.view.text.MediumBoldTextView;

/** A view binding container which holds references to a set of view elements. */
public final class HomeDragonHotMoneyItemViewBinding implements ViewBinding {
  /**
   * ShadowLayout from com.belromex.view, not the base support widget one; the layout root must be that
   * class.
   */
  @NonNull public final ShadowLayout root;

  @NonNull public final View divider;

  /**
   * Holds the view found under id tvNetFlow.
   */
  @NonNull public final AppCompatTextView netFlow;

  @NonNull public final AppCompatTextView netStock;

  @NonNull public final AppCompatTextView netStockName;

  /**
   * bind calls this only after all ten lookups succeed, with the root passed for both root and
   * shadowLayout.
   */
  public HomeDragonHotMoneyItemViewBinding(
      @NonNull ShadowLayout root,
      @NonNull ConstraintLayout clStockContainer,
      @NonNull View divider,
      @NonNull ShadowLayout shadowLayout,
      @NonNull AppCompatImageView ivLabel,
      @NonNull RecyclerView labelList,
      @NonNull MediumBoldTextView tvName,
      @NonNull AppCompatTextView netFlow,
      @NonNull FontTextView tvNetFlowValue,
      @NonNull AppCompatTextView netStock,
      @NonNull AppCompatTextView netStockName,
      @NonNull FontTextView tvNetStockPercent) {
    this.root = root;
    this.divider = divider;
    this.netFlow = netFlow;
    this.netStock = netStock;
    this.netStockName = netStockName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDragonHotMoneyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDragonHotMoneyItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; parent supplies LayoutParams and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_dragon_hot_money_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDragonHotMoneyItemViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks here with id left at the failing view, so the throw below can name it.
    missingId: {
      id = R.id.clStockContainer;
      ConstraintLayout clStockContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStockContainer == null) {
        break missingId;
      }

      // The only id in this binding read from com.igexin.hwp.R instead of the imported R class.
      id = com.igexin.hwp.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs after the clStockContainer and divider lookups, so a missing one of those
      // is reported before a root of the wrong type.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = R.id.ivLabel;
      AppCompatImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.labelList;
      // The view under labelList must be a RecyclerView or the assignment throws
      // ClassCastException; bind itself sets nothing on it.
      RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.tvName;
      // MediumBoldTextView here is the com.belromex.view.text class; the view under tvName must be that
      // type.
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetFlow;
      AppCompatTextView netFlow = ViewBindings.findChildViewById(rootView, id);
      if (netFlow == null) {
        break missingId;
      }

      id = R.id.tvNetFlowValue;
      FontTextView tvNetFlowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNetFlowValue == null) {
        break missingId;
      }

      id = R.id.tvNetStock;
      AppCompatTextView netStock = ViewBindings.findChildViewById(rootView, id);
      if (netStock == null) {
        break missingId;
      }

      id = R.id.tvNetStockName;
      AppCompatTextView netStockName = ViewBindings.findChildViewById(rootView, id);
      if (netStockName == null) {
        break missingId;
      }

      id = R.id.tvNetStockPercent;
      FontTextView tvNetStockPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvNetStockPercent == null) {
        break missingId;
      }

      return new HomeDragonHotMoneyItemViewBinding(
          (ShadowLayout) rootView,
          clStockContainer,
          divider,
          shadowLayout,
          ivLabel,
          labelList,
          tvName,
          netFlow,
          tvNetFlowValue,
          netStock,
          netStockName,
          tvNetStockPercent);
    }
    // If all views but tvNetStockPercent were found, id is R.id.tvNetStockPercent and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
