/*
 * Binds the view_ask_and_answer layout, a RelativeLayout holding an icon, two hint texts and a
 * nested ask-and-answer panel. bind() finds the clQuest child and binds it with
 * PopupwindowAskAndAnswerBinding.bind(), so the nested panel's own children are checked before the
 * icon and hints here. The result exposes the nested panel as a binding instead of a plain view.
 */
package com.soltetec.newstar.liveroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.liveroom.R;

public final class ViewAskAndAnswerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvAnswerHint;

  @NonNull
  public final TextView tvAnswerOpenHint;

  /**
   * Nested binding built from the clQuest child; the panel's inner views are reached through it.
   */
  @NonNull
  public final PopupwindowAskAndAnswerBinding clQuest;

  @NonNull
  public final ImageView ivIcon;

  public ViewAskAndAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull PopupwindowAskAndAnswerBinding clQuest, @NonNull ImageView ivIcon,
      @NonNull TextView tvAnswerHint, @NonNull TextView tvAnswerOpenHint) {
    this.rootView = rootView;
    this.tvAnswerHint = tvAnswerHint;
    this.tvAnswerOpenHint = tvAnswerOpenHint;
    this.clQuest = clQuest;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAskAndAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAskAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ask_and_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, parent must be non-null, and the view is attached before bind()
    // validates it.
    return bind(root);
  }

  @NonNull
  public static ViewAskAndAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clQuest;
      View clQuestView = ViewBindings.findChildViewById(rootView, id);
      if (clQuestView == null) {
        break missingId;
      }
      // A child missing inside clQuest throws from the nested bind() with that inner id, before
      // ivIcon and the hints are looked up. clQuestView must also be a ConstraintLayout for the
      // nested cast.
      PopupwindowAskAndAnswerBinding clQuest = PopupwindowAskAndAnswerBinding.bind(clQuestView);

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAnswerHint;
      TextView tvAnswerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerHint == null) {
        break missingId;
      }

      id = R.id.tvAnswerOpenHint;
      TextView tvAnswerOpenHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerOpenHint == null) {
        break missingId;
      }

      // The view passed to bind() must be a RelativeLayout for this cast.
      return new ViewAskAndAnswerBinding((RelativeLayout) rootView, clQuest, ivIcon,
          tvAnswerHint, tvAnswerOpenHint);
    }
    // Reports only ids looked up in this layout; failures inside clQuest have already thrown from
    // the nested bind().
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
