/*
 * Looks up HotSelectFragment's WebView, progress container and scroll view by id and assigns them
 * to its fields, throwing if any is missing or of another type; unbind sets them back to null.
 */
package com.nortevio.silver.quote.select.hotselect;

import androidx.core.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class HotSelectFragment_ViewBinding implements Unbinder {
  private HotSelectFragment target;

  public HotSelectFragment_ViewBinding(HotSelectFragment target, View source) {
    this.target = target;

    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'bridgeWebView'", JsBridgeWebView.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_content, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HotSelectFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bridgeWebView = null;
    target.progressContent = null;
    target.nestedScrollView = null;
  }
}
