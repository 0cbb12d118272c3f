/*
 * Binds a list-row layout under a ConstraintLayout root with a name, count and change text, an add
 * icon, a count background and three dividers. bind resolves all eight child ids in a fixed order
 * and fails on the first absent one. The binding keeps the root, the name, the count background
 * and the three dividers. inflate creates the row detached, attaches it only when asked, and then
 * binds it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

public final class LayoutHotSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View itemCountBg;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final View itemDividerBottom;

  @NonNull
  public final View itemDividerTop;

  @NonNull
  public final AppCompatTextView itemName;

  /**
   * The add icon and the two DinMediumCompatTextView arguments are accepted but not stored, so
   * callers reach those views only through the root.
   */
  public LayoutHotSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAddOptional, @NonNull DinMediumCompatTextView itemChanged,
      @NonNull DinMediumCompatTextView itemCount, @NonNull View itemCountBg,
      @NonNull View itemDivider, @NonNull View itemDividerBottom, @NonNull View itemDividerTop,
      @NonNull AppCompatTextView itemName) {
    this.rootView = rootView;
    this.itemCountBg = itemCountBg;
    this.itemDivider = itemDivider;
    this.itemDividerBottom = itemDividerBottom;
    this.itemDividerTop = itemDividerTop;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row the parent's layout params and leaves
    // attachment to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hot_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the eight lookups, so after a break it names the first missing
    // view. For example, with item_divider absent, the block exits right after item_count_bg
    // succeeds and the message reports item_divider.
    missingId: {
      id = R.id.item_add_optional;
      ImageView itemAddOptional = ViewBindings.findChildViewById(rootView, id);
      if (itemAddOptional == null) {
        break missingId;
      }

      id = R.id.item_changed;
      DinMediumCompatTextView itemChanged = ViewBindings.findChildViewById(rootView, id);
      if (itemChanged == null) {
        break missingId;
      }

      id = R.id.item_count;
      DinMediumCompatTextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.item_count_bg;
      View itemCountBg = ViewBindings.findChildViewById(rootView, id);
      if (itemCountBg == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_divider_bottom;
      View itemDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerBottom == null) {
        break missingId;
      }

      id = R.id.item_divider_top;
      View itemDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerTop == null) {
        break missingId;
      }

      id = R.id.item_name;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches below it;
      // a root that is not a ConstraintLayout throws here.
      return new LayoutHotSearchItemBinding((ConstraintLayout) rootView, itemAddOptional,
          itemChanged, itemCount, itemCountBg, itemDivider, itemDividerBottom, itemDividerTop,
          itemName);
    }
    // The message carries the full resource name returned by getResourceName, including the
    // package, type and entry of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
