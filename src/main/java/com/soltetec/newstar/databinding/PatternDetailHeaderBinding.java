package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.ShadowLayout;

/**
 * Binding for pattern_detail_header, rooted at a ConstraintLayout. Only the title and video header
 * text views are kept as fields, though all four children must exist for bind to succeed.
 */
public final class PatternDetailHeaderBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final MediumBoldTextView tvTitlePattern;

  public final TextView tvVideoHeader;

  public PatternDetailHeaderBinding(ConstraintLayout rootView,
      ImageView imgHeader, ShadowLayout rlImg,
      MediumBoldTextView tvTitlePattern, TextView tvVideoHeader) {
    this.rootView = rootView;
    this.tvTitlePattern = tvTitlePattern;
    this.tvVideoHeader = tvVideoHeader;
  }


  /**
   * Checks img_header, rl_img, tv_title_pattern and tv_video_header in that order. The first null
   * result goes to the throw with id still set to its id, so later views are never looked up.
   */
  public static PatternDetailHeaderBinding bind(View rootView) {
    int id = R.id.img_header;
    View view = rootView;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (imageView != null) {
      id = R.id.rl_img;
      view = rootView;
      ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(view, id);
      if (shadowLayout != null) {
        id = R.id.tv_title_pattern;
        view = rootView;
        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
        if (mediumBoldTextView != null) {
          id = R.id.tv_video_header;
          view = rootView;
          TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
          if (textView != null) {
            // The root is cast only after all four lookups succeed. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new PatternDetailHeaderBinding(
              (ConstraintLayout) rootView, imageView, shadowLayout, mediumBoldTextView, textView);
          }
        }
      }
    }
    // The message is built from the resource name of the first missing id, not the numeric id.
    String str = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException(
      "Missing required view with ID: ".concat(str));
    throw nullPointerException;
  }


  public static PatternDetailHeaderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }


  /**
   * The view is inflated unattached so the parent supplies layout params. It is added to the
   * parent only when attachToParent is true, which requires a non-null parent.
   */
  public static PatternDetailHeaderBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int i = R.layout.pattern_detail_header;
    View view = inflater.inflate(i, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }
}
