/*
 * Binds the ConstraintLayout root of a stock pattern item layout and ten of its child views to
 * final fields, so callers reach them without repeated lookups. Either inflate overload inflates
 * the layout and hands the root to bind. bind finds each child by id in a fixed order and then
 * calls the constructor. bind can also run on its own, on a view inflated elsewhere, as
 * LayoutQuantItemBinding does for its two nested items. If a lookup finds nothing, bind stops and
 * throws a NullPointerException naming that id, so every field is non-null on any instance that
 * gets built.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

public final class LayoutPatternStokeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlKLine;

  @NonNull
  public final LinearLayout rlSub;

  @NonNull
  public final MediumBoldTextView tvHistoryName;

  @NonNull
  public final DinMediumCompatTextView tvHistoryPrice;

  @NonNull
  public final DinMediumCompatTextView tvHistoryUp;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final DinMediumCompatTextView tvPatternIncrease;

  @NonNull
  public final TextView tvPatternIncreaseDesc;

  @NonNull
  public final TextView tvPatternTime;

  /**
   * Stores the views as given and checks none of them; bind is the path that makes sure each
   * argument was actually found in the layout.
   */
  public LayoutPatternStokeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlKLine,
      @NonNull LinearLayout rlSub, @NonNull MediumBoldTextView tvHistoryName,
      @NonNull DinMediumCompatTextView tvHistoryPrice, @NonNull DinMediumCompatTextView tvHistoryUp,
      @NonNull TextView tvPattern, @NonNull DinMediumCompatTextView tvPatternIncrease,
      @NonNull TextView tvPatternIncreaseDesc, @NonNull TextView tvPatternTime) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rlKLine = rlKLine;
    this.rlSub = rlSub;
    this.tvHistoryName = tvHistoryName;
    this.tvHistoryPrice = tvHistoryPrice;
    this.tvHistoryUp = tvHistoryUp;
    this.tvPattern = tvPattern;
    this.tvPatternIncrease = tvPatternIncrease;
    this.tvPatternIncreaseDesc = tvPatternIncreaseDesc;
    this.tvPatternTime = tvPatternTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPatternStokeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached, and, as LayoutInflater does for a null
    // root, the layout_ attributes on the root tag are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPatternStokeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build LayoutParams that fit it. Attaching stays
    // false because inflating with attach set returns the parent instead of the new root, and bind
    // needs the new root.
    View root = inflater.inflate(com.nortevio.silver.R.layout.layout_pattern_stoke_item, parent, false);
    // Adding the view by hand after inflating keeps bind pointed at the inflated root while still
    // honouring attachToParent; with attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPatternStokeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id at the first
    // view not found; for example, if rl_sub is absent, rl_content and rl_k_line have already
    // passed and id names rl_sub.
    missingId: {
      id = R.id.rl_content;
      // ViewBindings.findChildViewById searches inside rootView's children, so it never returns
      // rootView itself. The result is assigned straight to the declared widget type, so a child
      // with the right id but a different class fails with ClassCastException rather than the
      // missing-view error.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rl_k_line;
      RelativeLayout rlKLine = ViewBindings.findChildViewById(rootView, id);
      if (rlKLine == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.rl_sub;
      LinearLayout rlSub = ViewBindings.findChildViewById(rootView, id);
      if (rlSub == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_history_name;
      MediumBoldTextView tvHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryName == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_history_price;
      DinMediumCompatTextView tvHistoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPrice == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_history_up;
      DinMediumCompatTextView tvHistoryUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryUp == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_pattern;
      TextView tvPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_pattern_increase;
      DinMediumCompatTextView tvPatternIncrease = ViewBindings.findChildViewById(rootView, id);
      if (tvPatternIncrease == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_pattern_increase_desc;
      TextView tvPatternIncreaseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPatternIncreaseDesc == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tv_pattern_time;
      TextView tvPatternTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPatternTime == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new LayoutPatternStokeItemBinding((ConstraintLayout) rootView, rlContent, rlKLine,
          rlSub, tvHistoryName, tvHistoryPrice, tvHistoryUp, tvPattern, tvPatternIncrease,
          tvPatternIncreaseDesc, tvPatternTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
