/*
 * Wires the three share buttons of a LiveRoomShareFragment layout to its onWechatShare,
 * onWechatFriendsShare and onSinaShare handlers, and undoes that in unbind. ButterKnife.bind in
 * the fragment's onCreateView creates it, so it lives alongside that view.
 */
package com.soltetec.newstar.provider.sharesdk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class LiveRoomShareFragment_ViewBinding implements Unbinder {
    public LiveRoomShareFragment target;
    public View wechatView;
    public View wechatFriendView;
    public View sinaView;

    /**
     * findRequiredView throws when an id is missing, so the layout must contain tv_wechat,
     * tv_wechat_friend and tv_sina. Each listener is debounced, so a quick double tap fires its
     * handler once.
     */
    public LiveRoomShareFragment_ViewBinding(final LiveRoomShareFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onWechatShare'");
        this.wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onWechatShare(v);
            }
        });
        View wechatFriend = Utils.findRequiredView(source, R.id.tv_wechat_friend, "method 'onWechatFriendsShare'");
        this.wechatFriendView = wechatFriend;
        wechatFriend.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onWechatFriendsShare(v);
            }
        });
        View sina = Utils.findRequiredView(source, R.id.tv_sina, "method 'onSinaShare'");
        this.sinaView = sina;
        sina.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onSinaShare(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target serves as the bound flag, so calling unbind twice throws. Listeners are cleared
        // before the fields are nulled, so the views stop calling into the fragment.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.wechatView.setOnClickListener(null);
        this.wechatView = null;
        this.wechatFriendView.setOnClickListener(null);
        this.wechatFriendView = null;
        this.sinaView.setOnClickListener(null);
        this.sinaView = null;
    }
}
