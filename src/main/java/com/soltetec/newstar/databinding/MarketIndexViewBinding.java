/*
 * Binds a small market-index tile: a ConstraintLayout with a name label and a percent label. Both
 * inflate overloads build the tree from the layout resource and pass it to bind. bind requires
 * both labels, failing on the first that is missing. It then exposes them as indexName and
 * indexPercent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class MarketIndexViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final com.soltetec.newstar.base.support.widget.MediumBoldTextView indexName;

  @NonNull
  public final com.soltetec.newstar.base.support.widget.DinMediumCompatTextView indexPercent;

  public MarketIndexViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView indexName,
      @NonNull com.soltetec.newstar.base.support.widget.DinMediumCompatTextView indexPercent) {
    this.rootView = rootView;
    this.indexName = indexName;
    this.indexPercent = indexPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIndexViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIndexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching requires attachToParent true and a
    // non-null parent.
    View root = inflater.inflate(R.layout.market_index_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIndexViewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id being looked up, so if tv_index_name is absent the error names it and
    // tv_index_percent is never checked.
    missingId: {
      id = R.id.tv_index_name;
      MediumBoldTextView indexName = ViewBindings.findChildViewById(rootView, id);
      if (indexName == null) {
        break missingId;
      }

      id = R.id.tv_index_percent;
      // Because the lookup is generic, a view with this id of another type throws
      // ClassCastException instead of yielding null.
      DinMediumCompatTextView indexPercent = ViewBindings.findChildViewById(rootView, id);
      if (indexPercent == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after both labels are found.
      return new MarketIndexViewBinding((ConstraintLayout) rootView, indexName, indexPercent);
    }
    // The failed id is shown by resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
