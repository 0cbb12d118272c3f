/*
 * Binds the card view inflated from R.layout.god_eye_view, a LinearLayout root with a dismiss
 * layout, a RecyclerView and a title view. inflate optionally attaches the root to a parent and
 * passes it to bind. bind looks up the three children by id in order and throws a
 * NullPointerException naming the first one missing. The root is passed to the constructor both as
 * root and as rootLayout.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.home.view.FunctionCardDismissLayout;
import com.soltetec.newstar.support.widget.CommonTitleView;

/** A view binding container which holds references to a set of view elements. */
public final class NordeBexViewBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final FunctionCardDismissLayout funCardDismissLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final CommonTitleView titleView;

  public NordeBexViewBinding(
      @NonNull LinearLayout root,
      @NonNull FunctionCardDismissLayout funCardDismissLayout,
      @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleView titleView) {
    this.root = root;
    this.funCardDismissLayout = funCardDismissLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NordeBexViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NordeBexViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is god_eye_view, inflated unattached so its root is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.god_eye_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NordeBexViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks here with id at the failing view, so the throw below names it.
    missingId: {
      id = R.id.funCardDismissLayout;
      FunctionCardDismissLayout funCardDismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (funCardDismissLayout == null) {
        break missingId;
      }

      // This cast comes after the funCardDismissLayout lookup, so a missing dismiss layout is
      // reported before a root that is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The same rootView is passed as both root and rootLayout.
      return new NordeBexViewBinding(
          (LinearLayout) rootView, funCardDismissLayout, rootLayout, recyclerView, titleView);
    }
    // If only titleView is missing, id is R.id.titleView and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
