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

/**
 * Binding for popupwindow_ask_and_answer. It is also bound as a nested binding from
 * ViewAskAndAnswerBinding, so its root type and ids must stay in step with that include.
 */
public final class PopupwindowAskAndAnswerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutMe;

  @NonNull
  public final HeightLimitRecyclerView contentList;

  @NonNull
  public final TextView switchNoon;

  /**
   * Order is switchNoon, aboutMe, contentList, which matches the lookups in bind() rather than the
   * field order.
   */
  public PopupwindowAskAndAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView switchNoon, @NonNull LinearLayout aboutMe,
      @NonNull HeightLimitRecyclerView contentList) {
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.contentList = contentList;
    this.switchNoon = switchNoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowAskAndAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowAskAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
      // Field names differ from ids: cbSwitchNoon feeds switchNoon, rlAboutMe feeds aboutMe and
      // rvContent feeds contentList.
      id = R.id.cbSwitchNoon;
      TextView switchNoon = ViewBindings.findChildViewById(rootView, id);
      if (switchNoon == null) {
        break missingId;
      }

      id = R.id.rlAboutMe;
      LinearLayout aboutMe = ViewBindings.findChildViewById(rootView, id);
      if (aboutMe == null) {
        break missingId;
      }

      id = R.id.rvContent;
      HeightLimitRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, including when it is reached through the clQuest
      // include.
      return new PopupwindowAskAndAnswerBinding((ConstraintLayout) rootView, switchNoon, aboutMe, contentList);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
