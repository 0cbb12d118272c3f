/*
 * Gives typed access to the user_hold_record_view layout: a ProgressContent, a RecyclerView and a
 * SmartRefreshLayout under a LinearLayoutCompat root. Both inflate overloads pass the new root to
 * bind, which finds the three children by id and throws, naming the first one that is missing.
 * Here the ProgressContent is a child found under R.id.pc, not the root itself.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserHoldRecordViewBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final ProgressContent progressContent;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public UserHoldRecordViewBinding(LinearLayoutCompat rootView,
      ProgressContent progressContent, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static UserHoldRecordViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserHoldRecordViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. The manual addView runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_hold_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserHoldRecordViewBinding bind(View rootView) {
    int id;
    // Lookups run in the order pc, recycler_view, smartRefreshLayout. A miss breaks out with id
    // left on that entry, so a missing recycler_view is reported by that name even though pc was
    // found.
    missingId: {
      id = R.id.pc;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, or this line throws
      // ClassCastException.
      return new UserHoldRecordViewBinding((LinearLayoutCompat) rootView, progressContent,
          recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
