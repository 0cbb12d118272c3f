/*
 * Gives typed access to the views of the new_home_item_layout resource. The inflate overloads
 * build the view tree and always hand it to bind, which checks that six children exist by id and
 * only then wraps the root. A tree lacking any of them fails with a NullPointerException naming
 * the first one missing. The resulting object keeps the root and the newsJb view, and getRoot
 * returns the root typed as LinearLayoutCompat.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingScaleTabLayout;

public final class NewHomeItemLayoutBinding implements ViewBinding {

  /**
   * The same object bind received, cast to LinearLayoutCompat; never null when the binding is
   * built through bind.
   */
  public final LinearLayoutCompat rootView;

  public final View newsJb;

  /**
   * Takes views that are already resolved and does no checks of its own; bind ensures each
   * argument is non-null before calling it.
   */
  public NewHomeItemLayoutBinding(LinearLayoutCompat rootView,
      FrameLayout flLayout, AppCompatImageView ivAddTab, View newsJb,
      RelativeLayout rlTopContainer, SlidingScaleTabLayout slTabLayout,
      ViewPager vpHomePage) {
    this.rootView = rootView;
    this.newsJb = newsJb;
  }


  /**
   * Looks up the six required children in a fixed order and stops at the first one that is null.
   * Because id always holds the id just tried, the exception names that view. If several are
   * missing, only the earliest in this order is reported.
   */
  public static NewHomeItemLayoutBinding bind(View rootView) {
    int id = R.id.flLayout;
    View view = rootView;
    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
    if (frameLayout != null) {
      id = R.id.ivAddTab;
      view = rootView;
      AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (appCompatImageView != null) {
        id = R.id.newsJb;
        view = rootView;
        View newsJb = ViewBindings.findChildViewById(view, id);
        if (newsJb != null) {
          id = R.id.rlTopContainer;
          view = rootView;
          RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
          if (relativeLayout != null) {
            id = R.id.slTabLayout;
            view = rootView;
            SlidingScaleTabLayout slidingScaleTabLayout = (SlidingScaleTabLayout) ViewBindings
              .findChildViewById(view, id);
            if (slidingScaleTabLayout != null) {
              id = R.id.vpHomePage;
              view = rootView;
              ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
              if (viewPager != null) {
                // The root is cast only here, after all six lookups succeed, so a root of another
                // type passes the checks and then fails with ClassCastException.
                return new NewHomeItemLayoutBinding(
                  (LinearLayoutCompat) rootView, frameLayout, appCompatImageView, newsJb,
                  relativeLayout, slidingScaleTabLayout, viewPager);
              }
            }
          }
        }
      }
    }
    // getResourceName maps the numeric id to its full resource name for the message, and throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String str = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
      "Missing required view with ID: ".concat(str));
    throw nullPointerException;
  }


  public static NewHomeItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @Override
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }


  public static NewHomeItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int i = R.layout.new_home_item_layout;
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, and
    // parent only supplies layout params.
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
}
