/*
 * Binds the item_dedicated_sale_department_view layout, whose root is itself the only view. bind
 * performs no child lookup: it checks rootView for null, casts it, and stores it in both fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class ItemDedicatedSaleDepartmentViewBinding implements ViewBinding {
  public final AppCompatTextView a;

  public final AppCompatTextView b;

  public ItemDedicatedSaleDepartmentViewBinding(AppCompatTextView rootView,
      AppCompatTextView tvDepartment) {
    // a and b receive the same AppCompatTextView from bind, so getRoot and b refer to one view.
    this.a = rootView;
    this.b = tvDepartment;
  }

  @Override
  public AppCompatTextView getRoot() {
    return a;
  }

  public static ItemDedicatedSaleDepartmentViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDedicatedSaleDepartmentViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent's layout params apply; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_dedicated_sale_department_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDedicatedSaleDepartmentViewBinding bind(View rootView) {
    // With no child lookup to fail, this is the only check; a null rootView throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not an AppCompatTextView.
    AppCompatTextView tvDepartment = (AppCompatTextView) rootView;

    return new ItemDedicatedSaleDepartmentViewBinding((AppCompatTextView) rootView, tvDepartment);
  }
}
