/*
 * Binds the dragon purchases layout, whose entire tree is a single RecyclerView root. With no
 * children to look up, bind only checks the root for null and casts it, so the binding holds
 * nothing but that root.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class FragmentHomeDragonPurchasesBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public FragmentHomeDragonPurchasesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView marketFundsList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDragonPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDragonPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; whether it joins parent depends on the flag below.
    View root = inflater.inflate(R.layout.fragment_home_dragon_purchases, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDragonPurchasesBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labeled block; a null root is rejected directly with an
    // exception that names only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the purchases list, so the layout's top element must be a RecyclerView or
    // this cast throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentHomeDragonPurchasesBinding((RecyclerView) rootView, recyclerView);
  }
}
