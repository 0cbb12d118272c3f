/*
 * Binds the fund search result layout, whose root is itself a ProgressContent, to typed fields for
 * that root and its result RecyclerView. inflate builds the view tree and hands it to bind, which
 * finds the list by id and throws an exception naming rv_list if it is absent.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public final class FragmentFundSearchResultBinding implements ViewBinding {
  @NonNull
  public final ProgressContent rootView;

  @NonNull
  public final ProgressContent progressContent;

  @NonNull
  public final RecyclerView listView;

  public FragmentFundSearchResultBinding(@NonNull ProgressContent rootView,
      @NonNull ProgressContent progressContent, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.progressContent = progressContent;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ProgressContent getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fund_search_result, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundSearchResultBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // The root doubles as progressContent, so no lookup is made for it, and rootView and
      // progressContent hold the same object.
      ProgressContent progressContent = (ProgressContent) rootView;

      // findChildViewById searches below the root, which is why the root cannot be found this way
      // and is taken by cast above.
      id = R.id.rv_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentFundSearchResultBinding((ProgressContent) rootView, progressContent,
          listView);
    }
    // Reached only through the break above, when rv_list is missing, and id still holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
