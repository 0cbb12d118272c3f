package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.igexin.hwp.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;
import com.belromex.view.text.MediumBoldTextView;

/** A view binding container which holds references to a set of view elements. */
public final class HomeDragonOnListItemViewBinding implements ViewBinding {
  /**
   * Layout root, the com.belromex.view ShadowLayout; bind casts to it only after all seven lookups
   * succeed.
   */
  @NonNull public final ShadowLayout root;

  @NonNull public final View divider;

  @NonNull public final AppCompatTextView listName;

  @NonNull public final AppCompatTextView netFlow;

  public HomeDragonOnListItemViewBinding(
      @NonNull ShadowLayout root,
      @NonNull View divider,
      @NonNull AppCompatTextView listName,
      @NonNull FontTextView listValue,
      @NonNull AppCompatTextView netFlow,
      @NonNull FontTextView netFlowValue,
      @NonNull MediumBoldTextView stockName,
      @NonNull FontTextView stockPercent) {
    this.root = root;
    this.divider = divider;
    this.listName = listName;
    this.netFlow = netFlow;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDragonOnListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDragonOnListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The file imports com.igexin.hwp.R, so this layout and most ids are named through the fully
    // qualified com.nortevio.silver.R. Attach stays false so inflate returns the layout root; parent
    // must not be null when attachToParent is true.
    View root =
        inflater.inflate(
            com.nortevio.silver.R.layout.home_dragon_on_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDragonOnListItemViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Unqualified R here is com.igexin.hwp.R; this lookup works only if the layout's divider
      // shares that id value.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Fields drop the tv prefix of their ids: listName is tvListName, netFlow is tvNetFlow.
      id = com.nortevio.silver.R.id.tvListName;
      AppCompatTextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tvListValue;
      FontTextView listValue = ViewBindings.findChildViewById(rootView, id);
      if (listValue == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tvNetFlow;
      AppCompatTextView netFlow = ViewBindings.findChildViewById(rootView, id);
      if (netFlow == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tvNetFlowValue;
      FontTextView netFlowValue = ViewBindings.findChildViewById(rootView, id);
      if (netFlowValue == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tvStockName;
      MediumBoldTextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tvStockPercent;
      FontTextView stockPercent = ViewBindings.findChildViewById(rootView, id);
      if (stockPercent == null) {
        break missingId;
      }

      // A root of another class passes every lookup and then throws ClassCastException here.
      return new HomeDragonOnListItemViewBinding(
          (ShadowLayout) rootView,
          divider,
          listName,
          listValue,
          netFlow,
          netFlowValue,
          stockName,
          stockPercent);
    }
    // id holds the first lookup that returned null, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
