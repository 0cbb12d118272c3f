/*
 * Connects seven views in an inflated CommonShareFragment layout to the fragment's click handlers,
 * and later disconnects them. The constructor looks up each view by id and keeps it in a field. It
 * then installs a debouncing listener that passes the tapped view to the matching target method.
 * unbind reverses this work. The fields are the state shared between the two calls, so unbind must
 * follow the constructor exactly once.
 */
package com.soltetec.newstar.provider.sharesdk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class CommonShareFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the bindings as cleared.
     */
    public CommonShareFragment target;
    public View cancelView;
    public View collectView;
    public View textSizeView;
    public View reportView;
    public View wechatView;
    public View wechatFriendView;
    public View sinaView;

    /**
     * Each lookup uses findRequiredView, which throws when the id is absent from source and names
     * the handler in its message. A layout missing any of the seven ids therefore fails here, when
     * the fragment binds, rather than at click time.
     */
    public CommonShareFragment_ViewBinding(final CommonShareFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClose'");
        this.cancelView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been re-enabled, so a fast double tap calls onClose only once. The same holds for the
        // other six buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClose(v);
            }
        });
        View collect = Utils.findRequiredView(source, R.id.tv_collect, "method 'onCollect'");
        this.collectView = collect;
        collect.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onCollect(v);
            }
        });
        View textSize = Utils.findRequiredView(source, R.id.tv_text_size, "method 'onTextSize'");
        this.textSizeView = textSize;
        textSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onTextSize(v);
            }
        });
        View report = Utils.findRequiredView(source, R.id.tv_report, "method 'onReport'");
        this.reportView = report;
        report.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onReport(v);
            }
        });
        View wechat = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onWechatShare'");
        this.wechatView = wechat;
        wechat.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second call throws here instead of failing later on the view fields, which are already
        // null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Each listener is removed before its reference is dropped, so the views stop forwarding
        // clicks to a fragment that may already be gone.
        this.target = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.collectView.setOnClickListener(null);
        this.collectView = null;
        this.textSizeView.setOnClickListener(null);
        this.textSizeView = null;
        this.reportView.setOnClickListener(null);
        this.reportView = null;
        this.wechatView.setOnClickListener(null);
        this.wechatView = null;
        this.wechatFriendView.setOnClickListener(null);
        this.wechatFriendView = null;
        this.sinaView.setOnClickListener(null);
        this.sinaView = null;
    }
}
