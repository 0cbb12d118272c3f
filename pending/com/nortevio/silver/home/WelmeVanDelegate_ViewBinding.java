/*
 * Pairs with the ButterKnife.bind call in WelmeVanDelegate.onCreateView. The constructor stores
 * the delegate and fills its fields from the source view. unbind nulls the same fields so the
 * delegate stops holding the views.
 */
package com.nortevio.silver.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.DragHorizontalView;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/**
 * Binds the four view fields of WelmeVanDelegate from the inflated layout. Each lookup throws if
 * the id is missing or the view has another type.
 */
public class WelmeVanDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private WelmeVanDelegate target;

  public WelmeVanDelegate_ViewBinding(WelmeVanDelegate target, View source) {
    this.target = target;

    // The lookups run in this order, so a missing recycler_view fails before the other ids are
    // tried.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.dragHorizontalView = Utils.findRequiredViewAsType(source, R.id.drag_hot_view, "field 'dragHorizontalView'", DragHorizontalView.class);
    target.welmeVanContainer = Utils.findRequiredViewAsType(source, R.id.ll_hot_stock_container, "field 'welmeVanContainer'", LinearLayout.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  public void unbind() {
    WelmeVanDelegate target = this.target;
    // A second unbind throws here instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.dragHorizontalView = null;
    target.welmeVanContainer = null;
    target.progressContent = null;
  }
}
