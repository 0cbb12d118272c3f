/*
 * Binds the view_dt_busi_detail_history tree and exposes its LinearLayout root. The inflate
 * overloads build the tree and hand it to bind. bind requires the hsvFundHistory scroll view under
 * that root and throws a NullPointerException naming it if it is absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

public final class ViewDtBusiDetailHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewDtBusiDetailHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull NewHorizontalScrollView hsvFundHistory) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDtBusiDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDtBusiDetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the explicit addView below attaches on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dt_busi_detail_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDtBusiDetailHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null lookup result exits the block with id still set to hsvFundHistory, which the error
      // path then reports.
      id = R.id.hsvFundHistory;
      NewHorizontalScrollView hsvFundHistory = ViewBindings.findChildViewById(rootView, id);
      if (hsvFundHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewDtBusiDetailHistoryBinding((LinearLayout) rootView, hsvFundHistory);
    }
    // Turns hsvFundHistory's numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
