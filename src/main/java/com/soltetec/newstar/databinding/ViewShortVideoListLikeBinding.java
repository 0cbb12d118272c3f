/*
 * Binds the view_short_video_list_like layout, a LinearLayout holding an ImageView ivLike and a
 * FontTextView tvLikeCount. bind finds both children in that order and builds the binding. Both
 * inflate overloads inflate the layout and then call bind; the one-argument form passes no parent
 * and does not attach.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class ViewShortVideoListLikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final FontTextView tvLikeCount;

  /**
   * If ivLike is missing, id still holds R.id.ivLike when the block is left and tvLikeCount is
   * never searched; the thrown NullPointerException names whichever id was missing first.
   */
  @NonNull
  public static ViewShortVideoListLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      FontTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after both children have been found.
      return new ViewShortVideoListLikeBinding((LinearLayout) rootView, ivLike, tvLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewShortVideoListLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation; the view is added to it afterwards only
   * when attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static ViewShortVideoListLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_short_video_list_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ViewShortVideoListLikeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLike,
      @NonNull FontTextView tvLikeCount) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
