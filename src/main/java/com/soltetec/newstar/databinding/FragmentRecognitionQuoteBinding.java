/*
 * Wraps a layout rooted in a ConstraintLayout with a bottom ConstraintLayout, a LinearLayout
 * description, four TextViews and a RecyclerView. bind() looks up all seven children in order and
 * throws a NullPointerException that names the first absent id. bottomLayout and description have
 * to exist, but no field holds them. inflate() inflates without attaching and adds the root to a
 * parent only when asked.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class FragmentRecognitionQuoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView importText;

  /**
   * Bound from R.id.recognition, an id that does not match this field's name.
   */
  @NonNull
  public final TextView recognitionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectAllText;

  /**
   * bottomLayout and description are required arguments, but only the root and the five other
   * views are stored.
   */
  public FragmentRecognitionQuoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView countText,
      @NonNull LinearLayout description, @NonNull TextView importText,
      @NonNull TextView recognitionText, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectAllText) {
    this.rootView = rootView;
    this.countText = countText;
    this.importText = importText;
    this.recognitionText = recognitionText;
    this.recyclerView = recyclerView;
    this.selectAllText = selectAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecognitionQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView runs after inflation.
   */
  @NonNull
  public static FragmentRecognitionQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recognition_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bottomLayout, countText, description, importText, recognition,
   * recyclerView, selectAllText; the first null stops the block. The root must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentRecognitionQuoteBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.importText;
      TextView importText = ViewBindings.findChildViewById(rootView, id);
      if (importText == null) {
        break missingId;
      }

      // The view is read from R.id.recognition and stored as recognitionText; renaming either one
      // needs the other updated to match.
      id = R.id.recognition;
      TextView recognitionText = ViewBindings.findChildViewById(rootView, id);
      if (recognitionText == null) {
        break missingId;
      }

      // This id is read from com.hyphenate.im.R. The layout and the other ids come from
      // com.nortevio.silver.R.
      id = com.hyphenate.im.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAllText;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      // Reached only with all seven views found; bottomLayout and description go to the
      // constructor but are dropped there.
      return new FragmentRecognitionQuoteBinding((ConstraintLayout) rootView, bottomLayout,
          countText, description, importText, recognitionText, recyclerView, selectAllText);
    }
    // For a missing recyclerView, id comes from com.hyphenate.im.R, and getResourceName reports
    // whatever name the root's resources give that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
