/*
 * Connects a SearchActivity to its title bar and touch container found in a source view, failing
 * if either is missing or of another type, and unbind later clears both fields.
 */
package com.nortevio.silver.quote.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.TouchLocationLinearLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'searchTitleBar'", SearchTitleBar.class);
    target.touchContainer = Utils.findRequiredViewAsType(source, R.id.touch_container, "field 'touchContainer'", TouchLocationLinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding twice throws here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitleBar = null;
    target.touchContainer = null;
  }
}
