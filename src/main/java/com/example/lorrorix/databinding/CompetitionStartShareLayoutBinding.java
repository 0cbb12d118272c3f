/*
 * Binds competition_start_share_layout, a RelativeLayout root with twelve required children: three
 * image views, a plain View named line, a LinearLayoutCompat and seven text views. inflate builds
 * the tree, and bind looks the children up in a fixed order, stopping at the first absent one and
 * throwing with its resource name. The binding keeps ten children as fields; ivBg and ll must
 * exist for bind to succeed but are not stored.
 */
package com.example.lorrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.lorrorix.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CompetitionStartShareLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civHeadPortrait;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final View line;

  @NonNull
  public final DinMediumCompatTextView tvAllValue;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final AppCompatTextView tvProTime;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final DinMediumCompatTextView tvProfitValue;

  @NonNull
  public final MediumBoldTextView tvRank;

  @NonNull
  public final MediumBoldTextView tvRankValue;

  /**
   * Several arguments share a type: three MediumBoldTextView, two DinMediumCompatTextView and two
   * AppCompatImageView. A swap among same-typed arguments still compiles, so the order must match
   * the call in bind.
   */
  public CompetitionStartShareLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civHeadPortrait, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivTag, @NonNull View line, @NonNull LinearLayoutCompat ll,
      @NonNull DinMediumCompatTextView tvAllValue, @NonNull MediumBoldTextView tvName,
      @NonNull AppCompatTextView tvProTime, @NonNull TextView tvProfit,
      @NonNull DinMediumCompatTextView tvProfitValue, @NonNull MediumBoldTextView tvRank,
      @NonNull MediumBoldTextView tvRankValue) {
    this.rootView = rootView;
    this.civHeadPortrait = civHeadPortrait;
    this.ivTag = ivTag;
    this.line = line;
    this.tvAllValue = tvAllValue;
    this.tvName = tvName;
    this.tvProTime = tvProTime;
    this.tvProfit = tvProfit;
    this.tvProfitValue = tvProfitValue;
    this.tvRank = tvRank;
    this.tvRankValue = tvRankValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionStartShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionStartShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.competition_start_share_layout, parent, false);
    // attachToParent true with a null parent throws from addView. Callers that attach must pass a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionStartShareLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.civ_head_portrait;
      // The generic lookup result is cast to the declared type at each assignment. A child with
      // the right id but a different class throws ClassCastException instead of being reported as
      // missing.
      CircleImageView civHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (civHeadPortrait == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // ll is required here although the binding exposes no field for it. A layout without it
      // fails with a message naming ll.
      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tvAllValue;
      DinMediumCompatTextView tvAllValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAllValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProTime;
      AppCompatTextView tvProTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProTime == null) {
        break missingId;
      }

      id = R.id.tvProfit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tvProfitValue;
      DinMediumCompatTextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      id = R.id.tvRank;
      MediumBoldTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // tvRankValue is checked last, so its absence is reported only when all eleven earlier ids
      // were found.
      id = R.id.tvRankValue;
      MediumBoldTextView tvRankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRankValue == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after every lookup. A wrongly typed root is detected only
      // once all children resolve.
      return new CompetitionStartShareLayoutBinding((RelativeLayout) rootView, civHeadPortrait,
          ivBg, ivTag, line, ll, tvAllValue, tvName, tvProTime, tvProfit, tvProfitValue, tvRank,
          tvRankValue);
    }
    // This line is reached only by a break. For example, if ivTag is missing while
    // civ_head_portrait and ivBg exist, the message ends in "id/ivTag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
