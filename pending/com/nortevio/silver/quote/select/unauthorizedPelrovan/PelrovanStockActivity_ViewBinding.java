/*
 * Connects an activity's view fields to views under a root view and wires one click handler, then
 * undoes it all in unbind. The constructor looks up each view by id and assigns it to the matching
 * field of the target, failing at once if a required view is absent. unbind clears every field and
 * the listener, and it can run only once.
 */
package com.nortevio.silver.quote.select.unauthorizedPelrovan;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class PelrovanStockActivity_ViewBinding implements Unbinder {
  private PelrovanStockActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed; the other views have no
   * listener to remove.
   */
  private View copyWechatView;

  public PelrovanStockActivity_ViewBinding(final PelrovanStockActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressContent'", ProgressContent.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Found as a plain View first so the same instance serves both as the typed field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_copy_wechat, "field 'copyWechatButton' and method 'onClickCopyWechat'");
    target.copyWechatButton = Utils.castView(view, R.id.btn_copy_wechat, "field 'copyWechatButton'", TextView.class);
    copyWechatView = view;
    // Debouncing listener: rapid repeat taps are dropped, and each accepted tap calls the target's
    // copy handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopyWechat();
      }
    });
    target.adImage = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'adImage'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PelrovanStockActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.progressContent = null;
    target.recyclerView = null;
    target.copyWechatButton = null;
    target.adImage = null;
    target.tvTip = null;

    copyWechatView.setOnClickListener(null);
    copyWechatView = null;
  }
}
