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

public class CommonShareFragment_ViewBinding implements Unbinder {
  private CommonShareFragment target;

  private View view7f090a6a;

  private View view7f090e1a;

  private View view7f090a6e;

  private View view7f090a6d;

  private View view7f090a6f;

  private View view7f091166;

  private View view7f090a66;

  @UiThread
  public CommonShareFragment_ViewBinding(final CommonShareFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_tv_close, "method 'onClose'");
    view7f090a6a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onCollect'");
    view7f090e1a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_friends, "method 'onWechatFriendsShare'");
    view7f090a6e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatFriendsShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onWechatShare'");
    view7f090a6d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo, "method 'onSinaShare'");
    view7f090a6f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinaShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size, "method 'onTextSize'");
    view7f091166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_report, "method 'onReport'");
    view7f090a66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f090a6a.setOnClickListener(null);
    view7f090a6a = null;
    view7f090e1a.setOnClickListener(null);
    view7f090e1a = null;
    view7f090a6e.setOnClickListener(null);
    view7f090a6e = null;
    view7f090a6d.setOnClickListener(null);
    view7f090a6d = null;
    view7f090a6f.setOnClickListener(null);
    view7f090a6f = null;
    view7f091166.setOnClickListener(null);
    view7f091166 = null;
    view7f090a66.setOnClickListener(null);
    view7f090a66 = null;
  }
}
