/*
 * Binds the layout_live_room_info_view layout: a ConstraintLayout holding heat and introduction
 * texts, two bold name texts, a teacher info list and a teacher tag image. bind requires all six
 * child ids, in order from living_heat to living_teacher_tag, and throws naming the first absent
 * one. inflate creates the tree and routes it through bind. Field names follow the layout ids,
 * while the constructor's parameter names describe the views; for example, heatText is stored as
 * livingHeat.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.ralteza.R;

public final class LayoutLiveRoomInfoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView livingHeat;

  @NonNull
  public final TextView livingRoomIntroduction;

  @NonNull
  public final MediumBoldTextView livingRoomName;

  @NonNull
  public final MediumBoldTextView livingRoomSecondName;

  /**
   * Only the view is bound here. Code using the binding must give it a layout manager and adapter
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView livingTeacherInfoList;

  /**
   * Arguments arrive in bind's lookup order, from heatText through teacherTag, matching the ids
   * living_heat to living_teacher_tag.
   */
  public LayoutLiveRoomInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView heatText, @NonNull TextView introductionText,
      @NonNull MediumBoldTextView roomNameText, @NonNull MediumBoldTextView roomSecondNameText,
      @NonNull RecyclerView teacherInfoList, @NonNull ImageView teacherTag) {
    this.rootView = rootView;
    this.livingHeat = heatText;
    this.livingRoomIntroduction = introductionText;
    this.livingRoomName = roomNameText;
    this.livingRoomSecondName = roomSecondNameText;
    this.livingTeacherInfoList = teacherInfoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, so the returned view is the ConstraintLayout root that
    // bind casts.
    View root = inflater.inflate(R.layout.layout_live_room_info_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomInfoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.living_heat;
      TextView heatText = ViewBindings.findChildViewById(rootView, id);
      if (heatText == null) {
        break missingId;
      }

      id = R.id.living_room_introduction;
      TextView introductionText = ViewBindings.findChildViewById(rootView, id);
      if (introductionText == null) {
        break missingId;
      }

      id = R.id.living_room_name;
      MediumBoldTextView roomNameText = ViewBindings.findChildViewById(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      id = R.id.living_room_second_name;
      MediumBoldTextView roomSecondNameText = ViewBindings.findChildViewById(rootView, id);
      if (roomSecondNameText == null) {
        break missingId;
      }

      id = R.id.living_teacher_info_list;
      RecyclerView teacherInfoList = ViewBindings.findChildViewById(rootView, id);
      if (teacherInfoList == null) {
        break missingId;
      }

      // living_teacher_tag is checked last. A layout missing both it and living_teacher_info_list
      // therefore reports living_teacher_info_list.
      id = R.id.living_teacher_tag;
      ImageView teacherTag = ViewBindings.findChildViewById(rootView, id);
      if (teacherTag == null) {
        break missingId;
      }

      // The root is cast only after every child is found, and the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new LayoutLiveRoomInfoViewBinding((ConstraintLayout) rootView, heatText,
          introductionText, roomNameText, roomSecondNameText, teacherInfoList, teacherTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
