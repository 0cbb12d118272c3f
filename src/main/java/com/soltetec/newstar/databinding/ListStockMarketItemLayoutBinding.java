/*
 * Binds a stock market list item with a group name, a switch image and the layout that wraps the
 * switch. Both inflate methods load list_stock_market_item_layout and hand it to bind. bind looks
 * up three child ids in order and either returns the filled binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class ListStockMarketItemLayoutBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Filled from the child with id groupName; only the field name differs from the id.
   */
  public final MediumBoldTextView groupNameText;

  public final AppCompatImageView switchButton;

  /**
   * Bound from switchButtonLayout, the third and last lookup.
   */
  public final LinearLayoutCompat switchButtonLayout;

  public ListStockMarketItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView groupNameText, @NonNull AppCompatImageView switchButton,
      @NonNull LinearLayoutCompat switchButtonLayout) {
    this.rootView = rootView;
    this.groupNameText = groupNameText;
    this.switchButton = switchButton;
    this.switchButtonLayout = switchButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockMarketItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockMarketItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so that the inflater returns the item root; the parent, if given, is used
    // only for the root's LayoutParams.
    View root = inflater.inflate(R.layout.list_stock_market_item_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockMarketItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress; breaking out with it set lets the throw below report
    // exactly which of the three ids was missing.
    missingId: {
      id = R.id.groupName;
      MediumBoldTextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.switchButton;
      AppCompatImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switchButtonLayout;
      LinearLayoutCompat switchButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of list_stock_market_item_layout is not a
      // ConstraintLayout.
      return new ListStockMarketItemLayoutBinding((ConstraintLayout) rootView, groupNameText,
          switchButton, switchButtonLayout);
    }
    // For example, a missing switchButton produces a message ending with pkg:id/switchButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
