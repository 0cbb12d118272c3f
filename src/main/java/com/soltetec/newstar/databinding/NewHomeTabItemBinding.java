/*
 * Gives typed access to the views of the new_home_tab_item resource, which requires the same six
 * child ids as the home item layout binding. Either inflate overload builds the tree and passes it
 * to bind. bind confirms each child exists before wrapping the root, and otherwise throws a
 * NullPointerException naming the first missing id. Four of the checked children are exposed as
 * fields next to the root, and getRoot returns the root as a LinearLayoutCompat.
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

public final class NewHomeTabItemBinding implements ViewBinding {

  /**
   * Cast from the view given to bind, so it is the top of the inflated tree.
   */
  public final LinearLayoutCompat rootView;

  public final FrameLayout flLayout;

  public final View newsJb;

  public final SlidingScaleTabLayout slTabLayout;

  public final ViewPager vpHomePage;

  public NewHomeTabItemBinding(LinearLayoutCompat rootView,
      FrameLayout flLayout, AppCompatImageView ivAddTab, View newsJb,
      RelativeLayout rlTopContainer, SlidingScaleTabLayout slTabLayout,
      ViewPager vpHomePage) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.newsJb = newsJb;
    this.slTabLayout = slTabLayout;
    this.vpHomePage = vpHomePage;
  }


  /**
   * Checks the children in the order flLayout, ivAddTab, newsJb, rlTopContainer, slTabLayout,
   * vpHomePage. The first null result ends the search, and id still holds that id for the error
   * message.
   */
  public static NewHomeTabItemBinding bind(View rootView) {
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
                // Reached only when all six lookups returned non-null; the root cast here throws
                // ClassCastException if the layout's top view is not a LinearLayoutCompat.
                return new NewHomeTabItemBinding((LinearLayoutCompat)rootView, frameLayout, appCompatImageView, newsJb, relativeLayout, slidingScaleTabLayout, viewPager);
              }
            }
          }
        }
      }
    }
    // id holds the last id assigned before the failed lookup; getResourceName turns it into a
    // readable name, or throws Resources.NotFoundException if it cannot.
    String str = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
      "Missing required view with ID: ".concat(str));
    throw nullPointerException;
  }


  public static NewHomeTabItemBinding inflate(LayoutInflater inflater) {
    // A null parent means no layout params are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }


  @Override
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }


  public static NewHomeTabItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int i = R.layout.new_home_tab_item;
    // attachToRoot stays false so inflate returns the layout's root view rather than parent;
    // attaching is done by hand on the next line.
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
}
