/*
 * Turns the stare screen layout into an object whose fields are its required children, found by
 * id. Both inflate overloads end in bind, which looks the children up in field order and throws
 * NullPointerException naming the first id it cannot find. The stare_push child is itself bound
 * through LayoutStarePushBinding, which can fail on its own children.
 */
package com.dalvazo.staremarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.nortevio.silver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/** Binds layout/layout_stare_activity.xml by id. */
public final class LayoutStareActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView stareBack;

  @NonNull
  public final LayoutStarePushBinding starePush;

  @NonNull
  public final ImageView stareQuestion;

  @NonNull
  public final SlidingTabLayout stareTabLayout;

  @NonNull
  public final ViewPager stareViewPager;

  /**
   * Private, so instances come only from bind after every child was found, which means each field
   * is non-null.
   */
  private LayoutStareActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView stareBack, @NonNull LayoutStarePushBinding starePush, @NonNull ImageView stareQuestion, @NonNull SlidingTabLayout stareTabLayout, @NonNull ViewPager stareViewPager) {
    this.rootView = rootView;
    this.stareBack = stareBack;
    this.starePush = starePush;
    this.stareQuestion = stareQuestion;
    this.stareTabLayout = stareTabLayout;
    this.stareViewPager = stareViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout's own root; attaching
    // here would make inflate return the parent instead. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_stare_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStareActivityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.stare_back;
      ImageView stareBack = ViewBindings.findChildViewById(rootView, id);
      if (stareBack == null) {
        break missingId;
      }

      id = R.id.stare_push;
      View starePushView = ViewBindings.findChildViewById(rootView, id);
      if (starePushView == null) {
        break missingId;
      }
      // Reached only when the include was found; the nested bind then checks that layout's own
      // children.
      LayoutStarePushBinding starePush = LayoutStarePushBinding.bind(starePushView);

      id = R.id.stare_question;
      ImageView stareQuestion = ViewBindings.findChildViewById(rootView, id);
      if (stareQuestion == null) {
        break missingId;
      }

      id = R.id.stare_tab_layout;
      SlidingTabLayout stareTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stareTabLayout == null) {
        break missingId;
      }

      id = R.id.stare_view_pager;
      ViewPager stareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stareViewPager == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutStareActivityBinding((LinearLayout) rootView, stareBack, starePush, stareQuestion, stareTabLayout, stareViewPager);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
