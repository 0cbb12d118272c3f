/*
 * Binds the view_dt_busi_detail_detail tree, exposing its LinearLayout root and the hsvDetail
 * scroll view. The inflate overloads build the tree and pass it to bind. bind requires hsvDetail
 * under the root and throws a NullPointerException naming it if it is absent.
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

public final class ViewDtBusiDetailDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NewHorizontalScrollView hsvDetail;

  public ViewDtBusiDetailDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NewHorizontalScrollView hsvDetail) {
    this.rootView = rootView;
    this.hsvDetail = hsvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDtBusiDetailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDtBusiDetailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the addView below attaches on request, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dt_busi_detail_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDtBusiDetailDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants; a null result leaves the block with id
      // still equal to hsvDetail.
      id = R.id.hsvDetail;
      NewHorizontalScrollView hsvDetail = ViewBindings.findChildViewById(rootView, id);
      if (hsvDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewDtBusiDetailDetailBinding((LinearLayout) rootView, hsvDetail);
    }
    // Builds the message from the resource name of hsvDetail, the only ID this bind can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
