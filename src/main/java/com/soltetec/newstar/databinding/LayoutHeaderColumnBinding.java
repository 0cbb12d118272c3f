/*
 * Binds the views of a layout that is inflated straight into a caller-supplied parent, so the
 * parent itself becomes the binding's root. inflate adds the layout's views to the parent and then
 * calls bind on that parent. bind looks up three required children by id and builds the binding
 * from them, or throws an exception naming the first id it could not find.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.indicator.DrawableIndicator;
import com.soltetec.newstar.support.widget.SwipeLoopViewPager;

import java.util.Objects;

public final class LayoutHeaderColumnBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SwipeLoopViewPager columnViewPage;

  @NonNull
  public final DrawableIndicator drawableIndicator;

  public LayoutHeaderColumnBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clPageContainer, @NonNull SwipeLoopViewPager columnViewPage,
      @NonNull DrawableIndicator drawableIndicator) {
    this.rootView = rootView;
    this.columnViewPage = columnViewPage;
    this.drawableIndicator = drawableIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderColumnBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id that failed. For example, if column_view_page is absent, the lookups stop there and
    // drawableIndicator is never searched.
    int id;
    missingId: {
      id = R.id.cl_page_container;
      ConstraintLayout clPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPageContainer == null) {
        break missingId;
      }

      id = R.id.column_view_page;
      SwipeLoopViewPager columnViewPage = ViewBindings.findChildViewById(rootView, id);
      if (columnViewPage == null) {
        break missingId;
      }

      id = R.id.drawableIndicator;
      DrawableIndicator drawableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (drawableIndicator == null) {
        break missingId;
      }

      return new LayoutHeaderColumnBinding(rootView, clPageContainer, columnViewPage,
          drawableIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null: requireNonNull throws with the message "parent". The layout is always
   * attached to parent, which is then bound and returned by getRoot.
   */
  @NonNull
  public static LayoutHeaderColumnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_header_column, parent);
    return bind(parent);
  }
}
