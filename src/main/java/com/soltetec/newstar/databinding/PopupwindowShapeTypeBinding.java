/*
 * Binds the popupwindow_shape_type layout and exposes its root, the complete and reset text views,
 * and a background view. bind also requires two recycler views that the binding does not keep. All
 * five children are checked in order, and the first absent id is reported in a
 * NullPointerException. Both inflate overloads build the tree and pass it to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupwindowShapeTypeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MediumBoldTextView tvComplete;

  public final MediumBoldTextView tvReset;

  /**
   * vBg is a plain View, so any view type under v_bg satisfies bind.
   */
  public final View vBg;

  public PopupwindowShapeTypeBinding(LinearLayout rootView,
      RecyclerView rvDuoList, RecyclerView rvKongList,
      MediumBoldTextView tvComplete, MediumBoldTextView tvReset,
      View vBg) {
    this.rootView = rootView;
    this.tvComplete = tvComplete;
    this.tvReset = tvReset;
    this.vBg = vBg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupwindowShapeTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupwindowShapeTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below runs only with attachToParent true and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_shape_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupwindowShapeTypeBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The two recycler views are checked first. With rv_kong_list and tv_reset both absent, the
      // message names rv_kong_list.
      id = R.id.rv_duo_list;
      RecyclerView rvDuoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDuoList == null) {
        break missingId;
      }

      id = R.id.rv_kong_list;
      RecyclerView rvKongList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvKongList == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      // tv_complete and tv_reset must be MediumBoldTextView instances, or the cast throws
      // ClassCastException.
      MediumBoldTextView tvComplete = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      MediumBoldTextView tvReset = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // No cast is applied here, so only a missing v_bg can fail this step.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the recycler views are passed in but only the last three
      // children become fields.
      return new PopupwindowShapeTypeBinding((LinearLayout) rootView, rvDuoList, rvKongList,
          tvComplete, tvReset, vBg);
    }
    // The message is the fixed prefix followed by the full resource name of whichever id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
