/*
 * Holds typed references to the views of the common_title_layout layout: the ConstraintLayout root
 * plus ten required children. Both inflate overloads end in bind, and a caller may also pass an
 * already inflated view to bind directly. bind looks up each child id under the root in a fixed
 * order. It then either builds the holder or throws a NullPointerException naming the first id it
 * could not find. All fields are final and set once by the constructor, so an instance holds no
 * other state and never changes after bind returns.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.base.support.widget.text.FontTextView;

public final class CommonTitleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view to ConstraintLayout, so a layout whose root is
   * another type fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final AppCompatImageView leftTitleImage;

  @NonNull
  public final LinearLayout updateTimeLayout;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final TextView seeMoreText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final FontTextView timeText;

  @NonNull
  public final AppCompatTextView updateLabel;

  /**
   * Only copies the references into fields and checks nothing itself. The non-null guarantee on
   * every field rests on bind rejecting any lookup that returned null before calling this.
   */
  public CommonTitleLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View dividerView, @NonNull ImageView moreImage, @NonNull ImageView rightImage,
      @NonNull AppCompatImageView leftTitleImage, @NonNull LinearLayout updateTimeLayout,
      @NonNull TextView explanationText, @NonNull TextView seeMoreText,
      @NonNull MediumBoldTextView titleText, @NonNull FontTextView timeText,
      @NonNull AppCompatTextView updateLabel) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.moreImage = moreImage;
    this.rightImage = rightImage;
    this.leftTitleImage = leftTitleImage;
    this.updateTimeLayout = updateTimeLayout;
    this.explanationText = explanationText;
    this.seeMoreText = seeMoreText;
    this.titleText = titleText;
    this.timeText = timeText;
    this.updateLabel = updateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes no parent, so the root gets no layout params derived from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so it can build layout params of the parent's type
   * from the root's layout attributes. Attachment stays false there, so inflate returns the
   * layout's own root rather than the parent.
   */
  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title_layout, parent, false);
    // Attaching is done here with addView, which appends the root as the parent's last child; this
    // branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order and stop at the first failure, so when several views are absent
    // only the earliest one here is reported. On each break, id still holds the id that was just
    // tried, which is the missing one.
    missingId: {
      id = R.id.iv_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.left_img_title;
      AppCompatImageView leftTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleImage == null) {
        break missingId;
      }

      id = R.id.ll_update_time;
      LinearLayout updateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      id = R.id.tv_text_title;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id is taken from a different R class than every other lookup in this method, so the
      // matching view in the layout must carry that resource id.
      id = com.hyphenate.im.R.id.tv_time;
      FontTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvUpdateLabel;
      AppCompatTextView updateLabel = ViewBindings.findChildViewById(rootView, id);
      if (updateLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the argument order must follow the
      // constructor's parameter list, since several parameters share a type and a swap would still
      // compile.
      return new CommonTitleLayoutBinding((ConstraintLayout) rootView, dividerView, moreImage,
          rightImage, leftTitleImage, updateTimeLayout, explanationText, seeMoreText, titleText,
          timeText, updateLabel);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message
    // names the layout entry. It throws Resources.NotFoundException instead if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
