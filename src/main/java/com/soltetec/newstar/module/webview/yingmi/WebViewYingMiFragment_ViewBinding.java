/*
 * Wires a WebViewYingMiFragment's progress view, JsBridgeWebView and video container from the root
 * view by id. Each is a required, type-checked lookup. unbind nulls these three fields.
 */
package com.soltetec.newstar.module.webview.yingmi;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class WebViewYingMiFragment_ViewBinding implements Unbinder {
  public WebViewYingMiFragment target;

  public WebViewYingMiFragment_ViewBinding(WebViewYingMiFragment target, View source) {
    this.target = target;

    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", JsBridgeWebView.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebViewYingMiFragment target = this.target;
    // A second unbind finds target already null and throws; the reference is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressContent = null;
    target.webView = null;
    target.mVideoContainer = null;
  }
}
