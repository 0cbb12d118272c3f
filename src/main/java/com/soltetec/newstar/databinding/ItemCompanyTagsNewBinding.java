/*
 * Binds the item_company_tags_new layout in the same way as ItemCompanyTagsBinding; only the
 * inflated layout differs. bind requires the stvTag child, and field a keeps the root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.ShapeTextView;

public final class ItemCompanyTagsNewBinding implements ViewBinding {
  public final ConstraintLayout a;

  public ItemCompanyTagsNewBinding(ConstraintLayout rootView,
      ShapeTextView stvTag) {
    // a holds the ConstraintLayout root, which getRoot returns.
    this.a = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return a;
  }

  public static ItemCompanyTagsNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCompanyTagsNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_company_tags_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCompanyTagsNewBinding bind(View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.stvTag;
      // The generic lookup casts on assignment, so a view with this id that is not a ShapeTextView
      // throws ClassCastException; a null result breaks out and reports R.id.stvTag.
      ShapeTextView stvTag = ViewBindings.findChildViewById(rootView, id);
      if (stvTag == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after stvTag is found, so a root of another type
      // throws ClassCastException.
      return new ItemCompanyTagsNewBinding((ConstraintLayout) rootView, stvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
