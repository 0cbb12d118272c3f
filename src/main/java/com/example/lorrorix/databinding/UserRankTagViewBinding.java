/*
 * Gives typed access to the user_rank_tag_view layout: an AppCompatTextView and a
 * DinMediumCompatTextView under a ConstraintLayout root. inflate hands the new root to bind, which
 * resolves both children by id and throws a NullPointerException naming the first missing one.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserRankTagViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvName;

  public final DinMediumCompatTextView tvRank;

  public UserRankTagViewBinding(ConstraintLayout rootView, AppCompatTextView tvName,
      DinMediumCompatTextView tvRank) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserRankTagViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserRankTagViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that bind gets the layout root. Attaching happens
    // afterwards only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_rank_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserRankTagViewBinding bind(View rootView) {
    int id;
    // tv_name is checked before tvRank, so if both are absent the message names tv_name.
    missingId: {
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      DinMediumCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new UserRankTagViewBinding((ConstraintLayout) rootView, tvName, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
