/*
 * Platform Fragment that relays its own lifecycle to attached observers through two helpers:
 * ActivityCallbacks go to activityHelper and FragmentCallbacks go to fragmentHelper. Each
 * lifecycle override first sets or clears a bit in lifecycleState, then forwards to the helpers.
 * attachLifecycle reads those bits to replay steps already passed to a late observer, so an
 * ActivityCallbacks added after onResume still gets onCreate, onStart and onResume. onDestroy also
 * drops the cacheKey entry from LifecycleManager. Pause, resume, view creation, hidden and
 * visibility changes are reported to FragmentTrackHelper as well.
 */
package com.nortevio.library.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.nortevio.logutil.Logger;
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
public class LifecycleFragment extends Fragment {
    /**
     * toString is taken once at construction and reused as the tag of every lifecycle log line.
     */
    public final String logTag = toString();
    public ActivityLifecycleHelper activityHelper = new ActivityLifecycleHelper();
    public FragmentLifecycleHelper fragmentHelper = new FragmentLifecycleHelper();
    /**
     * Passed to LifecycleManager.remove in onDestroy; stays null unless setCacheKey was called.
     */
    public String cacheKey;
    /**
     * Bundle from onCreate, replayed to late observers; null on a first creation and not cleared
     * on destroy.
     */
    public Bundle savedState;
    // 状态位: 1 attach, 2 create, 4 view created, 8 activity created, 0x10 start, 0x20 resume
    public int lifecycleState = 0;

    /**
     * An observer implementing both interfaces is stored in activityHelper only; one of neither
     * type is neither stored nor replayed, and replay also needs addCallbacks to return true.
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
        // Replays, in lifecycle order, the steps already passed, stopping at the first clear bit.
        // Example: after onDestroyView clears bits 4 and 8, replay stops after onCreate.
        // ActivityCallbacks get only onCreate, onStart and onResume.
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
        if ((lifecycleState & 0x20) != 0) {
            observer.onResume();
        } else {
            return;
        }
    }

    public final ActivityLifecycleHelper getActivityHelper() {
        return this.activityHelper;
    }

    /**
     * Uses the same type precedence as attachLifecycle, so an observer of both types is removed
     * from activityHelper only.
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
        // The bit is set before the helpers run, so a replay started from inside their callbacks
        // already includes this step.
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
        super.onCreate(savedInstanceState);
        Logger.debugWithTag(logTag, "---------------------------onCreate");
        this.savedState = savedInstanceState;
        lifecycleState |= 2;
        // activityHelper observers get onCreate before fragmentHelper observers.
        activityHelper.onCreate(savedInstanceState);
        fragmentHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugWithTag(logTag, "---------------------------onDestroy");
        // By the usual teardown order, bits 0x10, 0x20, 4 and 8 are already clear, so only bit 1
        // can remain and a replay now gives FragmentCallbacks onAttach alone.
        lifecycleState &= ~2;
        fragmentHelper.onDestroy();
        activityHelper.onDestroy();
        // Runs after observers have heard onDestroy.
        LifecycleManager.getInstance().remove(cacheKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debugWithTag(logTag, "---------------------------onDestroyView");
        // Clearing 8 together with 4 means a rebuilt view replays neither step until onViewCreated
        // and onActivityCreated have run again.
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
        super.onPause();
        Logger.debugWithTag(logTag, "---------------------------onPause");
        lifecycleState &= ~0x20;
        fragmentHelper.onPause();
        activityHelper.onPause();

        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        Logger.debugWithTag(logTag, "---------------------------onResume");
        lifecycleState |= 0x20;
        activityHelper.onResume();
        fragmentHelper.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debugWithTag(logTag, "---------------------------onSaveInstanceState");
        // Forwards the outgoing Bundle without touching lifecycleState, fragmentHelper first.
        fragmentHelper.onSaveInstanceState(outState);
        activityHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debugWithTag(logTag, "---------------------------onStart");
        lifecycleState |= 0x10;
        fragmentHelper.onStart();
        activityHelper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debugWithTag(logTag, "---------------------------onStop");
        lifecycleState &= ~0x10;
        fragmentHelper.onStop();
        activityHelper.onStop();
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
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
