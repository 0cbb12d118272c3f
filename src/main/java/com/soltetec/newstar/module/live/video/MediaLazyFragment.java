/*
 * Base lazy fragment for media screens; ensureLoggedIn always starts the login flow from the host
 * activity, tagged "other".
 */
package com.soltetec.newstar.module.live.video;

import com.soltetec.newstar.module.me.tracking.login.LoginNavigator;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;

/**
 * 和音视频播放有关的类做懒加载
 */

public class MediaLazyFragment<T extends presenter.BasePresenter2> extends NBLazyFragment<T> {

    protected void ensureLoggedIn() {
        LoginNavigator.getInstance().startLogin(getActivity(), "other");
    }
}
