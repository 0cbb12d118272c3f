// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.provider.sharesdk;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  private View view7f090262;

  private View view7f090a61;

  private View view7f090a6b;

  private View view7f090a6c;

  private View view7f090a67;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.constr_share_close_layout, "method 'onClose'");
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_content, "method 'onClose'");
    view7f090a61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weChat, "method 'onWechatShare'");
    view7f090a6b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weChat_friends, "method 'onWechatFriendsShare'");
    view7f090a6c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatFriendsShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "method 'onSinaShare'");
    view7f090a67 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinaShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f090a61.setOnClickListener(null);
    view7f090a61 = null;
    view7f090a6b.setOnClickListener(null);
    view7f090a6b = null;
    view7f090a6c.setOnClickListener(null);
    view7f090a6c = null;
    view7f090a67.setOnClickListener(null);
    view7f090a67 = null;
  }
}
