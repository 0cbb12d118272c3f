/*
 * Inflates or binds the fragment_big_program_mani layout and exposes its LinearLayout root, two
 * RecyclerViews and a ProgressContent as final fields. Both inflate overloads end in bind, which
 * builds the binding only once every required child has been found by id.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.ralteza.R;

public final class FragmentBigProgramManiBinding implements ViewBinding {
  /**
   * This is the top view of the layout. bind casts the given view to LinearLayout, so a layout
   * whose root is another class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView dateRecyclerView;

  @NonNull
  public final RecyclerView liveRecyclerView;

  @NonNull
  public final ProgressContent progressContent;

  public FragmentBigProgramManiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dateRecyclerView, @NonNull RecyclerView liveRecyclerView,
      @NonNull ProgressContent progressContent) {
    this.rootView = rootView;
    this.dateRecyclerView = dateRecyclerView;
    this.liveRecyclerView = liveRecyclerView;
    this.progressContent = progressContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBigProgramManiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBigProgramManiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for root. Attaching here would
    // make the inflater return parent instead of root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_big_program_mani, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBigProgramManiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in the order below. For example, if both liveRecyclerView and progressContent
    // are absent, the error names liveRecyclerView, because that check breaks out first.
    missingId: {
      id = R.id.dateRecyclerView;
      RecyclerView dateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dateRecyclerView == null) {
        break missingId;
      }

      id = R.id.liveRecyclerView;
      RecyclerView liveRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressContent;
      ProgressContent progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      return new FragmentBigProgramManiBinding((LinearLayout) rootView, dateRecyclerView,
          liveRecyclerView, progressContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
