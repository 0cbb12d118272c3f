/*
 * Gives typed access to the views of the fragment_new_trend layout, whose root is a
 * ProgressContent holding four LinearLayout sections. The inflate overloads inflate the layout
 * detached and pass the root to bind. bind finds the four section ids in order, throws a
 * NullPointerException naming the first absent one, and otherwise builds the binding.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public final class FragmentNewTrendBinding implements ViewBinding {
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final LinearLayout chaseWindContainer;

  @NonNull
  public final LinearLayout newsContainer;

  @NonNull
  public final LinearLayout stockContainer;

  @NonNull
  public final LinearLayout videoContainer;

  /**
   * When built by bind, this is the same object as rootView, because the root is itself the
   * ProgressContent.
   */
  @NonNull
  public final ProgressContent progressContent;

  public FragmentNewTrendBinding(@NonNull ProgressContent rootView,
      @NonNull LinearLayout chaseWindContainer, @NonNull LinearLayout newsContainer,
      @NonNull LinearLayout stockContainer, @NonNull LinearLayout videoContainer,
      @NonNull ProgressContent progressContent) {
    this.rootView = rootView;
    this.chaseWindContainer = chaseWindContainer;
    this.newsContainer = newsContainer;
    this.stockContainer = stockContainer;
    this.videoContainer = videoContainer;
    this.progressContent = progressContent;
  }

  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTrendBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // The view with id ll_chase_wind becomes chaseWindContainer. ll_news, ll_stock and ll_video
      // fill newsContainer, stockContainer and videoContainer in the same way.
      id = R.id.ll_chase_wind;
      LinearLayout chaseWindContainer = ViewBindings.findChildViewById(rootView, id);
      if (chaseWindContainer == null) {
        break missingId;
      }

      id = R.id.ll_news;
      LinearLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      id = R.id.ll_stock;
      LinearLayout stockContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockContainer == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Needs no lookup, so it can never be the missing view. A root that is not a ProgressContent
      // throws ClassCastException here, after the four sections have been found.
      ProgressContent progressContent = (ProgressContent) rootView;

      return new FragmentNewTrendBinding((ProgressContent) rootView, chaseWindContainer, newsContainer, stockContainer,
          videoContainer, progressContent);
    }
    // id holds the failed lookup. For example, a missing ll_stock leaves id at R.id.ll_stock, and
    // ll_video is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
