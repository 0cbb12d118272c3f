/*
 * Binds footer_view_with_line, a RelativeLayout root that must contain the tv_no_more_text
 * TextView, to final fields. inflate builds the tree and bind checks it. When the text view is
 * missing, bind throws with the resource name, so callers get either a full holder or an
 * exception.
 */
package com.soltetec.newstar.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.R;

public final class FooterViewWithLineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView noMoreText;

  public FooterViewWithLineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlbootom, @NonNull TextView noMoreText) {
    this.rootView = rootView;
    this.noMoreText = noMoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterViewWithLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewWithLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_view_with_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterViewWithLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlbootom is the root itself under a second name. The cast runs before the lookup, so a
      // root of the wrong type throws ClassCastException even if the text view exists.
      RelativeLayout rlbootom = (RelativeLayout) rootView;

      id = R.id.tv_no_more_text;
      TextView noMoreText = ViewBindings.findChildViewById(rootView, id);
      if (noMoreText == null) {
        // Skips construction; id still names tv_no_more_text for the message below.
        break missingId;
      }

      return new FooterViewWithLineBinding((RelativeLayout) rootView, rlbootom, noMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
