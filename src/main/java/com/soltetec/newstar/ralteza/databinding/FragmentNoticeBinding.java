/*
 * Binds the fragment_notice layout, whose root is a ScrollView, and exposes the root and its
 * content text view. bind checks for an info icon, a list and the content text in that order, and
 * throws with the resource name of the first missing id. inflate feeds it a freshly inflated tree.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.ralteza.R;

public final class FragmentNoticeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Resolved from tv_content, which is checked last, after iv_info and rv_list.
   */
  @NonNull
  public final AppCompatTextView contentText;

  public FragmentNoticeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView infoIcon, @NonNull RecyclerView listView,
      @NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment returns the layout's own ScrollView, which bind needs; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.iv_info;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The ScrollView cast runs after all lookups. If rv_list is missing, the error names rv_list
      // even when the root is also of the wrong class.
      return new FragmentNoticeBinding((ScrollView) rootView, infoIcon, listView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
