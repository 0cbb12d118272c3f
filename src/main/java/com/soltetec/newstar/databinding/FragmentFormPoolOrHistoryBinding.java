/*
 * Binds the fragment_form_pool_or_history layout: a LinearLayout root that holds a recycler and
 * four header views. bind looks up each child by id in a fixed order and wraps each header in its
 * own binding class. The fragment reaches header contents through viewHistory, viewInvalid,
 * viewObserve and viewSignal. All four headers must be present for binding to succeed, whichever
 * one is shown. The inflate overloads only build the tree and delegate to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.nortevio.stock.chart.widget.FixedRecycleView;

public final class FragmentFormPoolOrHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FixedRecycleView recyclerView;

  /**
   * A nested binding for the history header; the other three header fields follow the same pattern
   * with their own binding types.
   */
  @NonNull
  public final LayoutFormHistoryHeaderBinding viewHistory;

  @NonNull
  public final LayoutFormInvalidPoolHeaderBinding viewInvalid;

  @NonNull
  public final LayoutFormObservePoolHeaderBinding viewObserve;

  @NonNull
  public final LayoutFormSignalPoolHeaderBinding viewSignal;

  public FragmentFormPoolOrHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FixedRecycleView recyclerView, @NonNull LayoutFormHistoryHeaderBinding viewHistory,
      @NonNull LayoutFormInvalidPoolHeaderBinding viewInvalid,
      @NonNull LayoutFormObservePoolHeaderBinding viewObserve,
      @NonNull LayoutFormSignalPoolHeaderBinding viewSignal) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewHistory = viewHistory;
    this.viewInvalid = viewInvalid;
    this.viewObserve = viewObserve;
    this.viewSignal = viewSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormPoolOrHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly for addView.
   */
  @NonNull
  public static FragmentFormPoolOrHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_form_pool_or_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormPoolOrHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id tracks the current lookup, so a break from this block reports the exact missing view, and
    // the first missing one in the order below is the one named.
    missingId: {
      // The layout id here is recyclerview in lower case, while the field is recyclerView.
      id = R.id.recyclerview;
      FixedRecycleView recyclerView = (FixedRecycleView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewHistory;
      // Found as a plain View and then bound as a header layout, so its inner views are resolved
      // by the nested binding.
      View viewHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewHistory == null) {
        break missingId;
      }
      LayoutFormHistoryHeaderBinding binding_viewHistory = LayoutFormHistoryHeaderBinding.bind(viewHistory);

      id = R.id.viewInvalid;
      View viewInvalid = ViewBindings.findChildViewById(rootView, id);
      if (viewInvalid == null) {
        break missingId;
      }
      LayoutFormInvalidPoolHeaderBinding binding_viewInvalid = LayoutFormInvalidPoolHeaderBinding.bind(viewInvalid);

      id = R.id.viewObserve;
      View viewObserve = ViewBindings.findChildViewById(rootView, id);
      if (viewObserve == null) {
        break missingId;
      }
      LayoutFormObservePoolHeaderBinding binding_viewObserve = LayoutFormObservePoolHeaderBinding.bind(viewObserve);

      id = R.id.viewSignal;
      View viewSignal = ViewBindings.findChildViewById(rootView, id);
      if (viewSignal == null) {
        break missingId;
      }
      LayoutFormSignalPoolHeaderBinding binding_viewSignal = LayoutFormSignalPoolHeaderBinding.bind(viewSignal);

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new FragmentFormPoolOrHistoryBinding((LinearLayout) rootView, recyclerView,
          binding_viewHistory, binding_viewInvalid, binding_viewObserve, binding_viewSignal);
    }
    // getResourceName gives the package, type and entry of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
