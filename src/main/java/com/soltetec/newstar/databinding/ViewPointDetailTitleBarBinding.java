/*
 * Binds the view_point_detail_title_bar layout to typed references: inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required child by id and
 * throws if any is absent. Only the root and two text views are kept as final fields. Callers
 * either inflate a new tree or call bind on a tree that already exists.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewPointDetailTitleBarBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up under R.id.scroll_down; bind checks it for null before a binding is built.
   */
  @NonNull
  public final MediumBoldTextView scrollDown;

  @NonNull
  public final MediumBoldTextView tvName;

  public ViewPointDetailTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivAvater, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView ivLiving, @NonNull AppCompatImageView ivMore,
      @NonNull FrameLayout rl, @NonNull MediumBoldTextView scrollDown,
      @NonNull RelativeLayout scrollUp, @NonNull ConcernView scrollUpFocus,
      @NonNull RelativeLayout rootLayout, @NonNull MediumBoldTextView tvName) {
    this.rootView = rootView;
    this.scrollDown = scrollDown;
    this.tvName = tvName;
  }

  /**
   * Returns the same view that bind received, not a new one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointDetailTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPointDetailTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.view_point_detail_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPointDetailTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block and skips the return. id still holds the id
    // that failed, so the message below names the first absent view in lookup order.
    missingId: {
      id = R.id.iv_avater;
      CircleImageView ivAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_living;
      LottieAnimationView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl;
      FrameLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.scroll_down;
      MediumBoldTextView scrollDown = ViewBindings.findChildViewById(rootView, id);
      if (scrollDown == null) {
        break missingId;
      }

      id = R.id.scroll_up;
      RelativeLayout scrollUp = ViewBindings.findChildViewById(rootView, id);
      if (scrollUp == null) {
        break missingId;
      }

      id = R.id.scroll_up_focus;
      ConcernView scrollUpFocus = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpFocus == null) {
        break missingId;
      }

      // This is not a lookup: the root itself serves as rootLayout, so no null check applies. A
      // root of another type fails here with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewPointDetailTitleBarBinding((RelativeLayout) rootView, ivAvater, ivBack,
          ivLiving, ivMore, rl, scrollDown, scrollUp, scrollUpFocus, rootLayout, tvName);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a layout
    // without iv_back stops at that step and reports a name ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
