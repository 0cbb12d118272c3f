/*
 * Base for lazily loaded live fragments; openOtherLive calls LoginGuardKt.openLoginPage with the
 * host activity and tag "other".
 */
package com.soltetec.newstar.module.newlive;

import com.nortevio.mvp.frameworks.LazyFragment;

import app.util2.LoginGuardKt;

import presenter.BasePresenter2;

public class BaseLiveFragment<T extends BasePresenter2> extends LazyFragment<T> {
    public void openOtherLive() {
        LoginGuardKt.openLoginPage(getActivity(), "other");
    }
}
