/*
 * Binds a row layout under a ConstraintLayout root with a count, its background, an expandable
 * news text view and a LinearLayoutCompat. bind requires all four ids in order and throws naming
 * the first absent one. Only the root and the count background are kept as fields. inflate builds
 * the row detached and attaches it to the parent only when asked.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.view.ExpandableTextViewWithImageSearch;

public final class LayoutHotSpotItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View itemCountBg;

  /**
   * itemCount, itemNews and ll are checked by bind but not kept; only itemCountBg is exposed
   * besides the root.
   */
  public LayoutHotSpotItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DinMediumCompatTextView itemCount, @NonNull View itemCountBg,
      @NonNull ExpandableTextViewWithImageSearch itemNews, @NonNull LinearLayoutCompat ll) {
    this.rootView = rootView;
    this.itemCountBg = itemCountBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotSpotItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotSpotItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here and addView does the attaching, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_hot_spot_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotSpotItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is item_count, item_count_bg, item_news, ll. For example, a layout lacking
    // item_news exits after two successful lookups and reports item_news.
    missingId: {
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

      id = R.id.item_news;
      ExpandableTextViewWithImageSearch itemNews = ViewBindings.findChildViewById(rootView, id);
      if (itemNews == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The root itself is cast because findChildViewById never tests the root, only its
      // descendants.
      return new LayoutHotSpotItemViewBinding((ConstraintLayout) rootView, itemCount, itemCountBg,
          itemNews, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
