/*
 * Base fragment for the keyboard screens. Once the view exists, it caches the arguments bundle and
 * calls the subclass's initViews. The hidden, pause, resume and visible-hint hooks each call super
 * and then report to analytics fragment tracking. A static factory builds any fragment class by
 * reflection with its arguments attached.
 */
package com.nortevio.ytxemotionkeyboard.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class EmojiBaseFragment extends Fragment {
    public Bundle arguments;

    /**
     * Creates the fragment through its no-argument constructor by reflection and sets the bundle
     * as its arguments. T is taken from the caller, so it must match clazz.
     */
    public static <T extends Fragment> T newFragment(Class clazz, Bundle bundle) {
        Fragment  fragment = null;
        try {
            fragment = (Fragment) clazz.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    public boolean isLandscape() {
        // True only for ORIENTATION_LANDSCAPE; portrait and undefined orientations both give
        // false.
        int orientation = getResources().getConfiguration().orientation;
        return orientation==Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are cached before initViews, so subclasses can read the field inside it.
        arguments = getArguments();
        initViews(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public abstract void initViews(View view);

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
