/*
 * Turns the login prompt layout into an object holding its container, button and tips text. bind
 * looks up the button and then the tips, throwing NullPointerException with the resource name of
 * the first one missing. The inflate overloads inflate the layout unattached and hand the root to
 * bind.
 */
package com.dalvazo.staremarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.nortevio.silver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binds layout/layout_stare_login.xml by id. */
public final class LayoutStareLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginTips;

  private LayoutStareLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loginContainer, @NonNull TextView loginBtn, @NonNull TextView loginTips) {
    this.rootView = rootView;
    this.loginContainer = loginContainer;
    this.loginBtn = loginBtn;
    this.loginTips = loginTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStareLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStareLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stare_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStareLoginBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The container is the root itself, not a looked-up child, so it needs no id check and can
      // never be the missing view; rootView and loginContainer are the same object.
      LinearLayout loginContainer = (LinearLayout) rootView;

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_tips;
      TextView loginTips = ViewBindings.findChildViewById(rootView, id);
      if (loginTips == null) {
        break missingId;
      }

      // The cast above already required a LinearLayout root, so this one cannot fail.
      return new LayoutStareLoginBinding((LinearLayout) rootView, loginContainer, loginBtn, loginTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
