/*
 * Holds typed references to the views of the date-picking dialog layout. inflate builds the
 * layout, adds it to a parent if asked, and passes it to bind. bind looks up each required child
 * by ID in a fixed order and builds the binding, or throws an error that names the first ID it
 * can't find. The fields are final and set once in the constructor.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.im.R;

public final class DialogPickDateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView btnCancel;

  public final TextView btnConfirm;

  public final ConstraintLayout rootContainer;

  public final RelativeLayout layoutHead;

  public final TextView tvBeginTime;

  public final TextView tvEndTime;

  /**
   * Takes every view that bind found, but keeps only some of them as fields. flContent,
   * layoutShowSelect, tvLabel1 and tvTitle are checked for presence in bind but are not stored
   * here.
   */
  public DialogPickDateBinding(ConstraintLayout rootView, TextView btnCancel, TextView btnConfirm,
      ConstraintLayout rootContainer, FrameLayout flContent, RelativeLayout layoutHead,
      ConstraintLayout layoutShowSelect, TextView tvBeginTime, TextView tvEndTime, TextView tvLabel1,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rootContainer = rootContainer;
    this.layoutHead = layoutHead;
    this.tvBeginTime = tvBeginTime;
    this.tvEndTime = tvEndTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPickDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root itself only when asked. So parent may be
   * null when attachToParent is false, and when a parent is given, its layout params still shape
   * the root.
   */
  public static DialogPickDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.soltetec.newstar.R.layout.dialog_pick_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPickDateBinding bind(View rootView) {
    // Set to each ID just before its lookup. If a lookup fails and control breaks out of the
    // missingId block, this still holds the failing ID, and the error reports it.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(com.nortevio.silver.R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root itself serves as rootContainer. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = com.nortevio.silver.R.id.flContent;
      FrameLayout flContent = rootView.findViewById(com.nortevio.silver.R.id.flContent);
      if (flContent == null) {
        break missingId;
      }

      id = com.soltetec.newstar.R.id.layoutHead;
      RelativeLayout layoutHead = rootView.findViewById(com.soltetec.newstar.R.id.layoutHead);
      if (layoutHead == null) {
        break missingId;
      }

      id = com.soltetec.newstar.R.id.layout_show_select;
      ConstraintLayout layoutShowSelect = rootView.findViewById(com.soltetec.newstar.R.id.layout_show_select);
      if (layoutShowSelect == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tvBeginTime;
      TextView tvBeginTime = rootView.findViewById(com.nortevio.silver.R.id.tvBeginTime);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = com.nortevio.silver.R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(com.nortevio.silver.R.id.tvEndTime);
      if (tvEndTime == null) {
        break missingId;
      }

      id = com.soltetec.newstar.R.id.tvLabel1;
      TextView tvLabel1 = rootView.findViewById(com.soltetec.newstar.R.id.tvLabel1);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = com.soltetec.newstar.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.soltetec.newstar.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPickDateBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          rootContainer, flContent, layoutHead, layoutShowSelect, tvBeginTime, tvEndTime, tvLabel1,
          tvTitle);
    }
    // Reached only through a break. For example, if tvEndTime is absent, id still holds its ID,
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
