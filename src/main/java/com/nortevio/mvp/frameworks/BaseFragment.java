/*
 * Base fragment that inflates the layout named by getLayoutResource and binds an optional title
 * bar once the view exists. In onCreate it runs initData2 and then obtains its presenter. The
 * presenter is paused and resumed as the fragment is hidden or shown, or as its user-visible hint
 * changes. Lifecycle and visibility changes are also reported to the Sensors Data
 * FragmentTrackHelper. The key and touch hooks and onStackTop are called by BaseActivity on
 * whichever BaseFragment is at the top of the stack.
 */
package com.nortevio.mvp.frameworks;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nortevio.appframework.BackHandler;
import com.quarinex.appframework.BackPressHelper;
import com.quarinex.appframework.widgets.YtxTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import app.presenter.FragmentPresenter;

import mvp.BaseView;

public abstract class BaseFragment<T extends FragmentPresenter> extends Fragment implements BaseView, BackHandler.Callback {

    /**
     * May come from createPresenter in onCreate or be set earlier from outside; it can stay null,
     * so every use checks it.
     */
    public T presenter;

    /**
     * Called by BaseActivity when this fragment is on top after a back stack change; pop is true
     * when the stack shrank.
     */
    public void onStackTop(boolean pop) {
    }

    /** The layout that onCreateView inflates; 0 when the subclass builds its view itself. */
    protected int getLayoutResource() {
        return 0;
    }

    /** A new, not yet shown loading dialog on this fragment's activity; the caller shows and dismisses it. */
    public app.dialog5.LoadingDialog createLoadingDialog() {
        return new app.dialog5.LoadingDialog(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutResource();
        // With 0 it falls back to Fragment's own onCreateView, which subclasses override to build
        // their view.
        return layout != 0 ? inflater.inflate(layout, container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Hook run first in onCreate, before createPresenter; savedInstanceState is null on first
     * creation.
     */
    public void initData2(Bundle savedInstanceState) {
    }

    public void bindTitle(View view) {
        YtxTitle title = findTitle(view);
        if (title == null) return;
        title.setOnActionListener(new YtxTitle.OnActionListener() {
            @Override
            public void onBackClick() {
                onTitleBackClick();
            }

            @Override
            public void onRightClick() {
                onTitleRightClick();
            }
        });
    }

    public YtxTitle findTitle(View view) {
        // Needs a non-null activity, which holds in onViewCreated, where bindTitle is called.
        int id = getResources().getIdentifier("ytx_title", "id", getActivity().getPackageName());
        View viewById = view.findViewById(id);
        if (viewById == null || !(viewById instanceof YtxTitle)) {
            return null;
        }
        return (YtxTitle) viewById;
    }

    public void onTitleBackClick() {
        // Unlike BaseActivity, the title's back button goes straight to popBackStackOrFinish and
        // not through onBackPressed.
        goBack();
    }

    public void onTitleRightClick() {
    }

    public boolean goBack() {
        BackPressHelper.popBackStackOrFinish(getActivity());
        // Always reports the back as handled, whatever the helper did.
        return true;
    }

    /**
     * 初始化数据，继承者实现此方法，不用自己创建或获取presenter
     *
     * @return T
     */
    public T createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before createPresenter, so data prepared in initData2 is ready when the presenter
        // is made.
        initData2(savedInstanceState);
        // A presenter handed in before the fragment was created (its host builds one with the
        // fragment as view, which sets it through setPresenter) is kept when createPresenter
        // makes none.
        T created = createPresenter();
        if (created != null) {
            presenter = created;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Tracking is reported after the framework's own pause.
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean handleDispatchKeyEvent(KeyEvent event) {
        // Default leaves key events to the activity; a true result would consume them.
        return false;
    }

    public boolean handleDispatchTouchEvent(MotionEvent event) {
        // Default leaves touch events to the activity.
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is bound before the analytics hook sees the view.
        bindTitle(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is not attached, or has no presenter yet, gets no presenter calls.
        // Hidden maps to onPause and shown maps to onResume.
        if (isAdded() && presenter != null) {
            if (hidden) {
                presenter.onPause();
            } else {
                presenter.onResume();
            }
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is added, for example from ViewPager adapters,
        // so the same guard applies. Visible maps to onResume.
        if (isAdded() && presenter != null) {
            if (isVisibleToUser) {
                presenter.onResume();
            } else {
                presenter.onPause();
            }
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /** Asked by the activity's BackHandler while visible; false lets back go on. */
    @Override
    public boolean onHandleBack() {
        return false;
    }

    /** Colours the status bar of the hosting activity's window (API 21+); does nothing while detached. */
    public void setStatusBarColor(int color) {
        Activity activity = getActivity();
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
