/*
 * Binds the item_company_tags layout. inflate builds the tree and optionally attaches it, and bind
 * requires the stvTag child before storing the root in field a.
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

public final class ItemCompanyTagsBinding implements ViewBinding {
  public final ConstraintLayout a;

  public ItemCompanyTagsBinding(ConstraintLayout rootView,
      ShapeTextView stvTag) {
    // a holds the ConstraintLayout root, which getRoot returns.
    this.a = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return a;
  }

  public static ItemCompanyTagsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCompanyTagsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent's layout params apply; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_company_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCompanyTagsBinding bind(View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.stvTag;
      // A view with this id that is not a ShapeTextView throws ClassCastException on assignment; a
      // missing one breaks out with id set to R.id.stvTag.
      ShapeTextView stvTag = ViewBindings.findChildViewById(rootView, id);
      if (stvTag == null) {
        break missingId;
      }

      // The root cast runs after stvTag is found, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemCompanyTagsBinding((ConstraintLayout) rootView, stvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
