/*
 * Binds the view_short_video_error_view layout, a ConstraintLayout that must contain a TextView
 * msg, a TextView retry_btn and a RelativeLayout rlRetry. The inflate overloads inflate the layout
 * from com.nortevio.silver.R and pass the root to bind. bind looks up the three children in that
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

public final class ViewShortVideoErrorViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final RelativeLayout rlRetry;

  /**
   * id is updated before each lookup so the failure path can name the missing view; for instance,
   * if msg is found but retry_btn is not, the message names retry_btn.
   */
  @NonNull
  public static ViewShortVideoErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the imported com.hyphenate.im.R, while the other two ids and the layout
      // use com.nortevio.silver.R. The lookup only succeeds if the values agree.
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The resource entry is retry_btn while the field is retryBtn, so renaming the id in the
      // layout means changing this reference as well.
      id = com.nortevio.silver.R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rlRetry;
      RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlRetry == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout and also lacks a child reports the missing child, not a
      // ClassCastException.
      return new ViewShortVideoErrorViewBinding((ConstraintLayout) rootView, msg, retryBtn,
          rlRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewShortVideoErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only contributes layout parameters, then attaches by
   * hand when asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ViewShortVideoErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.nortevio.silver.R.layout.view_short_video_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ViewShortVideoErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView msg,
      @NonNull TextView retryBtn, @NonNull RelativeLayout rlRetry) {
    this.rootView = rootView;
    this.msg = msg;
    this.retryBtn = retryBtn;
    this.rlRetry = rlRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
