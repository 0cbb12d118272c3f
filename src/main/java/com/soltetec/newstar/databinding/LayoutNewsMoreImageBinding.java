/*
 * Binds a news item whose ConstraintLayout root holds a DynamicLinearLayout and three
 * AppCompatTextView labels with ids tvNewsTitle, tvFromSource and tvShowTime. inflate creates the
 * item unattached, attaches it only on request, and passes it to bind. bind casts the root first,
 * then looks up the four children in a fixed order and throws a NullPointerException naming the
 * first absent id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.DynamicLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNewsMoreImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The child with id dynamicLinearLayout, typed as the DynamicLinearLayout widget from the base
   * support package.
   */
  @NonNull
  public final DynamicLinearLayout dynamicLinearLayout;

  @NonNull
  public final AppCompatTextView fromSourceText;

  @NonNull
  public final AppCompatTextView newsTitleText;

  @NonNull
  public final AppCompatTextView showTimeText;

  /**
   * bind passes the cast root as both rootView and rootLayout; only rootView is stored.
   */
  public LayoutNewsMoreImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull DynamicLinearLayout dynamicLinearLayout,
      @NonNull AppCompatTextView fromSourceText, @NonNull AppCompatTextView newsTitleText,
      @NonNull AppCompatTextView showTimeText) {
    this.rootView = rootView;
    this.dynamicLinearLayout = dynamicLinearLayout;
    this.fromSourceText = fromSourceText;
    this.newsTitleText = newsTitleText;
    this.showTimeText = showTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsMoreImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsMoreImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the item root so bind can
    // cast it.
    View root = inflater.inflate(R.layout.layout_news_more_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsMoreImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id is reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.dynamicLinearLayout;
      DynamicLinearLayout dynamicLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLinearLayout == null) {
        break missingId;
      }

      // Lookups go dynamicLinearLayout, tvFromSource, tvNewsTitle, tvShowTime; for example, if the
      // last two are both missing, the exception names tvNewsTitle.
      id = R.id.tvFromSource;
      AppCompatTextView fromSourceText = ViewBindings.findChildViewById(rootView, id);
      if (fromSourceText == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      AppCompatTextView newsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleText == null) {
        break missingId;
      }

      id = R.id.tvShowTime;
      AppCompatTextView showTimeText = ViewBindings.findChildViewById(rootView, id);
      if (showTimeText == null) {
        break missingId;
      }

      return new LayoutNewsMoreImageBinding(rootLayout, rootLayout, dynamicLinearLayout,
          fromSourceText, newsTitleText, showTimeText);
    }
    // The local missingId shares its name with the block label; labels live in their own
    // namespace, so both compile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
