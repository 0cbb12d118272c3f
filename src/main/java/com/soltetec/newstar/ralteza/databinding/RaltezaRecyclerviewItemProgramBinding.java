/*
 * Binds the ralteza_recyclerview_item_program row layout. Its ConstraintLayout root holds title,
 * time, subscription, playing and VIP texts, a loading group and animation, divider lines, a roll
 * view and a right-side button area. inflate produces the row and hands it to bind, which looks up
 * twelve child ids in a fixed order and constructs the binding only after all of them resolve;
 * otherwise it throws naming the first id that did not. Two different MediumBoldTextView classes
 * appear: the imported base widget for title and subscribeStatus, and a fully qualified one for
 * tvTwzb.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soltetec.newstar.base.support.widget.DividerDashView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.ralteza.R;

public final class RaltezaRecyclerviewItemProgramBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group gpLoading;

  @NonNull
  public final TextView playingText;

  /**
   * A nested ConstraintLayout found under the id rightButton, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout rightButtonLayout;

  @NonNull
  public final View rollView;

  @NonNull
  public final MediumBoldTextView subscribeStatus;

  @NonNull
  public final MediumBoldTextView title;

  /**
   * Typed as the base DividerDashView, not a plain View as bottomLine is. bind therefore fails
   * with ClassCastException if the layout declares another class under topDivider.
   */
  @NonNull
  public final DividerDashView topDivider;

  @NonNull
  public final TextView timeText;

  /**
   * This is the MediumBoldTextView from com.belromex.view.text, not the base widget class used for the
   * title and status texts, so the layout must declare that class under tvTwzb.
   */
  @NonNull
  public final com.belromex.view.text.MediumBoldTextView tvTwzb;

  @NonNull
  public final TextView vipPeopleText;

  /**
   * Parameters follow bind's lookup order. bottomLineView, loadingGroup, subscribeStatusText,
   * titleText and twzbText are stored under bottomLine, gpLoading, subscribeStatus, title and
   * tvTwzb.
   */
  public RaltezaRecyclerviewItemProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull Group loadingGroup,
      @NonNull LottieAnimationView loadingView, @NonNull TextView playingText,
      @NonNull ConstraintLayout rightButtonLayout, @NonNull View rollView,
      @NonNull MediumBoldTextView subscribeStatusText, @NonNull MediumBoldTextView titleText,
      @NonNull DividerDashView topDivider, @NonNull TextView timeText,
      @NonNull com.belromex.view.text.MediumBoldTextView twzbText, @NonNull TextView vipPeopleText) {
    this.rootView = rootView;
    this.bottomLine = bottomLineView;
    this.gpLoading = loadingGroup;
    this.playingText = playingText;
    this.rightButtonLayout = rightButtonLayout;
    this.rollView = rollView;
    this.subscribeStatus = subscribeStatusText;
    this.title = titleText;
    this.topDivider = topDivider;
    this.timeText = timeText;
    this.tvTwzb = twzbText;
    this.vipPeopleText = vipPeopleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaltezaRecyclerviewItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaltezaRecyclerviewItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The returned view is the row's own ConstraintLayout,
    // which bind casts.
    View root = inflater.inflate(R.layout.ralteza_recyclerview_item_program, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaltezaRecyclerviewItemProgramBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Ids here are checked in alphabetical order. If both loading and vipPeople are missing, the
    // message names loading.
    missingId: {
      id = R.id.bottomLine;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.gpLoading;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loading;
      // The view under loading is assigned as a LottieAnimationView, so the layout must declare
      // that class or a subclass under this id.
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playing;
      TextView playingText = ViewBindings.findChildViewById(rootView, id);
      if (playingText == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ConstraintLayout rightButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonLayout == null) {
        break missingId;
      }

      id = R.id.roll;
      View rollView = ViewBindings.findChildViewById(rootView, id);
      if (rollView == null) {
        break missingId;
      }

      id = R.id.subscribeStatus;
      MediumBoldTextView subscribeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeStatusText == null) {
        break missingId;
      }

      id = R.id.title;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      DividerDashView topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTwzb;
      // The simple name MediumBoldTextView already refers to the imported base widget, so this
      // other class has to be written out in full.
      com.belromex.view.text.MediumBoldTextView twzbText = ViewBindings.findChildViewById(rootView, id);
      if (twzbText == null) {
        break missingId;
      }

      id = R.id.vipPeople;
      TextView vipPeopleText = ViewBindings.findChildViewById(rootView, id);
      if (vipPeopleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. A root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new RaltezaRecyclerviewItemProgramBinding((ConstraintLayout) rootView,
          bottomLineView, loadingGroup, loadingView, playingText, rightButtonLayout, rollView,
          subscribeStatusText, titleText, topDivider, timeText, twzbText, vipPeopleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
