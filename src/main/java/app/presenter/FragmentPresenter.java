/*
 * Presenter base for fragment-hosted views: when the view is a Fragment, either constructor
 * registers this presenter with the LifecycleManager singleton and keeps the helper that comes
 * back. onDestroyView ends all subscriptions and disposables, and the readiness checks ask that
 * helper.
 */
package app.presenter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import lifecycle.FragmentCallbacks;
import lifecycle.FragmentLifecycleHelper;
import lifecycle.LifecycleManager;
import app.rx.convert.BaseModel;
import mvp.BaseView;

public abstract class FragmentPresenter<M extends BaseModel, V extends BaseView>
        extends BasePresenter<M, V>
        implements FragmentCallbacks {

    /**
     * Null when the view is not a Fragment; isFragmentReady and isFragmentActive then return
     * false.
     */
    public FragmentLifecycleHelper lifecycleHelper;

    public FragmentPresenter(M model, V view) {
        super(model, view);

        if (view instanceof Fragment) {
            bindFragment((Fragment) view);
        }
    }

    public FragmentPresenter(V view) {
        super(view);
        if (view instanceof Fragment) {
            bindFragment((Fragment) view);
        }
    }

    public final void bindFragment(Fragment fragment) {
        lifecycleHelper = LifecycleManager.getInstance().registerFragment(fragment, this);
    }

    @Override
    public void onDestroyView() {
        // Cleanup runs when the fragment's view is destroyed, not in onDestroy, which is empty
        // here; the subscription composite is rebuilt on the next add, so a new view can subscribe
        // again.
        unsubscribeAll();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onViewStateRestored(Bundle bundle) {

    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onActivityCreated(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public boolean isFragmentReady() {
        return null == lifecycleHelper ? false : lifecycleHelper.isReady();
    }

    public boolean isFragmentActive() {
        return null == lifecycleHelper ? false : lifecycleHelper.isActive();
    }
}
