/*
 * Binds a section layout under a ConstraintLayout root with a title, a RecyclerView list, and a
 * "more" control made of a FrameLayout and a text view. inflate creates the root detached,
 * attaches it only when asked, and relies on bind to find all four children. As a result, none of
 * the fields is null once a binding exists.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutHotConvertViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView convertList;

  @NonNull
  public final MediumBoldTextView convertTitle;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final AppCompatTextView tvMore;

  public LayoutHotConvertViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView convertList, @NonNull MediumBoldTextView convertTitle,
      @NonNull FrameLayout flMore, @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.convertList = convertList;
    this.convertTitle = convertTitle;
    this.flMore = flMore;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotConvertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotConvertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it. Attachment is then done by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hot_convert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotConvertViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order convert_list, convert_title, flMore, tvMore and stop at the first
    // miss, leaving that id in id for the error message.
    missingId: {
      id = R.id.convert_list;
      RecyclerView convertList = ViewBindings.findChildViewById(rootView, id);
      if (convertList == null) {
        break missingId;
      }

      id = R.id.convert_title;
      MediumBoldTextView convertTitle = ViewBindings.findChildViewById(rootView, id);
      if (convertTitle == null) {
        break missingId;
      }

      id = R.id.flMore;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only the root's
      // children. A root of another type throws ClassCastException.
      return new LayoutHotConvertViewBinding((ConstraintLayout) rootView, convertList,
          convertTitle, flMore, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
