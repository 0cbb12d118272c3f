/*
 * Turns Fragment lifecycle, hide/show and ViewPager visible-hint events into one visibility signal
 * that is routed to presenter callbacks, including for fragments nested inside other
 * LazyFragments. Each event funnels into dispatchVisibilityChanged. That method compares the event
 * against the stored isVisibleToUser flag, so repeated events fire nothing. It reports visible
 * only when the fragment and every ancestor are unhidden with a true visible hint. A child adds a
 * listener to its LazyFragment parent in onActivityCreated and removes it in onDestroyView. While
 * registered, each parent change is re-dispatched to the child, which rechecks its own state.
 */
package com.nortevio.silver;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 嵌套Fragment、ViewPager+Fragment的可见性回调
 *
 * */
public abstract class LazyFragment<T extends LazyPresenter> extends BaseFragment<T>{
    private boolean isFirstLoad = true; //第一次调出，Fragment也会创建，但是这个时候没有相应的操作，所以要标记是否有相关的操作
    private boolean isFirstUnload = true;
    private boolean isVisibleToUser = false;                    //表明当前Fragment是否正在显示

    private List<VisibilityListener> visibilityListeners = new ArrayList<>();
    /**
     * Held once per instance so the same object is added to and removed from the parent, and the
     * contains check in addVisibilityListener stops a duplicate registration.
     */
    private VisibilityListener parentVisibilityListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean isVisible) {
            dispatchVisibilityChanged(isVisible);
        }
    };

    private void notifyVisibilityListeners(boolean isVisible) {
        for (VisibilityListener visibilityListener : visibilityListeners) {
            visibilityListener.onVisibilityChanged(isVisible);
        }
    }
    /**
     * Walks up getParentFragment; for example, a child whose own hint is true, inside a parent
     * page whose hint is false, returns false.
     */
    private boolean isEffectivelyVisible() {
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent.isHidden() || !parent.getUserVisibleHint()) {
                return false;
            }
            parent = parent.getParentFragment();
        }
        return !isHidden() && getUserVisibleHint();
    }
    private void registerWithParent() {
        Fragment parent = getParentFragment();
        if (parent != null && (parent instanceof LazyFragment)) {
            ((LazyFragment) parent).addVisibilityListener(parentVisibilityListener);
        }
    }
    private void unregisterFromParent() {
        Fragment parent = getParentFragment();
        if (parent != null && (parent instanceof LazyFragment)) {
            ((LazyFragment) parent).removeVisibilityListener(parentVisibilityListener);
        }
    }
    //======================================================================
    //===========================子Fragment注册和注销监听===========================
    //======================================================================
    final void addVisibilityListener(VisibilityListener visibilityListener) {
        if (!visibilityListeners.contains(visibilityListener)) {
            visibilityListeners.add(visibilityListener);
        }
    }
    final void removeVisibilityListener(VisibilityListener visibilityListener) {
        visibilityListeners.remove(visibilityListener);
    }
    public void dispatchVisibilityChanged(boolean isVisible) {
        // Events arriving before the view exists, such as an early setUserVisibleHint, are dropped
        // without touching any flag.
        if (getView() == null) {
            return;
        }
        if (isVisible) {
            // If the fragment is already visible or an ancestor blocks it, nothing fires; for
            // example, onResume on an off-screen pager page with hint false stays silent.
            if (!isVisibleToUser && isEffectivelyVisible()) {
                if (isFirstLoad) {
                    isFirstLoad = false;

                    onFirstVisible();
                } else {
                    onVisible();
                }

                // The flag is set before children are notified; children check their ancestors'
                // hint and hidden state, not this flag.
                isVisibleToUser = isVisible;

                notifyVisibilityListeners(isVisible);
            }
        } else {
            if (isVisibleToUser) {
                // The first hide goes through onFirstInvisible, which also runs onInvisible, so
                // the presenter receives both calls that once.
                if (isFirstUnload) {
                    isFirstUnload = false;
                    onFirstInvisible();
                } else {
                    onInvisible();
                }

                notifyVisibilityListeners(isVisible);
            }

            isVisibleToUser = isVisible;
        }
    }
    //======================================================================
    //===========================提示可见不可见========================
    //======================================================================
    protected void onFirstVisible () {
        // On first appearance this runs presenter.onFirstVisible and then onVisible, so
        // onFragmentVisible and presenter.onVisible also run on the first show.
        if (presenter != null) {
            presenter.onFirstVisible();
        }
        // 第一次可见的时候，也是可见
        onVisible();
    }
    protected void onVisible () {
        onFragmentVisible();
        if (presenter != null) {
            presenter.onVisible();
        }
    }
    protected void onFirstInvisible() {
        if (presenter != null) {
            presenter.onFirstInvisible();
        }
        onInvisible();
    }
    protected void onInvisible () {
        if (presenter != null) {
            presenter.onInvisible();
        }
    }

    // ============================================================
    // ===============================生命周期========================
    // ============================================================
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Joins the parent's listener list so the parent's visibility changes reach this fragment;
        // this is undone in onDestroyView.
        registerWithParent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unregisterFromParent();
    }

    /**
     * Fragment隐藏或者显示回调方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        dispatchVisibilityChanged(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing always reports invisible, while resuming reports visible only if the hint and
        // ancestors allow it.
        dispatchVisibilityChanged(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        dispatchVisibilityChanged(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        dispatchVisibilityChanged(isVisibleToUser);
    }
    private interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }
}
