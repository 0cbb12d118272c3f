/*
 * Holds the inflated strategy_detail_bottom_mroe layout and exposes its ConstraintLayout root and
 * the tv_load_more text view. The inflate overloads create the view tree and hand it to bind. bind
 * looks up tv_load_more under the given root and throws if it is absent. bind can also be called
 * directly on a view tree inflated elsewhere.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class StrategyDetailBottomMroeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLoadMore;

  public StrategyDetailBottomMroeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLoadMore) {
    this.rootView = rootView;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyDetailBottomMroeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyDetailBottomMroeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only shapes layout params, and the addView
    // below attaches when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.strategy_detail_bottom_mroe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyDetailBottomMroeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants for this ID; a null result sends control
      // to the error path with id still set to tv_load_more.
      id = R.id.tv_load_more;
      AppCompatTextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new StrategyDetailBottomMroeBinding((ConstraintLayout) rootView, tvLoadMore);
    }
    // Builds the error message from the resource name of the ID that failed, so the exception
    // points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
