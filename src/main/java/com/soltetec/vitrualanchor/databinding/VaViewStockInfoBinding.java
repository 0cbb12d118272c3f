/*
 * Inflates or wraps the stock info layout and checks that its three text views exist before
 * returning a binding that exposes only the root. inflate builds the view tree and passes it to
 * bind, which looks up each required child and throws if any is absent.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.stock.vachart.util.MediumBoldTextView;
import com.soltetec.vitrualanchor.R;
import com.soltetec.vitrualanchor.view.FontTextView;

import androidx.viewbinding.ViewBinding;

public final class VaViewStockInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Receives the three text views but stores only the root, so callers reach them through getRoot.
   */
  public VaViewStockInfoBinding(ConstraintLayout rootView,
      FontTextView tvCode, FontTextView tvDate,
      MediumBoldTextView tvName) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VaViewStockInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VaViewStockInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself, so bind gets the new layout root rather
    // than the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.va_view_stock_info, parent, false);
    // Passing true with a null parent throws a NullPointerException here; the one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VaViewStockInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_code;
      // Lookups run in the order code, date, name; if tv_date and tv_name are both missing, the
      // message names tv_date.
      FontTextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VaViewStockInfoBinding((ConstraintLayout) rootView, tvCode, tvDate, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
