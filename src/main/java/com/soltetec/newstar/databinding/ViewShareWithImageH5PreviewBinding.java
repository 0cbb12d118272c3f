/*
 * Wraps the view_share_with_image_h5_preview layout, whose root is a single ImageView. inflate
 * creates it and bind casts that root, with no child lookups and so no missing-id error.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

import java.util.Objects;

public final class ViewShareWithImageH5PreviewBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ViewShareWithImageH5PreviewBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareWithImageH5PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareWithImageH5PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_with_image_h5_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareWithImageH5PreviewBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this check is the only guard: a null view throws
    // NullPointerException naming rootView instead of yielding a binding around null.
    Objects.requireNonNull(rootView, "rootView");
    // The root is passed for both parameters; a root that is not an ImageView fails the cast with
    // ClassCastException.
    return new ViewShareWithImageH5PreviewBinding((ImageView) rootView, (ImageView) rootView);
  }
}
