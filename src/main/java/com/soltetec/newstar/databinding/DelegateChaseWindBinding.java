/*
 * Holds typed references to the delegate_chase_wind layout, a LinearLayout root with one required
 * RecyclerView under it. inflate builds the view tree and passes it to bind. bind either returns
 * the holder or throws a NullPointerException carrying the resource name of the missing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class DelegateChaseWindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView windRecyclerView;

  public DelegateChaseWindBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView windRecyclerView) {
    this.rootLayout = rootLayout;
    this.windRecyclerView = windRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DelegateChaseWindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateChaseWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params of the parent's type.
    // attachToRoot stays false so the returned view is the layout root, and attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.delegate_chase_wind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateChaseWindBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With a single lookup, a break always means rv_wind was absent, and id still holds that value
    // for the message.
    missingId: {
      id = R.id.rv_wind;
      RecyclerView windRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (windRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DelegateChaseWindBinding((LinearLayout) rootView, windRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
