/*
 * Generated view binding for HotNotAccessibleFragment that connects only tv_add_wechat to
 * clickAddWechat through a debouncing click listener. unbind detaches that listener, and a second
 * unbind throws IllegalStateException.
 */
package com.soltetec.newstar.module.quote.select.ralvatec;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class HotNotAccessibleFragment_ViewBinding implements Unbinder {
  public HotNotAccessibleFragment target;

  public View addWechatView;

  public HotNotAccessibleFragment_ViewBinding(final HotNotAccessibleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_wechat, "method 'clickAddWechat'");
    addWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddWechat(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addWechatView.setOnClickListener(null);
    addWechatView = null;
  }
}
