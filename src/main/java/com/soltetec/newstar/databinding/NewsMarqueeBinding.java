/*
 * Binds the news_marquee layout, a ConstraintLayout root with two required TextViews, tv_content
 * and tv_stock. bind looks them up in that order and throws a NullPointerException naming the
 * first one absent; the inflate overloads build the tree and delegate to bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hyphenate.im.R;

public final class NewsMarqueeBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView tvContent;

  public final TextView tvStock;

  public NewsMarqueeBinding(ConstraintLayout rootView,
      ConstraintLayout constraintLayout, TextView tvContent, TextView tvStock) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvStock = tvStock;
  }


  public static NewsMarqueeBinding bind(View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is searched.
    ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
    int id = R.id.tv_content;
    View view = rootView;
    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
    if (textView != null) {
      id = com.nortevio.silver.R.id.tv_stock;
      view = rootView;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
      if (textView1 != null) {
        // The root is passed twice, once as the root and once for the constructor's second layout
        // parameter, so both refer to the same object.
        return new NewsMarqueeBinding(constraintLayout, constraintLayout, textView, textView1);
      }
    }
    // id still holds the id of the first missing view, so the message names it.
    String str = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
      "Missing required view with ID: ".concat(str));
    throw nullPointerException;
  }


  public static NewsMarqueeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }


  public static NewsMarqueeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int i = com.nortevio.silver.R.layout.news_marquee;
    // Unattached inflation returns the ConstraintLayout root itself, which bind requires.
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
}
