// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.webview.yingmi;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WebViewYingMiFragment_ViewBinding implements Unbinder {
  private WebViewYingMiFragment target;

  @UiThread
  public WebViewYingMiFragment_ViewBinding(WebViewYingMiFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", JsBridgeWebView.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewYingMiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mVideoContainer = null;
    target.progressContent = null;
  }
}
