/*
 * Wraps the inflated strategy_detail_action_bar_layout view tree so callers reach its
 * RelativeLayout root and the tv_name_top text view through typed fields instead of repeated
 * lookups. Callers get an instance in one of two ways: through the inflate overloads, which build
 * the view tree and end in bind, or by passing an already inflated root straight to bind. bind
 * checks that the iv_back, tv_name_top and tv_subscribe_top children all exist before it builds
 * the object, so a layout lacking any of them fails when it is bound.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class StrategyDetailActionBarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MediumBoldTextView tvNameTop;

  public StrategyDetailActionBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rootLayout,
      @NonNull MediumBoldTextView tvNameTop, @NonNull ConcernView tvSubscribeTop) {
    this.rootView = rootView;
    this.tvNameTop = tvNameTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyDetailActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and gets no layout params from
    // a container; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyDetailActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only shapes the root's layout params, and the
    // addView below attaches when asked, which needs a non-null parent or throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.strategy_detail_action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyDetailActionBarLayoutBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the lookup in progress, so after any break it names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, which skips the
    // constructor and lands on the shared error path below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root itself serves as rootLayout; this cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_name_top;
      MediumBoldTextView tvNameTop = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTop == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_top;
      ConcernView tvSubscribeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTop == null) {
        break missingId;
      }

      return new StrategyDetailActionBarLayoutBinding((RelativeLayout) rootView, ivBack,
          rootLayout, tvNameTop, tvSubscribeTop);
    }
    // getResourceName turns the numeric ID into its full package-qualified name for the message,
    // such as a name ending in id/tv_name_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
