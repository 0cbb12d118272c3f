/*
 * Inflates item_stock_tags and binds it, exposing only its ConstraintLayout root. bind requires
 * one child, stvTag, to be present, and throws a NullPointerException naming its id when it is
 * absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.widget.ShapeTextView;

public final class ItemStockTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * stvTag is checked by bind but not stored. Callers that need the tag must reach it through
   * getRoot.
   */
  public ItemStockTagsBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView stvTag) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that addView below controls it; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_stock_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockTagsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block exits early only when stvTag is absent. At the throw, id
    // therefore always holds R.id.stvTag.
    missingId: {
      id = R.id.stvTag;
      ShapeTextView stvTag = ViewBindings.findChildViewById(rootView, id);
      if (stvTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after stvTag
      // was found.
      return new ItemStockTagsBinding((ConstraintLayout) rootView, stvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
