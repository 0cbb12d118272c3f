/*
 * Binds a bottom bar layout that is inflated directly into a caller's ViewGroup instead of being
 * returned as a detached root. The only inflate overload attaches the content to parent and then
 * binds parent itself, so every lookup searches parent and getRoot returns it. bind requires five
 * ids, ll_my_ranking and four TextViews, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class LayoutProceedBonusBoardBottomBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind, which, when created through
   * inflate, is the parent container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvMyPosition;

  @NonNull
  public final TextView tvMyTotalWin;

  @NonNull
  public final TextView tvTotalWinLabel;

  @NonNull
  public final TextView tvViewRank;

  public LayoutProceedBonusBoardBottomBinding(@NonNull View rootView,
      @NonNull LinearLayout llMyRanking, @NonNull TextView tvMyPosition,
      @NonNull TextView tvMyTotalWin, @NonNull TextView tvTotalWinLabel,
      @NonNull TextView tvViewRank) {
    this.rootView = rootView;
    this.tvMyPosition = tvMyPosition;
    this.tvMyTotalWin = tvMyTotalWin;
    this.tvTotalWinLabel = tvTotalWinLabel;
    this.tvViewRank = tvViewRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProceedBonusBoardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null here, because the content is attached to it and bind then runs on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns parent, which is why the
    // result is ignored and parent is bound instead.
    inflater.inflate(R.layout.layout_proceed_bonus_board_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProceedBonusBoardBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // ll_my_ranking is looked up first, so if it is absent bind fails with its name before any
      // TextView is searched.
      id = R.id.ll_my_ranking;
      LinearLayout llMyRanking = ViewBindings.findChildViewById(rootView, id);
      if (llMyRanking == null) {
        break missingId;
      }

      id = R.id.tv_my_position;
      TextView tvMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPosition == null) {
        break missingId;
      }

      id = R.id.tv_my_total_win;
      TextView tvMyTotalWin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTotalWin == null) {
        break missingId;
      }

      id = R.id.tv_total_win_label;
      TextView tvTotalWinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWinLabel == null) {
        break missingId;
      }

      id = R.id.tv_view_rank;
      TextView tvViewRank = ViewBindings.findChildViewById(rootView, id);
      if (tvViewRank == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View that contains the five ids can be bound.
      return new LayoutProceedBonusBoardBottomBinding(rootView, llMyRanking, tvMyPosition,
          tvMyTotalWin, tvTotalWinLabel, tvViewRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
