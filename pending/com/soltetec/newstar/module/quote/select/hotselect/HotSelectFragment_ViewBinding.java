/*
 * Fills the hot-select fragment's three view fields from its inflated layout and clears them again
 * on unbind.
 */
package com.soltetec.newstar.module.quote.select.hotselect;

import androidx.core.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.jsbridge.JsBridgeWebView;
import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class HotSelectFragment_ViewBinding implements Unbinder {
  private HotSelectFragment target;

  public HotSelectFragment_ViewBinding(HotSelectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'bridgeWebView'", JsBridgeWebView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, com.nortevio.silver.R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_content, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HotSelectFragment target = this.target;
    // A second unbind throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bridgeWebView = null;
    target.progressContent = null;
    target.nestedScrollView = null;
  }
}
