/*
 * androidx Fragment with the same lifecycle relay as LifecycleFragment: each override updates a
 * bit in lifecycleState and forwards to activityHelper and then fragmentHelper. attachLifecycle
 * replays the steps those bits record to observers added late. onDestroy drops the cacheKey entry
 * from LifecycleManager. onCreateView supplies an empty Space, so the view steps and bit 4 happen
 * without any layout. NBS calls wrap onCreate, onCreateView, onStart, onResume, onPause and
 * setUserVisibleHint. FragmentTrackHelper receives pause, resume, view creation, hidden and
 * visibility changes.
 */
package com.nortevio.library.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.legacy.widget.Space;

import com.nortevio.logutil.Logger;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import lifecycle.ActivityCallbacks;
import lifecycle.ActivityLifecycleHelper;
import lifecycle.FragmentCallbacks;
import lifecycle.FragmentLifecycleHelper;
import lifecycle.LifecycleManager;
import lifecycle.LifecycleObserver;

/**
 * 可以附加ActivityCallbacks 和 FragmentCallbacks， 自动回调生命周期
 */
@NBSInstrumented
public class SupportLifecycleFragment extends Fragment {
    /**
     * Captured once at construction and used as the tag of every log line below.
     */
    public final String logTag = toString();
    public ActivityLifecycleHelper activityHelper = new ActivityLifecycleHelper();
    public FragmentLifecycleHelper fragmentHelper = new FragmentLifecycleHelper();
    /**
     * Key removed from LifecycleManager in onDestroy; null until setCacheKey is called.
     */
    public String cacheKey;
    /**
     * Saved state from onCreate, handed to replayed onCreate, onViewCreated and onActivityCreated;
     * null on a first creation.
     */
    public Bundle savedState;
    // 状态位: 1 attach, 2 create, 4 view created, 8 activity created, 0x10 start, 0x20 resume
    public int lifecycleState = 0;

    /**
     * Type checks run in this order, so an observer of both kinds lands in activityHelper only;
     * replay happens only when addCallbacks returns true.
     */
    public void attachLifecycle(LifecycleObserver observer) {
        boolean attached = false;
        if (observer instanceof ActivityCallbacks) {
            attached = activityHelper.addCallbacks((ActivityCallbacks) observer);
        } else if (observer instanceof FragmentCallbacks) {
            attached = fragmentHelper.addCallbacks((FragmentCallbacks) observer);
        }
        if (attached) {
            callLifecycle(observer);
        }
    }

    /**
     * 详见{@link FragmentLifecycleHelper#addCallbacks(FragmentCallbacks)}
     */
    public final void callLifecycle(final LifecycleObserver observer) {
        // The logged value decodes by the bit list above; 63 (0x3F) means all six steps have
        // passed.
        Logger.debugWithTag(logTag, "---------------------------callLifecycle: " + lifecycleState);
        if ((lifecycleState & 1) != 0) {
            if (observer instanceof FragmentCallbacks) {
                ((FragmentCallbacks) observer).onAttach();
            }
        } else {
            return;
        }
        if ((lifecycleState & 2) != 0) {
            observer.onCreate(savedState);
        } else {
            return;
        }
        // Example: with lifecycleState 0x0F, FragmentCallbacks get onAttach, onCreate,
        // onViewCreated and onActivityCreated, ActivityCallbacks only onCreate, and replay stops
        // at the clear 0x10 bit.
        if ((lifecycleState & 4) != 0) {
            if (observer instanceof FragmentCallbacks) {
                ((FragmentCallbacks) observer).onViewCreated(savedState);
            }
        } else {
            return;
        }
        if ((lifecycleState & 8) != 0) {
            if (observer instanceof FragmentCallbacks) {
                ((FragmentCallbacks) observer).onActivityCreated(savedState);
            }
        } else {
            return;
        }
        if ((lifecycleState & 0x10) != 0) {
            observer.onStart();
        } else {
            return;
        }
        // onResume is replayed only when all six bits are set, that is lifecycleState 0x3F.
        if ((lifecycleState & 0x20) != 0) {
            if (observer instanceof FragmentCallbacks) {
                observer.onResume();
            } else {
                observer.onResume();
            }
        } else {
            return;
        }
    }

