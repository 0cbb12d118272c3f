/*
 * Wraps a layout whose root is an InstitutionalTrendsView and exposes only that root. inflate
 * creates it unattached, adds it to the parent only on request, and passes it to bind, which does
 * no child lookup.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.InstitutionalTrendsView;

import androidx.viewbinding.ViewBinding;

public final class LayoutInstitutionalBinding implements ViewBinding {
  @NonNull
  public final InstitutionalTrendsView rootView;

  public LayoutInstitutionalBinding(@NonNull InstitutionalTrendsView rootView,
      @NonNull InstitutionalTrendsView institutionalTrendsView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InstitutionalTrendsView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInstitutionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInstitutionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.layout_institutional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInstitutionalBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before any
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type makes this cast throw ClassCastException; the same view then goes to
    // both constructor arguments.
    InstitutionalTrendsView institutionalTrendsView = (InstitutionalTrendsView) rootView;

    return new LayoutInstitutionalBinding((InstitutionalTrendsView) rootView,
        institutionalTrendsView);
  }
}
