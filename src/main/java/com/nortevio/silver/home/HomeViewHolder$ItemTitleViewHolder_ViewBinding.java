/*
 * Assigns the single title TextView of HomeViewHolder.ItemTitleViewHolder by id from a source
 * view, failing if it is absent or of another type. unbind nulls it, and calling unbind a second
 * time throws.
 */
package com.nortevio.silver.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class HomeViewHolder$ItemTitleViewHolder_ViewBinding implements Unbinder {
  private HomeViewHolder.ItemTitleViewHolder target;

  public HomeViewHolder$ItemTitleViewHolder_ViewBinding(HomeViewHolder.ItemTitleViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeViewHolder.ItemTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
