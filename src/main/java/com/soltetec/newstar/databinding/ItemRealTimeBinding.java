/*
 * Wraps the item_real_time layout: inflate builds the view tree and hands it to bind, which casts
 * the root to ConstraintLayout, finds the single content text and builds the binding, or throws
 * naming tv_content if it is absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

/**
 * Binding for item_real_time. The imported R here is com.hyphenate.im.R, so the layout is named
 * through com.nortevio.silver.R explicitly.
 */
public final class ItemRealTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * The root is passed twice, as rootView and rootLayout, since the root view itself fills both
   * roles.
   */
  public ItemRealTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.nortevio.silver.R.layout.item_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealTimeBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type fails with ClassCastException ahead of the
    // missing-id check.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    // A missing child view breaks out to the error below.
    missingId: {
      // Unqualified R resolves to the import, so tv_content is that class's constant.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemRealTimeBinding(rootLayout, rootLayout, tvContent);
    }
    // Reached only via the break, so id is always tv_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
