/*
 * Binds the fragment_fund layout, which has a FrameLayout root. bind requires three children: the
 * cl_unLogin_view include, which it wraps in LayoutTradeFundUnloginViewBinding, a FundLoginView
 * and a background image. It stops with a NullPointerException naming the first id it cannot find.
 * The inflate overloads create the tree and pass it to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.trade.FundLoginView;

public final class FragmentFundBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding over the included view with id cl_unLogin_view.
   */
  @NonNull
  public final LayoutTradeFundUnloginViewBinding clUnLoginView;

  @NonNull
  public final AppCompatImageView tradeFundBg;

  public FragmentFundBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutTradeFundUnloginViewBinding clUnLoginView,
      @NonNull FundLoginView loginView, @NonNull AppCompatImageView tradeFundBg) {
    this.rootView = rootView;
    this.clUnLoginView = clUnLoginView;
    this.tradeFundBg = tradeFundBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the root is inflated detached and then
   * added.
   */
  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to that view, which the error below reports.
    missingId: {
      id = R.id.cl_unLogin_view;
      View clUnLoginView = ViewBindings.findChildViewById(rootView, id);
      if (clUnLoginView == null) {
        break missingId;
      }
      LayoutTradeFundUnloginViewBinding binding_clUnLoginView = LayoutTradeFundUnloginViewBinding.bind(clUnLoginView);

      id = R.id.loginView;
      // Cast to FundLoginView; a view of another type under this id throws ClassCastException.
      FundLoginView loginView = (FundLoginView) ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.trade_fund_bg;
      AppCompatImageView tradeFundBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFundBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentFundBinding((FrameLayout) rootView, binding_clUnLoginView, loginView,
          tradeFundBg);
    }
    // Builds a readable resource name from the missing numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
