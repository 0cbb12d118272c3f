/*
 * Binds the search_chat_footer_view layout, which exposes no children, so the holder wraps only
 * the RelativeLayout root. inflate builds the tree and calls bind, which checks for null and
 * casts.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.silver.R;

public final class SearchChatFooterViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public SearchChatFooterViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChatFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChatFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the footer itself; passing attachToParent true with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.search_chat_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChatFooterViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RelativeLayout throws ClassCastException here.
    return new SearchChatFooterViewBinding((RelativeLayout) rootView);
  }
}
