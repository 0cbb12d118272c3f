/*
 * Binds va_view_rating_text, a LinearLayout root that must contain rating_bar and tv_title;
 * tv_title is exposed as title. Both inflate overloads reach bind. bind checks the rating bar
 * before the title and throws a NullPointerException naming whichever ID is missing first.
 */
package com.soltetec.vitrualanchor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.soltetec.vitrualanchor.R;

public final class VaViewRatingTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameter order is root, rating bar, then title, matching the lookups in bind.
   */
  public VaViewRatingTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaViewRatingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaViewRatingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va_view_rating_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaViewRatingTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rating_bar is looked up first, so if both views are absent the message names rating_bar.
      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // The XML ID tv_title maps to the field title.
      id = R.id.tv_title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout after the lookups means a different root type fails with a
      // ClassCastException, not the missing-ID message.
      return new VaViewRatingTextBinding((LinearLayout) rootView, ratingBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
