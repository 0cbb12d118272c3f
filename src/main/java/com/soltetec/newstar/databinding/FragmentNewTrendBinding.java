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

/**
 * Holds typed references to the views of fragment_new_trend, whose root is a ProgressContent.
 */
public final class FragmentNewTrendBinding implements ViewBinding {
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final LinearLayout llChaseWind;

  @NonNull
  public final LinearLayout llNews;

  @NonNull
  public final LinearLayout llStock;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final ProgressContent progressContent;

  public FragmentNewTrendBinding(@NonNull ProgressContent rootView,
      @NonNull LinearLayout llChaseWind, @NonNull LinearLayout llNews,
      @NonNull LinearLayout llStock, @NonNull LinearLayout llVideo,
      @NonNull ProgressContent progressContent) {
    this.rootView = rootView;
    this.llChaseWind = llChaseWind;
    this.llNews = llNews;
    this.llStock = llStock;
    this.llVideo = llVideo;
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
    // Inflating with attach false returns the new view itself, so bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_new_trend, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTrendBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    // Lookups run in this order, and the first missing one ends the block.
    missingId: {
      id = R.id.ll_chase_wind;
      LinearLayout llChaseWind = ViewBindings.findChildViewById(rootView, id);
      if (llChaseWind == null) {
        break missingId;
      }

      id = R.id.ll_news;
      LinearLayout llNews = ViewBindings.findChildViewById(rootView, id);
      if (llNews == null) {
        break missingId;
      }

      id = R.id.ll_stock;
      LinearLayout llStock = ViewBindings.findChildViewById(rootView, id);
      if (llStock == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      // The root itself serves as progressContent, so progressContent and rootView are the same
      // object. It cannot be found with findChildViewById, which skips the root.
      ProgressContent progressContent = (ProgressContent) rootView;

      return new FragmentNewTrendBinding((ProgressContent) rootView, llChaseWind, llNews, llStock,
          llVideo, progressContent);
    }
    // id still names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
