/*
 * Gives typed access to the fragment_dt_busi_detail6_detail layout. inflate builds the view tree,
 * and bind checks for a fragment container, a detail row, an empty-state view and a title
 * container, in that order. It throws naming the first one that is missing. The instance keeps the
 * LinearLayout root and the empty-state view.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDtBusiDetail6DetailBinding implements ViewBinding {
  public final android.widget.LinearLayout rootView;

  /**
   * Held as a plain View, so the widget type behind this id is not checked.
   */
  public final View vDetailEmpty;

  public FragmentDtBusiDetail6DetailBinding(android.widget.LinearLayout rootView,
      android.widget.FrameLayout fragmentContainer, android.widget.LinearLayout llDetail,
      View vDetailEmpty, android.widget.FrameLayout vDetailTitle) {
    this.rootView = rootView;
    this.vDetailEmpty = vDetailEmpty;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDtBusiDetail6DetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root itself. It is added to parent only when attachToParent is
   * true, which then needs a non-null parent.
   */
  public static FragmentDtBusiDetail6DetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dt_busi_detail6_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDtBusiDetail6DetailBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the id of the first absent view for the
    // error below.
    missingId: {
      // The resource id is fragment_container, and its view is handled under the name
      // fragmentContainer.
      id = R.id.fragment_container;
      android.widget.FrameLayout fragmentContainer = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.llDetail;
      android.widget.LinearLayout llDetail = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.vDetailEmpty;
      View vDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vDetailEmpty == null) {
        break missingId;
      }

      id = R.id.vDetailTitle;
      android.widget.FrameLayout vDetailTitle = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vDetailTitle == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDtBusiDetail6DetailBinding((android.widget.LinearLayout) rootView,
          fragmentContainer, llDetail, vDetailEmpty, vDetailTitle);
    }
    // Reached only through a break. The message carries the package:type/name form of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
