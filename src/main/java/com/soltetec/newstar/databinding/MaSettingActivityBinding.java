/*
 * Binds a settings screen with five MaSettingView rows, a title bar, two index labels and four
 * text views under a ConstraintLayout root. Both inflate overloads build the tree from the layout
 * resource and delegate to bind. bind looks up fourteen child views in a fixed order and throws on
 * the first one it cannot find. The binding keeps the root and twelve children in final fields.
 * Callers therefore reach every stored view without further lookups.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.module.fq.ma.MaSettingView;

public final class MaSettingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaSettingView averageFive;

  @NonNull
  public final MaSettingView averageFour;

  @NonNull
  public final MaSettingView averageOne;

  @NonNull
  public final MaSettingView averageThree;

  @NonNull
  public final MaSettingView averageTwo;

  @NonNull
  public final com.soltetec.newstar.base.support.widget.MediumBoldTextView indexName;

  @NonNull
  public final com.soltetec.newstar.base.support.widget.MediumBoldTextView indexVoid;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCycle;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvShowHide;

  /**
   * Arguments are matched by position, so the order here must agree with the call at the end of
   * bind.
   */
  public MaSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaSettingView averageFive, @NonNull MaSettingView averageFour,
      @NonNull MaSettingView averageOne, @NonNull MaSettingView averageThree,
      @NonNull MaSettingView averageTwo,
      @NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView indexName,
      @NonNull com.soltetec.newstar.base.support.widget.MediumBoldTextView indexVoid,
      @NonNull ConstraintLayout rlTitle,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvCycle,
      @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvShowHide) {
    this.rootView = rootView;
    this.averageFive = averageFive;
    this.averageFour = averageFour;
    this.averageOne = averageOne;
    this.averageThree = averageThree;
    this.averageTwo = averageTwo;
    this.indexName = indexName;
    this.indexVoid = indexVoid;
    this.titleBar = titleBar;
    this.tvCycle = tvCycle;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvShowHide = tvShowHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params fit it. Attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ma_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id before looking it up, so a break leaves id equal to the view that
    // was not found. For example, if average_four is missing, average_five is found, id becomes
    // average_four, and the message below names that resource.
    missingId: {
      // Lookups run in the order five, four, one, three, two. When several rows are missing, the
      // error names the first one in this order, not the lowest-numbered row.
      id = R.id.average_five;
      MaSettingView averageFive = ViewBindings.findChildViewById(rootView, id);
      if (averageFive == null) {
        break missingId;
      }

      id = R.id.average_four;
      MaSettingView averageFour = ViewBindings.findChildViewById(rootView, id);
      if (averageFour == null) {
        break missingId;
      }

      id = R.id.average_one;
      MaSettingView averageOne = ViewBindings.findChildViewById(rootView, id);
      if (averageOne == null) {
        break missingId;
      }

      id = R.id.average_three;
      MaSettingView averageThree = ViewBindings.findChildViewById(rootView, id);
      if (averageThree == null) {
        break missingId;
      }

      id = R.id.average_two;
      MaSettingView averageTwo = ViewBindings.findChildViewById(rootView, id);
      if (averageTwo == null) {
        break missingId;
      }

      id = R.id.index_name;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // MediumBoldTextView fails here with ClassCastException rather than returning null.
      MediumBoldTextView indexName = ViewBindings.findChildViewById(rootView, id);
      if (indexName == null) {
        break missingId;
      }

      id = R.id.index_void;
      MediumBoldTextView indexVoid = ViewBindings.findChildViewById(rootView, id);
      if (indexVoid == null) {
        break missingId;
      }

      // Every lookup in this block is required, so dropping rl_title from the layout makes bind
      // throw even though no field is kept for it.
      id = com.hyphenate.im.R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tb_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cycle;
      AppCompatTextView tvCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_show_hide;
      AppCompatTextView tvShowHide = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHide == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups pass. A different root type fails here
      // with ClassCastException.
      return new MaSettingActivityBinding((ConstraintLayout) rootView, averageFive, averageFour,
          averageOne, averageThree, averageTwo, indexName, indexVoid, rlTitle, titleBar, tvCycle,
          tvIntro, tvName, tvShowHide);
    }
    // The numeric id is turned into its resource name so the message shows which layout entry is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
