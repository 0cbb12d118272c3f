/*
 * Binds the popupwindow_ask_and_answer layout, whose root is a ConstraintLayout, to a holder of
 * three required children. inflate() inflates the layout and delegates to bind(), which checks the
 * children in order and throws naming the first missing id. ViewAskAndAnswerBinding also calls
 * bind() directly on an already inflated child view to build its nested clQuest binding.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.recyclerview.HeightLimitRecyclerView;
import com.soltetec.newstar.liveroom.R;

public final class PopupwindowAskAndAnswerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rlAboutMe;

  @NonNull
  public final HeightLimitRecyclerView rvContent;

  @NonNull
  public final TextView cbSwitchNoon;

  /**
   * Order is cbSwitchNoon, rlAboutMe, rvContent, which matches the lookups in bind() rather than the
   * field order.
   */
  public PopupwindowAskAndAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbSwitchNoon, @NonNull LinearLayout rlAboutMe,
      @NonNull HeightLimitRecyclerView rvContent) {
    this.rootView = rootView;
    this.rlAboutMe = rlAboutMe;
    this.rvContent = rvContent;
    this.cbSwitchNoon = cbSwitchNoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowAskAndAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowAskAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The root is added before bind() runs,
    // so a missing child still throws while the view is already in parent.
    View root = inflater.inflate(R.layout.popupwindow_ask_and_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowAskAndAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from ids: cbSwitchNoon feeds cbSwitchNoon, rlAboutMe feeds rlAboutMe and
      // rvContent feeds rvContent.
      id = R.id.cbSwitchNoon;
      TextView cbSwitchNoon = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitchNoon == null) {
        break missingId;
      }

      id = R.id.rlAboutMe;
      LinearLayout rlAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutMe == null) {
        break missingId;
      }

      id = R.id.rvContent;
      HeightLimitRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind() is a ConstraintLayout,
      // including when it is called for a nested child.
      return new PopupwindowAskAndAnswerBinding((ConstraintLayout) rootView, cbSwitchNoon, rlAboutMe, rvContent);
    }
    // Reached only through a break, with id naming the first absent child of the three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
