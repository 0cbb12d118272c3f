/*
 * Binds the fragment_fund_hot_sell layout, a LinearLayout root with a progress container, a
 * RecyclerView list and a tips text view. bind finds the three children by id in that order,
 * casting each to its expected type. It returns a binding only when all three are present;
 * otherwise it throws a NullPointerException naming the first missing id. Both inflate overloads
 * end in bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/**
 * Typed handles to the views of the fragment_fund_hot_sell layout. Its ProgressContent is the
 * com.soltetec.newstar.base.support.widget class, and it is a child found by id, not the root.
 */
public final class FragmentFundHotSellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressContent progressContent;

  /**
   * Typed as the plain androidx RecyclerView, unlike the FixedRecycleView used by the other
   * bindings in this package.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvTips;

  public FragmentFundHotSellBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressContent progressContent, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.rvList = rvList;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundHotSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because it receives the root through
   * addView.
   */
  @NonNull
  public static FragmentFundHotSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fund_hot_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundHotSellBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order; a break leaves id at the failing lookup so the message
    // below names it.
    missingId: {
      id = R.id.progress_content;
      // Looked up under progress_content; if that id belongs to a view of another type, the cast
      // throws ClassCastException.
      ProgressContent progressContent = (ProgressContent) ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting the root requires the layout root to be a LinearLayout.
      return new FragmentFundHotSellBinding((LinearLayout) rootView, progressContent, rvList,
          tvTips);
    }
    // Maps the failing numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
