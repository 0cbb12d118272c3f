/*
 * Wraps a layout whose root is a FrameLayout with one required RecyclerView. bind() looks that
 * list up below the root and either builds the binding or throws a NullPointerException that names
 * the missing id. inflate() inflates without attaching and then adds the root to the parent only
 * when asked.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class FragmentQuoteDetailLeftListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvQuoteDetailLeftList;

  public FragmentQuoteDetailLeftListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvQuoteDetailLeftList) {
    this.rootView = rootView;
    this.rvQuoteDetailLeftList = rvQuoteDetailLeftList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteDetailLeftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentQuoteDetailLeftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quote_detail_left_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required child, the only id the error can report is
   * R.id.rv_quote_detail_left_list.
   */
  @NonNull
  public static FragmentQuoteDetailLeftListBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.rv_quote_detail_left_list;
      RecyclerView rvQuoteDetailLeftList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuoteDetailLeftList == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException here,
      // after the lookup has succeeded.
      return new FragmentQuoteDetailLeftListBinding((FrameLayout) rootView, rvQuoteDetailLeftList);
    }
    // getResourceName gives the id's full resource name for the message, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
