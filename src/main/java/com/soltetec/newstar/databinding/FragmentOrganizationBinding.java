/*
 * Binds the fragment_organization tree, whose root is itself a ProgressContent, to that root and
 * to a FixedRecycleView found beneath it. rootView and progressContent refer to the same object.
 * bind performs only one lookup, for the recyclerView id from the imported com.hyphenate.im.R. If
 * that view is absent, bind throws a NullPointerException naming the id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.hyphenate.im.R;
import com.nortevio.stock.chart.widget.FixedRecycleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrganizationBinding implements ViewBinding {
  public final ProgressContent rootView;

  public final ProgressContent progressContent;

  public final FixedRecycleView recyclerView;

  public FragmentOrganizationBinding(ProgressContent rootView,
      ProgressContent progressContent, FixedRecycleView recyclerView) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
  }

  @Override
  public ProgressContent getRoot() {
    return rootView;
  }

  public static FragmentOrganizationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is attached only after
   * inflation.
   */
  public static FragmentOrganizationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.nortevio.silver.R, while the imported R is com.hyphenate.im.R.
    View root = inflater.inflate(com.nortevio.silver.R.layout.fragment_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOrganizationBinding bind(View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before the recyclerView check runs.
    ProgressContent progressContent = (ProgressContent) rootView;

    int id;
    missingId: {
      id = R.id.recyclerView;
      FixedRecycleView recyclerView = (FixedRecycleView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same ProgressContent fills both the rootView and progressContent fields.
      return new FragmentOrganizationBinding(progressContent, progressContent,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
