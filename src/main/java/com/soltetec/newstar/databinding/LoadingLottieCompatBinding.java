/*
 * Binds a loading layout built around a Lottie animation inside a RelativeLayout root. Both
 * inflate overloads build the tree and hand it to bind. bind requires six child views and checks
 * them in a fixed order, failing on the first one that is absent. Only the root and the three text
 * views are kept in fields, so callers can set the title, description and time text.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.silver.R;

public final class LoadingLottieCompatBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView time;

  public LoadingLottieCompatBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loadingLottie, @NonNull ImageView arrow,
      @NonNull ImageView progress, @NonNull TextView title, @NonNull TextView tvDes,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.title = title;
    this.description = tvDes;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLottieCompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLottieCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false yields layout params sized for parent while leaving
    // attachment to the addView call below. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loading_lottie_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLottieCompatBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently looked up, so breaking out on a null result leaves id
    // naming the missing view. For example, if the arrow image is absent, the loading_lottie
    // lookup succeeds, id becomes srl_classics_arrow, and the exception below reports that
    // resource.
    missingId: {
      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.srl_classics_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.srl_classics_progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.srl_classics_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = com.hyphenate.im.R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // RelativeLayout raises ClassCastException rather than the missing-view error.
      return new LoadingLottieCompatBinding((RelativeLayout) rootView, loadingLottie, arrow,
          progress, title, tvDes, time);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
