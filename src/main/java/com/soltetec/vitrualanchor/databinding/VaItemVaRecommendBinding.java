/*
 * Binds va_item_va_recommend, a ConstraintLayout root with a single text view, tv_name, exposed as
 * tvName. The inflate overloads produce the view tree and hand it to bind, which makes the only
 * lookup and throws if tv_name is absent.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaItemVaRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  public VaItemVaRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaItemVaRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaItemVaRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching is done separately below, and
    // that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.va_item_va_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaItemVaRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML ID tv_name maps to the field tvName. On a miss, the break skips the constructor
      // and lands on the throw.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the lookup, so a wrong root type gives a
      // ClassCastException.
      return new VaItemVaRecommendBinding((ConstraintLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