    public final ActivityLifecycleHelper getActivityHelper() {
        return this.activityHelper;
    }

    public final FragmentLifecycleHelper getFragmentHelper() {
        return this.fragmentHelper;
    }

    /**
     * Same precedence as attachLifecycle, so removal finds the observer in the helper it was added
     * to.
     */
    public void detachLifecycle(LifecycleObserver observer) {
        if (observer instanceof ActivityCallbacks) {
            activityHelper.removeCallbacks((ActivityCallbacks) observer);
        } else if (observer instanceof FragmentCallbacks) {
            fragmentHelper.removeCallbacks((FragmentCallbacks) observer);
        }
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debugWithTag(logTag, "---------------------------onActivityCreated");
        // Set before forwarding, so a replay triggered from a helper callback already includes
        // this step.
        lifecycleState |= 8;
        fragmentHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.debugWithTag(logTag, "---------------------------onAttach");
        lifecycleState |= 1;
        fragmentHelper.onAttach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super and fragmentOnCreateEnd runs after both helpers, so their
        // work falls between the two calls.
        NBSTraceEngine.startTracingInFragment(SupportLifecycleFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        Logger.debugWithTag(logTag, "---------------------------onCreate");
        this.savedState = savedInstanceState;
        lifecycleState |= 2;
        activityHelper.onCreate(savedInstanceState);
        fragmentHelper.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SupportLifecycleFragment.this.getClass().getName());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The first name is the runtime subclass; the second is always this base class's name.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.nortevio.library.lifecycle.SupportLifecycleFragment",container);
        Logger.debugWithTag(logTag, "---------------------------onCreateView");
        // An empty Space still counts as a view, so onViewCreated runs and sets bit 4 with no
        // layout inflated.
        view = new Space(getContext());
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.nortevio.library.lifecycle.SupportLifecycleFragment");
        return view;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugWithTag(logTag, "---------------------------onDestroy");
        lifecycleState &= ~2;
        // In every method that calls both helpers, activityHelper is called first, in teardown as
        // well as setup.
        activityHelper.onDestroy();
        fragmentHelper.onDestroy();
        // Runs after both helpers have seen onDestroy.
        LifecycleManager.getInstance().remove(cacheKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debugWithTag(logTag, "---------------------------onDestroyView");
        // Clearing 8 with 4 keeps a rebuilt view from replaying onActivityCreated before it
        // happens again.
        lifecycleState &= ~(4 | 8);
        fragmentHelper.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debugWithTag(logTag, "---------------------------onDetach");
        lifecycleState &= ~1;
        fragmentHelper.onDetach();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        // Reports to NBS before super, passing whether the fragment is still visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), SupportLifecycleFragment.this.isVisible());
        super.onPause();
        Logger.debugWithTag(logTag, "---------------------------onPause");
        lifecycleState &= ~0x20;
        activityHelper.onPause();
        fragmentHelper.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // The begin and end calls bracket super and both helpers.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.nortevio.library.lifecycle.SupportLifecycleFragment");
        super.onResume();
        Logger.debugWithTag(logTag, "---------------------------onResume");
        lifecycleState |= 0x20;
        activityHelper.onResume();
        fragmentHelper.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.nortevio.library.lifecycle.SupportLifecycleFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debugWithTag(logTag, "---------------------------onSaveInstanceState");
        activityHelper.onSaveInstanceState(outState);
        fragmentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Reports the start before super; fragmentStartEnd follows the helper calls.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.nortevio.library.lifecycle.SupportLifecycleFragment");
        super.onStart();
        Logger.debugWithTag(logTag, "---------------------------onStart");
        lifecycleState |= 0x10;
        activityHelper.onStart();
        fragmentHelper.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.nortevio.library.lifecycle.SupportLifecycleFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debugWithTag(logTag, "---------------------------onStop");
        // Clears only 0x10; 0x20 was already cleared by onPause.
        lifecycleState &= ~0x10;
        activityHelper.onStop();
        fragmentHelper.onStop();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debugWithTag(logTag, "---------------------------onViewCreated");
        lifecycleState |= 4;
        fragmentHelper.onViewCreated(savedInstanceState);

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Tells NBS of the new hint before super records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, SupportLifecycleFragment.this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
