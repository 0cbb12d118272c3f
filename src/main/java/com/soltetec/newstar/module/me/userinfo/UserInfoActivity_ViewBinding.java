/*
 * Binds the user-info activity's views and click handlers from an inflated layout. The constructor
 * looks up each required view by id and stores it in the activity's fields. It also attaches
 * debouncing click listeners that forward to the activity's handler methods. Views that carry a
 * listener are also kept in this object's own fields so that unbind can detach them. unbind may
 * run once, after the constructor: it clears the activity's view fields and every listener set
 * here, and a second call throws.
 */
package com.soltetec.newstar.module.me.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    public UserInfoActivity target;
    /**
     * These six fields hold the clickable views so that unbind can remove their listeners; for
     * four of them the activity keeps no reference of its own.
     */
    public View viewPhoneLayout;
    public View viewBindWeChat;
    public View viewBindedWeChat;
    public View viewChangeHead;
    public View viewJf;
    public View viewNickName;

    /**
     * Every lookup is required, so an id missing from the view, or a view of the wrong class,
     * throws IllegalStateException here. Each handler receives the view that was clicked.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity userInfoActivity, View view) {
        this.target = userInfoActivity;
        userInfoActivity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        userInfoActivity.circleImageView = Utils.findRequiredViewAsType(view, R.id.civ_head_portrait, "field 'circleImageView'", CircleImageView.class);
        userInfoActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        userInfoActivity.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The phone row is both stored in a field and wired to changePhone, so it is found once
        // untyped, then cast, and the same instance is kept for unbind.
        View findRequiredView = Utils.findRequiredView(view, R.id.rl_phone_layout, "field 'rlPhoneLayout' and method 'changePhone'");
        userInfoActivity.rlPhoneLayout = Utils.castView(findRequiredView, R.id.rl_phone_layout, "field 'rlPhoneLayout'", LinearLayout.class);
        this.viewPhoneLayout = findRequiredView;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so rapid taps reach the handler once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                userInfoActivity.changePhone(clickedView);
            }
        });
        // This row and the change-head and jf rows below all call the same onClick, so the clicked
        // view passed in is the only thing that tells them apart.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.rl_binded_we_chat, "field 'rlBindedWeChat' and method 'onClick'");
        userInfoActivity.rlBindedWeChat = Utils.castView(findRequiredView2, R.id.rl_binded_we_chat, "field 'rlBindedWeChat'", RelativeLayout.class);
        this.viewBindedWeChat = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                userInfoActivity.onClick(clickedView);
            }
        });
        userInfoActivity.tvBindedWeChat = Utils.findRequiredViewAsType(view, R.id.tv_binded_we_chat, "field 'tvBindedWeChat'", TextView.class);
        userInfoActivity.tvUnBindWeChat = Utils.findRequiredViewAsType(view, R.id.tv_unbind_we_chat, "field 'tvUnBindWeChat'", TextView.class);
        userInfoActivity.ivBindWeChat = Utils.findRequiredViewAsType(view, R.id.iv_bind_we_chat, "field 'ivBindWeChat'", ImageView.class);
        userInfoActivity.mProgressContent = Utils.findRequiredViewAsType(view, R.id.progress_content, "field 'mProgressContent'", ProgressContent.class);
        userInfoActivity.tvLoading = Utils.findRequiredViewAsType(view, R.id.tv_uploading, "field 'tvLoading'", TextView.class);
        userInfoActivity.tvJFNo = Utils.findRequiredViewAsType(view, R.id.tv_jfh, "field 'tvJFNo'", TextView.class);
        // The bind-WeChat row has no activity field; only this binding holds it.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.rl_bind_we_chat, "method 'bindWechat'");
        this.viewBindWeChat = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                userInfoActivity.bindWechat(clickedView);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.rl_change_head, "method 'onClick'");
        this.viewChangeHead = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                userInfoActivity.onClick(clickedView);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.rl_jf, "method 'onClick'");
        this.viewJf = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                userInfoActivity.onClick(clickedView);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.rl_userinfo_nickename, "method 'chaneNickName'");
        this.viewNickName = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                userInfoActivity.chaneNickName(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity userInfoActivity = this.target;
        // A second unbind finds target already null and throws instead of touching released views.
        if (userInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target marks the binding as spent; the fields below are then released so the
        // activity holds no views after teardown.
        this.target = null;
        userInfoActivity.ivBack = null;
        userInfoActivity.circleImageView = null;
        userInfoActivity.tvName = null;
        userInfoActivity.tvPhone = null;
        userInfoActivity.rlPhoneLayout = null;
        userInfoActivity.rlBindedWeChat = null;
        userInfoActivity.tvBindedWeChat = null;
        userInfoActivity.tvUnBindWeChat = null;
        userInfoActivity.ivBindWeChat = null;
        userInfoActivity.mProgressContent = null;
        userInfoActivity.tvLoading = null;
        userInfoActivity.tvJFNo = null;
        // Listeners are removed as well as dropped because each anonymous listener captures the
        // activity, so a view that outlived the binding would otherwise still call into it.
        this.viewPhoneLayout.setOnClickListener(null);
        this.viewPhoneLayout = null;
        this.viewBindedWeChat.setOnClickListener(null);
        this.viewBindedWeChat = null;
        this.viewBindWeChat.setOnClickListener(null);
        this.viewBindWeChat = null;
        this.viewChangeHead.setOnClickListener(null);
        this.viewChangeHead = null;
        this.viewJf.setOnClickListener(null);
        this.viewJf = null;
        this.viewNickName.setOnClickListener(null);
        this.viewNickName = null;
    }
}
