/*
 * Binds the item_short_video_header_list layout, a RelativeLayout root that holds one
 * SVGAImageView. inflate creates the tree and delegates to bind, which finds the svgaAvatar child
 * by id. If that child is absent, bind throws a NullPointerException carrying its resource name.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemShortVideoHeaderListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView svgaAvatar;

  public ItemShortVideoHeaderListBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView svgaAvatar) {
    this.rootView = rootView;
    this.svgaAvatar = svgaAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attachment happens through addView when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_short_video_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoHeaderListBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // still set to R.id.svgaAvatar.
    missingId: {
      id = R.id.svgaAvatar;
      SVGAImageView svgaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatar == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A root of any other type throws a ClassCastException.
      return new ItemShortVideoHeaderListBinding((RelativeLayout) rootView, svgaAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
