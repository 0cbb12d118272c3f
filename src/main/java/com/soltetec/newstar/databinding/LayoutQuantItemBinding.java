/*
 * Binds a list item layout whose RelativeLayout root holds a divider and two child views. Each
 * child is itself bound as a LayoutPatternStokeItemBinding. bind looks up the divider and then
 * each child in turn and hands each child to the nested binding's own bind, so a failure can come
 * from either level. Callers reach the inner views of both entries through itemRoot1 and
 * itemRoot2.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

/**
 * Holds a divider, two nested pattern stock item bindings, and rlParent, which is the same
 * RelativeLayout as rootView.
 */
public final class LayoutQuantItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final LayoutPatternStokeItemBinding itemRoot1;

  @NonNull
  public final LayoutPatternStokeItemBinding itemRoot2;

  @NonNull
  public final RelativeLayout rlParent;

  public LayoutQuantItemBinding(@NonNull RelativeLayout rootView, @NonNull View itemDivider,
      @NonNull LayoutPatternStokeItemBinding itemRoot1,
      @NonNull LayoutPatternStokeItemBinding itemRoot2, @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.itemRoot1 = itemRoot1;
    this.itemRoot2 = itemRoot2;
    this.rlParent = rlParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quant_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; the binding still wraps the inflated
      // item root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuantItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_root_1;
      // The child is found as a plain View because its typed widgets come from the nested binding,
      // not from this class.
      View itemRoot1 = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot1 == null) {
        break missingId;
      }
      // The nested bind searches only inside item_root_1, so if that child lacks tv_pattern_time,
      // the exception names tv_pattern_time rather than an id of this layout. The child must also
      // be a ConstraintLayout.
      LayoutPatternStokeItemBinding binding_itemRoot1 = LayoutPatternStokeItemBinding.bind(itemRoot1);

      id = R.id.item_root_2;
      View itemRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot2 == null) {
        break missingId;
      }
      // Both children are bound before the constructor runs, so a missing view in the second entry
      // throws even when the first entry bound without trouble.
      LayoutPatternStokeItemBinding binding_itemRoot2 = LayoutPatternStokeItemBinding.bind(itemRoot2);

      // rlParent is rootView itself, cast rather than looked up, so it is never reported
      // missing.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      // The root must be a RelativeLayout; this cast and the one for rlParent yield the same
      // reference.
      return new LayoutQuantItemBinding((RelativeLayout) rootView, itemDivider, binding_itemRoot1,
          binding_itemRoot2, rlParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
