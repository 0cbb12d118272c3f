/*
 * Connects five clickable views in the fragment's root view to handlers on ShareFragment. The
 * close icon and the cancel area both call onClose, and the three share entries call
 * onWechatShare, onWechatFriendsShare and onSinaShare. The constructor looks up each view by id,
 * keeps a reference to it and installs a debouncing click listener. The close icon's id comes from
 * one R class and the other four from another. unbind() runs once afterwards, dropping the target
 * and detaching every listener.
 */
package com.soltetec.newstar.provider.sharesdk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.im.R;

public class ShareFragment_ViewBinding implements Unbinder {
  public ShareFragment target;

  public View closeView;

  public View cancelView;

  public View wechatView;

  public View wechatFriendView;

  public View sinaView;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // cannot run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
    view = Utils.findRequiredView(source, com.nortevio.silver.R.id.ll_cancel, "method 'onClose'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
    view = Utils.findRequiredView(source, com.nortevio.silver.R.id.tv_wechat, "method 'onWechatShare'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatShare(v);
      }
    });
    view = Utils.findRequiredView(source, com.nortevio.silver.R.id.tv_wechat_friend, "method 'onWechatFriendsShare'");
    wechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatFriendsShare(v);
      }
    });
    view = Utils.findRequiredView(source, com.nortevio.silver.R.id.tv_sina, "method 'onSinaShare'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSinaShare(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Every field is non-null here because findRequiredView succeeded for each one in the
    // constructor.
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatFriendView.setOnClickListener(null);
    wechatFriendView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
  }
}
