/*
 * Fills the fragment's four view fields from its inflated root and clears them again. The
 * constructor looks up each id and casts it to the field's type, and unbind nulls the fields once,
 * throwing if it is called a second time.
 */
package com.nortevio.silver.examine;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.jsbridge.JsBridgeWebView;
import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class ExamineStockFragment_ViewBinding implements Unbinder {
  private ExamineStockFragment target;

  public ExamineStockFragment_ViewBinding(ExamineStockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", JsBridgeWebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ExamineStockFragment target = this.target;
    // Clearing target right after this check is what lets a second unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.progressContent = null;
    target.webView = null;
    target.pb = null;
  }
}
