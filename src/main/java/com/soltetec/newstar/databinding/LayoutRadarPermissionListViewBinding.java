/*
 * Binds the radar permission list layout, whose root is a RecyclerView with no children to look
 * up. Inflation goes through bind, which checks for null and casts, and performs no id lookup.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

/**
 * The layout root is itself the RecyclerView, so rootView and listView always refer to the
 * same view.
 */
public final class LayoutRadarPermissionListViewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView listView;

  public LayoutRadarPermissionListViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadarPermissionListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadarPermissionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_radar_permission_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadarPermissionListViewBinding bind(@NonNull View rootView) {
    // The parameter is marked non-null, but Java callers can still pass null, so this check fails
    // fast with the name "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    RecyclerView listView = (RecyclerView) rootView;

    return new LayoutRadarPermissionListViewBinding((RecyclerView) rootView, listView);
  }
}
