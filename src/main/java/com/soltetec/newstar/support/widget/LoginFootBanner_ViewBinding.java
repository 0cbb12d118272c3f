/*
 * Connects the tv_login view of a LoginFootBanner to its onLoginClick handler through a debouncing
 * listener. unbind detaches it once, and a second call throws IllegalStateException.
 */
package com.soltetec.newstar.support.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class LoginFootBanner_ViewBinding implements Unbinder {
  public LoginFootBanner target;

  public View loginView;

  public LoginFootBanner_ViewBinding(final LoginFootBanner target, View source) {
    this.target = target;

    loginView = Utils.findRequiredView(source, R.id.tv_login, "method 'onLoginClick'");
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the view is detached makes the check above catch every repeated call.
    target = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
