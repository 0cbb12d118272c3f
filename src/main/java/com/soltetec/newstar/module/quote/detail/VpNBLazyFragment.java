package com.soltetec.newstar.module.quote.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltetec.newstar.base.provider.framework.NBLazyFragment;

import presenter.BasePresenter2;

/**
 * NBLazyFragment for pages shown in a view pager, with the presenter fixed to a BasePresenter2 type.
 * Subclasses get two lazy hooks: onLazyPrepare once the view exists, and onLazyLoad the first time
 * the page is shown to the user.
 */
public class VpNBLazyFragment<T extends BasePresenter2> extends NBLazyFragment<T> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLazyPrepare();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        onLazyLoad();
    }

    /** Called once the view is created, before the page is first shown. */
    public void onLazyPrepare() {
    }

    /** Called the first time the page becomes visible to the user. */
    public void onLazyLoad() {
    }
}
