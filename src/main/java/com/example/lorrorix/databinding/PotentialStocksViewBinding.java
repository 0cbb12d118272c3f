/*
 * Binds potential_stocks_view, a ConstraintLayout holding a RecyclerView and a text view. bind
 * requires rvList and tv_name in that order, but the binding keeps only the root and tvName. The
 * inflate overloads create the view tree and pass it to bind.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class PotentialStocksViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvName;

  public PotentialStocksViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull MediumBoldTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PotentialStocksViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PotentialStocksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.potential_stocks_view, parent, false);
    // attachToParent true needs a non-null parent; the short overload always passes null with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PotentialStocksViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // rvList must be present for bind to succeed even though no field keeps it. Its absence is
      // reported before tv_name's.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // A child with id tv_name that is not a MediumBoldTextView throws ClassCastException at this
      // assignment.
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a ConstraintLayout fails only when
      // both children exist.
      return new PotentialStocksViewBinding((ConstraintLayout) rootView, rvList, tvName);
    }
    // Only a break reaches here. A layout missing tv_name but holding rvList gives a message
    // ending in "id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
