/*
 * Base fragment that runs the onPrepare hook, then builds its presenter, and passes hide/show
 * changes and user-visible hints to the presenter's pause and resume. It wires an optional
 * ytx_title bar in its view to back and right-action hooks. BaseActivity calls its key and touch
 * pre-handlers and onStackTop after back-stack changes. Lifecycle and visibility events also go to
 * the Sensors Data fragment tracker.
 */
package com.quarinex.appframework;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarinex.appframework.widgets.YtxTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.presenter.FragmentPresenter;
import mvp.BaseView;

/**
 * 所有的fragment基类
 */
public abstract class BaseFragment<T extends FragmentPresenter> extends Fragment
        implements BaseView {
    /**
     * Null unless a subclass overrides createPresenter, and every presenter call here checks for
     * null.
     */
    public T presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPrepare runs before createPresenter, so a subclass can set up fields the presenter
        // needs.
        onPrepare(savedInstanceState);
        presenter = createPresenter();
    }

    public void onPrepare(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 回退栈弹出一页，只剩一页时关闭页面
     *
     * @return 总是返回true
     */
    public boolean handleBackPress() {
        // Skips the top fragment's interceptBack check but still honors the activity's.
        BackPressHelper.popBackStackOrFinish(getActivity());
        return true;
    }

    /**
     * Returning true makes BaseActivity stop dispatching the key.
     */
    public boolean handleDispatchKeyEvent(KeyEvent e) {
        return false;
    }

    public boolean handleDispatchTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isAdded check skips presenter calls while the fragment is not attached.
        if (isAdded()) {
            if (presenter != null) {
                if (hidden) {
                    presenter.onPause();
                } else {
                    presenter.onResume();
                }
            }
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(BaseFragment.this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(BaseFragment.this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 提供一个默认的presenter实现
     *
     * @return presenter
     */
    public T createPresenter() {
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindTitle(view);

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public YtxTitle findTitle(View contentView) {
        // Needs an attached activity for the package name, and returns null when the view has no
        // title.
        View v = contentView.findViewById(getResources().getIdentifier("ytx_title", "id", getActivity().getPackageName()));
        return v != null
                && v instanceof YtxTitle ? (YtxTitle) v : null;
    }

    public void bindTitle(View contentView) {
        YtxTitle title = findTitle(contentView);
        if (title == null) return;
        title.setOnActionListener(new YtxTitle.OnActionListener() {
            @Override
            public void onBackClick() {
                onTitleLeftClick();
            }

            @Override
            public void onRightClick() {
                onTitleRightClick();
            }
        });
    }

    public void onTitleLeftClick() {
        handleBackPress();
    }

    public void onTitleRightClick() {

    }

    /**
     * BaseActivity calls this when the fragment is on top after a back-stack change, with reenter
     * true when entries were popped to reveal it.
     */
    public void onStackTop(boolean reenter) {

    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is added, so the presenter is only driven once
        // it is attached.
        if (isAdded()) {
            if (presenter != null) {
                if (isVisibleToUser) {
                    presenter.onResume();
                } else {
                    presenter.onPause();
                }
            }
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
