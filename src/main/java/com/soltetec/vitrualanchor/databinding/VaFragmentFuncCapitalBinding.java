/*
 * Binds va_fragment_func_capital and exposes the ConstraintLayout root, a StockInfoView and a
 * title text view. bind also requires two FrameLayout containers, fl_container_bottom and
 * fl_container_top, to exist; it checks all four ids in order and throws for the first one absent.
 * The field title is bound to the view whose id is tv_title.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.logic.view.StockInfoView;

public final class VaFragmentFuncCapitalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StockInfoView stockInfo;

  /**
   * The field is named title but is found under R.id.tv_title, so renaming either side means
   * updating the lookup in bind to match.
   */
  @NonNull
  public final AppCompatTextView title;

  public VaFragmentFuncCapitalBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout flContainerBottom, @NonNull FrameLayout flContainerTop,
      @NonNull StockInfoView stockInfo, @NonNull AppCompatTextView title) {
    this.root = root;
    this.stockInfo = stockInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VaFragmentFuncCapitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, attaching goes through addView, so a null parent with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static VaFragmentFuncCapitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_fragment_func_capital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaFragmentFuncCapitalBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Lookup order is bottom container, top container, stock info, then title; a layout missing
    // several of them reports the earliest.
    missingId: {
      id = R.id.fl_container_bottom;
      FrameLayout flContainerBottom = (FrameLayout) rootView.findViewById(id);
      if (flContainerBottom == null) {
        break missingId;
      }

      id = R.id.fl_container_top;
      FrameLayout flContainerTop = (FrameLayout) rootView.findViewById(id);
      if (flContainerTop == null) {
        break missingId;
      }

      id = R.id.stock_info;
      StockInfoView stockInfo = (StockInfoView) rootView.findViewById(id);
      if (stockInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The view must be an AppCompatTextView or a subclass, or the cast throws.
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new VaFragmentFuncCapitalBinding((ConstraintLayout) rootView, flContainerBottom,
          flContainerTop, stockInfo, title);
    }
    // The message carries the resource name of the missing id, for example
    // <package>:id/fl_container_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
