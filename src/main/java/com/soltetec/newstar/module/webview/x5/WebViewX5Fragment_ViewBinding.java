/*
 * Binds a WebViewX5Fragment's five view fields by id from the given root view and clears them
 * again on unbind. Each lookup is required and cast to the field's type, so a layout that lacks
 * one of these ids, or holds a view of another type there, fails while this binding is being
 * built.
 */
package com.soltetec.newstar.module.webview.x5;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.webview.WebViewTitleBar;
import com.soltetec.newstar.support.widget.FixedJSX5WebView;

public class WebViewX5Fragment_ViewBinding implements Unbinder {
  public WebViewX5Fragment target;

  public WebViewX5Fragment_ViewBinding(WebViewX5Fragment target, View source) {
    this.target = target;

    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", FixedJSX5WebView.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'frameLayout'", FrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", WebViewTitleBar.class);
  }

  @Override
  public void unbind() {
    WebViewX5Fragment target = this.target;
    // unbind works once: the target reference is nulled before the fields, so a second call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.webView = null;
    target.mVideoContainer = null;
    target.frameLayout = null;
    target.titleBar = null;
  }
}
