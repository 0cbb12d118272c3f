/*
 * Binds the recyclerview_item_edit_kong_kim layout: a LinearLayout root holding a nested
 * RecyclerView and a title text view. inflate builds the tree and routes its root to bind, which
 * finds editItemRecyclerView and then title, returning the holder only if both exist. The nested
 * RecyclerView is exposed as a field, and this class sets no adapter or layout manager on it.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.belromex.view.text.MediumBoldTextView;

public final class RecyclerviewItemEditAlneLorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView editItemRecyclerView;

  @NonNull
  public final MediumBoldTextView title;

  public RecyclerviewItemEditAlneLorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView editItemRecyclerView, @NonNull MediumBoldTextView title) {
    this.rootView = rootView;
    this.editItemRecyclerView = editItemRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemEditAlneLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemEditAlneLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding below means root is the layout itself; with attachToParent
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_item_edit_kong_kim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemEditAlneLorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editItemRecyclerView;
      RecyclerView editItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editItemRecyclerView == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      // The view found must be the com.belromex MediumBoldTextView; another type with this id throws
      // ClassCastException at the assignment.
      MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for any other root type. Because
      // title's lookup id comes from butterknife.R, a layout with no view holding that exact
      // integer id lands in the missingId branch instead.
      return new RecyclerviewItemEditAlneLorBinding((LinearLayout) rootView, editItemRecyclerView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
