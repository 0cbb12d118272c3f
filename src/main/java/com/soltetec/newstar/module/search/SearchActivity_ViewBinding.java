// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.search;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.TouchLocationLinearLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'searchTitleBar'", SearchTitleBar.class);
    target.touchContainer = Utils.findRequiredViewAsType(source, R.id.touch_container, "field 'touchContainer'", TouchLocationLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitleBar = null;
    target.touchContainer = null;
  }
}
