/*
 * Binds the delegate_home_stock_radio layout, a LinearLayout root holding a RecyclerView and a
 * CommonTitleView, which are exposed as radioList and titleView. inflate produces the view and
 * hands it to bind. bind checks rv_radio before tv_title_radio and throws a NullPointerException
 * for the first one it cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DelegateHomeStockRadioBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView radioList;

  public final CommonTitleView titleView;

  public DelegateHomeStockRadioBinding(LinearLayout rootView,
      RecyclerView rvRadio, CommonTitleView tvTitleRadio) {
    this.root = rootView;
    this.radioList = rvRadio;
    this.titleView = tvTitleRadio;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DelegateHomeStockRadioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so bind always sees the LinearLayout itself; when attaching is
   * requested, parent must be non-null for addView.
   */
  public static DelegateHomeStockRadioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_home_stock_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DelegateHomeStockRadioBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_radio;
      RecyclerView rvRadio = ViewBindings.findChildViewById(rootView, id);
      if (rvRadio == null) {
        break missingId;
      }

      id = R.id.tv_title_radio;
      CommonTitleView tvTitleRadio = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRadio == null) {
        break missingId;
      }

      // Both children exist at this point; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new DelegateHomeStockRadioBinding((LinearLayout) rootView, rvRadio, tvTitleRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both ids are missing, only rv_radio is named, because its lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
