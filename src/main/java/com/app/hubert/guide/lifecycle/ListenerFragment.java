/*
 * Forwards the platform fragment's start, stop, view-destroy and destroy callbacks to the
 * LifecycleListener in field a, so whoever installs the listener learns of these stages. The
 * pause, resume, hidden, view-created and visibility overrides only call the superclass and report
 * to the analytics tracker.
 */
package com.app.hubert.guide.lifecycle;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import guide.LifecycleListener;
import logging.Logger;

public class ListenerFragment extends Fragment {

    /**
     * Must be assigned before the fragment starts, because the forwarding callbacks call it
     * without a null check and a missing listener throws NullPointerException.
     */
    public LifecycleListener a;

    @Override
    public void onDestroy() {
        // Each forwarding callback runs the superclass first, so the listener hears of a stage
        // after the fragment itself has handled it.
        super.onDestroy();
        Logger.log("onDestroy: ");
        a.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        a.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("onStart: ");
        a.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        a.onStop();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Tracking overrides never reach the listener; they pass the same arguments on to
        // FragmentTrackHelper after super.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
