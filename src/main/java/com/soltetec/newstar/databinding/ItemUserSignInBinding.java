/*
 * Binds the item_user_sign_in layout. inflate creates the tree, and bind resolves the day and
 * integral text views from the ids tvDay and tvIntegral. bind throws a NullPointerException that
 * names the first id not found. The resulting instance exposes the root LinearLayoutCompat and
 * both text views through public final fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DinBoldTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserSignInBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MediumBoldTextView day;

  @NonNull
  public final DinBoldTextView integral;

  public ItemUserSignInBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat root, @NonNull MediumBoldTextView day,
      @NonNull DinBoldTextView integral) {
    this.rootView = rootView;
    this.day = day;
    this.integral = integral;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params from parent while returning
    // the layout's own root. addView below performs the attach only when requested, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_user_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSignInBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-id message.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tvDay;
      MediumBoldTextView day = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      DinBoldTextView integral = (DinBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      return new ItemUserSignInBinding((LinearLayoutCompat) rootView, root, day, integral);
    }
    // Lookup order decides the message: if both views are absent, only tvDay is named, because the
    // first failure breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
