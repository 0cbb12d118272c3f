/*
 * Binds the fragment_operation_detail tree, whose root is a LinearLayout. bind requires a
 * ProgressContent with id progress_content and a RecyclerView with id rv_list beneath the root,
 * and checks them in that order. It throws a NullPointerException naming the first one it cannot
 * find. Only the root is reachable from the binding, through rootView or getRoot.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOperationDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public FragmentOperationDetailBinding(LinearLayout rootView,
      ProgressContent progressContent, RecyclerView rvList) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOperationDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent when attachToParent is true. That
   * case needs a non-null parent.
   */
  public static FragmentOperationDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_operation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOperationDetailBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed, so the
    // message names that view.
    missingId: {
      id = R.id.progress_content;
      ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentOperationDetailBinding((LinearLayout) rootView, progressContent, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
