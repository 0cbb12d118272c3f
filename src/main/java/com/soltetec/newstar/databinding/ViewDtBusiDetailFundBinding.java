/*
 * Binds the view_dt_busi_detail_fund tree and exposes its LinearLayout root. The inflate overloads
 * build the tree and call bind. bind requires the hsvFundTitle scroll view to exist under the
 * root, then reuses the root as rootLayout when it builds the object.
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

public final class ViewDtBusiDetailFundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewDtBusiDetailFundBinding(@NonNull LinearLayout rootView,
      @NonNull NewHorizontalScrollView hsvFundTitle, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDtBusiDetailFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDtBusiDetailFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attachment happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dt_busi_detail_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDtBusiDetailFundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup runs before the root is cast, so a missing hsvFundTitle is reported even when
      // the root is not a LinearLayout.
      id = R.id.hsvFundTitle;
      NewHorizontalScrollView hsvFundTitle = ViewBindings.findChildViewById(rootView, id);
      if (hsvFundTitle == null) {
        break missingId;
      }

      // The cast comes after the lookup and throws ClassCastException if the root is another
      // ViewGroup type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The same root object is passed both as rootView and as rootLayout.
      return new ViewDtBusiDetailFundBinding((LinearLayout) rootView, hsvFundTitle, rootLayout);
    }
    // Only hsvFundTitle can reach this point, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
