/*
 * Wraps an inflated delegate_home_examine layout and exposes its RelativeLayout root and seven
 * text views as final fields: three code names, three scores and a name tag. Callers either use
 * one of the two inflate overloads or pass an existing view to bind, and both paths end in bind.
 * bind looks up sixteen child ids in a fixed order and builds the object only once every one of
 * them is found. A missing id ends the lookup with a NullPointerException that names it, so a
 * layout edit that drops or renames a view fails at bind time instead of on first use.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DelegateHomeExamineBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to RelativeLayout; getRoot returns it.
   */
  public final RelativeLayout root;

  public final MediumBoldTextView codeNameFirst;

  public final MediumBoldTextView codeNameSecond;

  public final MediumBoldTextView codeNameThird;

  public final TextView nameTag;

  public final MediumBoldTextView scoreFirst;

  public final MediumBoldTextView scoreSecond;

  public final MediumBoldTextView scoreThird;

  /**
   * Parameters are positional and follow bind's lookup order, with the root passed a second time
   * as rootLayout; reordering them here requires the same change in the call inside bind.
   */
  public DelegateHomeExamineBinding(RelativeLayout rootView,
      ConstraintLayout clAi, ImageView ivTopRanking,
      ConstraintLayout llExamine, LinearLayout llStock,
      ConstraintLayout rlFirst, ConstraintLayout rlLeft,
      ConstraintLayout rlRight, RecyclerView rvUsers,
      RelativeLayout rootLayout, LottieAnimationView slExamineAction,
      MediumBoldTextView tvCodeNameFirst, MediumBoldTextView tvCodeNameSecond,
      MediumBoldTextView tvCodeNameThird, TextView tvNameTag,
      MediumBoldTextView tvScoreFirst, MediumBoldTextView tvScoreSecond,
      MediumBoldTextView tvScoreThird) {
    this.root = rootView;
    this.codeNameFirst = tvCodeNameFirst;
    this.codeNameSecond = tvCodeNameSecond;
    this.codeNameThird = tvCodeNameThird;
    this.nameTag = tvNameTag;
    this.scoreFirst = tvScoreFirst;
    this.scoreSecond = tvScoreSecond;
    this.scoreThird = tvScoreThird;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent, so the layout_ attributes on the XML root are not turned into
   * layout params until the view is added to a container.
   */
  public static DelegateHomeExamineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DelegateHomeExamineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToParent is
    // always false here, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.delegate_home_examine, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the one-argument overload avoids this by always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children carry the sixteen ids, including one inflated elsewhere;
   * rootView must also be a RelativeLayout, or the casts throw ClassCastException.
   */
  public static DelegateHomeExamineBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so it still holds the failing id when the block is left.
    // For example, if iv_top_ranking is absent, cl_ai passes, id becomes R.id.iv_top_ranking, and
    // the null check breaks out, so that id is the one reported.
    missingId: {
      id = R.id.cl_ai;
      ConstraintLayout clAi = ViewBindings.findChildViewById(rootView, id);
      if (clAi == null) {
        break missingId;
      }

      id = R.id.iv_top_ranking;
      ImageView ivTopRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRanking == null) {
        break missingId;
      }

      id = R.id.ll_examine;
      ConstraintLayout llExamine = ViewBindings.findChildViewById(rootView, id);
      if (llExamine == null) {
        break missingId;
      }

      id = R.id.ll_stock;
      LinearLayout llStock = ViewBindings.findChildViewById(rootView, id);
      if (llStock == null) {
        break missingId;
      }

      id = R.id.rl_first;
      ConstraintLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.rl_left;
      ConstraintLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      ConstraintLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      // The root is cast here, between the rv_users and sl_examine_action lookups. A root that is
      // not a RelativeLayout therefore throws ClassCastException only after the first eight ids
      // were found; if any of those eight is missing, the NullPointerException comes first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sl_examine_action;
      LottieAnimationView slExamineAction = ViewBindings.findChildViewById(rootView, id);
      if (slExamineAction == null) {
        break missingId;
      }

      id = R.id.tv_code_name_first;
      MediumBoldTextView tvCodeNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeNameFirst == null) {
        break missingId;
      }

      id = R.id.tv_code_name_second;
      MediumBoldTextView tvCodeNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeNameSecond == null) {
        break missingId;
      }

      id = R.id.tv_code_name_third;
      MediumBoldTextView tvCodeNameThird = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeNameThird == null) {
        break missingId;
      }

      id = R.id.tv_name_tag;
      TextView tvNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTag == null) {
        break missingId;
      }

      id = R.id.tv_score_first;
      MediumBoldTextView tvScoreFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreFirst == null) {
        break missingId;
      }

      id = R.id.tv_score_second;
      MediumBoldTextView tvScoreSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreSecond == null) {
        break missingId;
      }

      id = R.id.tv_score_third;
      MediumBoldTextView tvScoreThird = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreThird == null) {
        break missingId;
      }

      return new DelegateHomeExamineBinding((RelativeLayout) rootView, clAi, ivTopRanking, llExamine,
          llStock, rlFirst, rlLeft, rlRight, rvUsers, rootLayout, slExamineAction, tvCodeNameFirst,
          tvCodeNameSecond, tvCodeNameThird, tvNameTag, tvScoreFirst, tvScoreSecond, tvScoreThird);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // <package>:id/iv_top_ranking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
