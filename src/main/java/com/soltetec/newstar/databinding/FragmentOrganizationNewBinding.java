/*
 * Binds the fragment_organization_new layout, whose root is a ProgressContent, to typed references
 * to its children. Either inflate overload inflates the layout without attaching it, optionally
 * adds it to the parent, and hands the root to bind. bind looks up each required child in a fixed
 * order and throws on the first one it cannot find. Only permissionText, progressContent and
 * recyclerView survive as fields; the other children are checked but not kept.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.silver.R;
import com.nortevio.stock.chart.widget.FixedRecycleView;

public final class FragmentOrganizationNewBinding implements ViewBinding {
  public final ProgressContent rootView;

  public final TextView permissionText;

  public final ProgressContent progressContent;

  public final FixedRecycleView recyclerView;

  /**
   * Receives every child that bind found but stores only three of them. goWechatBtn, lockImage and
   * noPermessionLayout still have to exist in the layout, because bind checks for them first.
   */
  public FragmentOrganizationNewBinding(ProgressContent rootView, ImageView goWechatBtn,
      ImageView lockImage, ConstraintLayout noPermessionLayout, TextView permissionText,
      ProgressContent progressContent, FixedRecycleView recyclerView) {
    this.rootView = rootView;
    this.permissionText = permissionText;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public ProgressContent getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The caller's attachToParent is applied just after, and a true value
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_organization_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationNewBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds its id for the error message.
    int id;
    // A lookup that finds nothing breaks out of this block to the throw below, and reaching the
    // return skips the throw. Ids are checked in this order, so with goWechatBtn and lockImage
    // both absent the message names goWechatBtn.
    missingId: {
      id = R.id.goWechatBtn;
      ImageView goWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (goWechatBtn == null) {
        break missingId;
      }

      id = R.id.lockImage;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.noPermessionLayout;
      ConstraintLayout noPermessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPermessionLayout == null) {
        break missingId;
      }

      id = R.id.permissionText;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      // The root also serves as progressContent, so both fields hold the same view. A root that is
      // not a ProgressContent fails this cast with ClassCastException.
      ProgressContent progressContent = (ProgressContent) rootView;

      // This id comes from com.hyphenate.im.R, unlike the other ids here. The lookup succeeds only
      // if that id matches the recycler's id in the layout.
      id = com.hyphenate.im.R.id.recyclerView;
      FixedRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentOrganizationNewBinding((ProgressContent) rootView, goWechatBtn, lockImage,
          noPermessionLayout, permissionText, progressContent, recyclerView);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
