/*
 * Binds the view_stock_code layout, which is inflated straight into a parent the caller supplies
 * rather than standing alone. inflate attaches the layout's views to parent and then runs bind on
 * parent itself. As a result the binding's root is that parent, and the lookups for iv_tag and
 * tv_code search inside it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ViewStockCodeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Searches rootView for iv_tag and then tv_code, throwing a NullPointerException that names the
   * first one missing; rootView is kept as a plain View, so no cast can fail here.
   */
  @NonNull
  public static ViewStockCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_code;
      FontTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      return new ViewStockCodeBinding(rootView, ivTag, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this two-argument form exists because the layout needs a parent to attach to, and a null
   * parent is rejected before inflation. The two-argument LayoutInflater.inflate attaches to
   * parent and returns parent, so bind is handed parent directly.
   */
  @NonNull
  public static ViewStockCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_stock_code, parent);
    return bind(parent);
  }

  public ViewStockCodeBinding(@NonNull View rootView, @NonNull AppCompatImageView ivTag,
      @NonNull FontTextView tvCode) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
