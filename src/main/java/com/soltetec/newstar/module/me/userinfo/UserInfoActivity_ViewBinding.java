// Generated code from Butter Knife. Do not modify!
package com.soltetec.newstar.module.me.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View view7f090998;

  private View view7f090949;

  private View view7f0911cf;

  private View view7f09094d;

  private View view7f09097d;

  private View view7f09098e;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_phone_layout, "field 'rlPhoneLayout' and method 'changePhone'");
    target.rlPhoneLayout = Utils.castView(view, R.id.rl_phone_layout, "field 'rlPhoneLayout'", LinearLayout.class);
    view7f090998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvJFNo = Utils.findRequiredViewAsType(source, R.id.tv_jfh, "field 'tvJFNo'", TextView.class);
    target.ivBindWeChat = Utils.findRequiredViewAsType(source, R.id.iv_bind_we_chat, "field 'ivBindWeChat'", ImageView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'circleImageView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_binded_we_chat, "field 'rlBindedWeChat' and method 'onClick'");
    target.rlBindedWeChat = Utils.castView(view, R.id.rl_binded_we_chat, "field 'rlBindedWeChat'", RelativeLayout.class);
    view7f090949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindedWeChat = Utils.findRequiredViewAsType(source, R.id.tv_binded_we_chat, "field 'tvBindedWeChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind_we_chat, "field 'tvUnBindWeChat' and method 'bindWechat'");
    target.tvUnBindWeChat = Utils.castView(view, R.id.tv_unbind_we_chat, "field 'tvUnBindWeChat'", TextView.class);
    view7f0911cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWechat(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.mProgressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'mProgressContent'", ProgressContent.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_uploading, "field 'tvLoading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_head, "method 'onClick'");
    view7f09094d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jf, "method 'onClick'");
    view7f09097d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name_layout, "method 'chaneNickName'");
    view7f09098e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chaneNickName(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhoneLayout = null;
    target.ivBack = null;
    target.tvJFNo = null;
    target.ivBindWeChat = null;
    target.circleImageView = null;
    target.rlBindedWeChat = null;
    target.tvBindedWeChat = null;
    target.tvUnBindWeChat = null;
    target.tvName = null;
    target.tvPhone = null;
    target.mProgressContent = null;
    target.tvLoading = null;

    view7f090998.setOnClickListener(null);
    view7f090998 = null;
    view7f090949.setOnClickListener(null);
    view7f090949 = null;
    view7f0911cf.setOnClickListener(null);
    view7f0911cf = null;
    view7f09094d.setOnClickListener(null);
    view7f09094d = null;
    view7f09097d.setOnClickListener(null);
    view7f09097d = null;
    view7f09098e.setOnClickListener(null);
    view7f09098e = null;
  }
}
