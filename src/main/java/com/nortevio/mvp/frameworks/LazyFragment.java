/*
 * Lazy-loading fragment that merges resume and pause, hide and show, the user-visible hint and a
 * parent LazyFragment's visibility into one visible state. Only real transitions of that state
 * reach the presenter: the first show calls onStarted then start, and later shows call start. The
 * first hide calls stop then onStopped, and later hides call stop. A child registers
 * parentListener with a LazyFragment parent in onActivityCreated and removes it in onDestroyView,
 * so the parent's transitions re-run the child's check. The first-time flags reset in
 * onCreateView, so each new view goes through the first show and first hide again. NBS session and
 * trace calls wrap the lifecycle methods.
 */
package com.nortevio.mvp.frameworks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import mvp.presenter.PresenterBase;

/**
 * 懒加载fragment basefragment增加了对userVisibleHint事件的监听
 * 当父窗口不可见时候默认子fragment也是不可见的
 */
@NBSInstrumented
public abstract class LazyFragment<T extends PresenterBase> extends BaseFragment<T> {
    /**
     * True until the first visible transition of the current view.
     */
    public boolean firstShow = true;
    /**
     * True until the first hidden transition of the current view.
     */
    public boolean firstHide = true;
    /**
     * The last state dispatched. Example: onResume and then setUserVisibleHint(true) produce only
     * one onUserVisible, because the second call sees userVisible already true.
     */
    public boolean userVisible = false;
    /**
     * Mostly child fragments' parentListeners; they are called only on actual transitions of this
     * fragment.
     */
    public List<VisibleListener> visibleListeners = new ArrayList<>();
    /**
     * Registered with the parent so that a parent show or hide re-evaluates this fragment through
     * setVisibleToUser.
     */
    public VisibleListener parentListener = new VisibleListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            setVisibleToUser(visible);
        }
    };

    public void setVisibleToUser(boolean visibleToUser) {
        // Requests arriving before the view exists or after it is destroyed are dropped, and the
        // flags stay unchanged.
        if (getView() == null) return;
        if (visibleToUser) {
            if (!userVisible) {
                // A show takes effect only if this fragment and every ancestor are not hidden and
                // are hinted visible; otherwise userVisible stays false and a later event retries.
                if (checkVisible()) {
                    if (firstShow) {
                        firstShow = false;
                        dispatchUserVisible();
                    } else {
                        onUserVisible();
                    }
                    userVisible = visibleToUser;
                    notifyFragmentVisibleListeners(visibleToUser);
                }
            }
        } else {
            // A hide dispatches only if the fragment was visible, but userVisible is cleared
            // either way.
            if (userVisible) {
                if (firstHide) {
                    firstHide = false;
                    dispatchUserInvisible();
                } else {
                    onUserInvisible();
                }

                notifyFragmentVisibleListeners(visibleToUser);
            }
            userVisible = visibleToUser;
        }
    }

    private boolean checkVisible() {
        // Walks every ancestor, not only LazyFragment ones.
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent.isHidden() || !parent.getUserVisibleHint()) {
                return false;
            }
            parent = parent.getParentFragment();
        }
        return !isHidden() && getUserVisibleHint();
    }

    public final void dispatchUserInvisible() {
        // The order mirrors dispatchUserVisible: the regular hide hook runs before the first-hide
        // hook.
        onUserInvisible();
        onFirstUserInvisible();
    }

    public final void dispatchUserVisible() {
        // The first-show hook runs once per view, before the regular show hook.
        onFirstUserVisible();
        onUserVisible();

    }

    /**
     * com.nortevio.mvp.frameworks.LazyFragment显示给用户时调用
     */
    public void onUserVisible() {
        if (presenter != null) {
            presenter.start();
        }
    }

    /**
     * LazyFragement显示给用户进行懒加载
     */
    public void onFirstUserVisible() {
        if (presenter != null) {
            presenter.onStarted();
        }
    }

    /**
     * com.nortevio.mvp.frameworks.LazyFragment不可见给用户时调用
     */
    public void onUserInvisible() {
        if (presenter != null) {
            presenter.stop();
        }
    }

    /**
     * com.nortevio.mvp.frameworks.LazyFragment第一次对用户不可见时调用
     */
    public void onFirstUserInvisible() {
        if (presenter != null) {
            presenter.onStopped();
        }
    }


    /**
     * 向父fragment注册可见性监听
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The registration lives from here until onDestroyView.
        initParentVisibleListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After removal, the parent's transitions no longer reach this fragment's destroyed view.
        removeParentVisibleListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.nortevio.mvp.frameworks.LazyFragment", container);
        // Resetting before super means a view rebuilt after returning from the back stack triggers
        // onFirstUserVisible again.
        firstShow = true;
        firstHide = true;
        userVisible = false;
        View v = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.nortevio.mvp.frameworks.LazyFragment");
        return v;
    }

    /**
     * fragment隐藏或显示时被调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown is only a request; checkVisible still applies.
        setVisibleToUser(!hidden);
    }

    /**
     * fragment暂停时视为对用户不可见
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
        // A pause always counts as a hide.
        setVisibleToUser(false);
    }

    /**
     * 当前fragment显示给用户 会回调此方法
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.nortevio.mvp.frameworks.LazyFragment");
        super.onResume();
        // A resume counts as a show request, subject to checkVisible.
        setVisibleToUser(true);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.nortevio.mvp.frameworks.LazyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.nortevio.mvp.frameworks.LazyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.nortevio.mvp.frameworks.LazyFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // super runs first, so checkVisible reads the new hint through getUserVisibleHint.
        setVisibleToUser(isVisibleToUser);
    }

    public final void initParentVisibleListener() {
        Fragment parent = getParentFragment();
        if (parent == null) return;
        // Only a LazyFragment parent can push transitions; other parents are consulted only
        // through checkVisible.
        if (parent instanceof LazyFragment) {
            LazyFragment supportParent = (LazyFragment) parent;
            supportParent.addVisibleListener(parentListener);
        }
    }

    public final void notifyFragmentVisibleListeners(boolean visible) {
        for (VisibleListener listener : visibleListeners) {
            listener.onVisibilityChanged(visible);
        }
    }

    public final void removeParentVisibleListener() {
        Fragment parent = getParentFragment();
        if (parent == null) return;
        if (parent instanceof LazyFragment) {
            LazyFragment supportParent = (LazyFragment) parent;
            supportParent.removeVisibleListener(parentListener);
        }
    }

    public final void addVisibleListener(VisibleListener listener) {
        // Duplicates are ignored, so each listener is called once per transition.
        if (!visibleListeners.contains(listener)) {
            visibleListeners.add(listener);
        }
    }

    public final void removeVisibleListener(VisibleListener listener) {
        // Removing a listener that is absent leaves the list unchanged.
        visibleListeners.remove(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so it covers initData2 and presenter creation.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Receives this fragment's dispatched visibility transitions.
     */
    public interface VisibleListener {

        void onVisibilityChanged(boolean visible);
    }
}
