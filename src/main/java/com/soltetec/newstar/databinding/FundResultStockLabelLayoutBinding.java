/*
 * Binds the fund_result_stock_label_layout layout, a LinearLayout root holding a title layout, a
 * label layout and a NewHorizontalScrollView, to typed fields. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up the three children in order and throws with the
 * first missing id instead of returning. As in the fund result item row, the scroll view's id
 * comes from another module's R class.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FundResultStockLabelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * labelLayout and titleLayout are both LinearLayouts, found under ids matching their field
   * names.
   */
  @NonNull
  public final LinearLayout labelLayout;

  /**
   * NewHorizontalScrollView is a project widget, so the view under this id must be declared with
   * that type.
   */
  @NonNull
  public final NewHorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * rootView and the three children all come from the tree bind was given.
   */
  public FundResultStockLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout labelLayout, @NonNull NewHorizontalScrollView scrollView,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundResultStockLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundResultStockLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used only for layout params. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fund_result_stock_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundResultStockLabelLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Order of lookups is labelLayout, scrollView, titleLayout, and the first null ends the
      // block.
      id = R.id.labelLayout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      // This id comes from com.lorneza.data.R, the same one the result item layout uses for its
      // scroll view. The layout must carry that id.
      id = com.lorneza.data.R.id.scrollView;
      NewHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all three children are found.
      return new FundResultStockLabelLayoutBinding((LinearLayout) rootView, labelLayout,
          scrollView, titleLayout);
    }
    // The failing id's resource name goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
