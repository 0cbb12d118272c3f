/*
 * Binds the views of a WebViewFragment's layout into its fields by resource id and clears them
 * again. The constructor looks up each required view in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type. unbind
 * nulls all five fields and may run only once per binding.
 */
package com.soltetec.newstar.module.webview;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.support.widget.FixedJSWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  public WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", FixedJSWebView.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    target.webViewTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'webViewTitleBar'", WebViewTitleBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind finds target already cleared and throws, so each binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.webView = null;
    target.mVideoContainer = null;
    target.webViewTitleBar = null;
    target.frameLayout = null;
  }
}
