/*
 * Presenter base for activity-hosted views: when the view passed in is itself an activity, the
 * constructor registers this presenter, as its ActivityCallbacks, with the LifecycleManager
 * singleton. Only onDestroy does work, ending every subscription and disposable; the other
 * callbacks are empty hooks for subclasses.
 */
package app.presenter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import lifecycle.ActivityCallbacks;
import lifecycle.LifecycleManager;
import app.rx.convert.BaseModel;
import mvp.BaseView;

public abstract class ActivityPresenter<M extends BaseModel, V extends BaseView>
        extends BasePresenter<M, V>
        implements ActivityCallbacks {
    public ActivityPresenter(M model, V view) {
        super(model, view);

        // FragmentActivity is tested first because it is a subclass of Activity; the reverse order
        // would send every FragmentActivity to bindActivity. A view that is neither is not
        // registered at all.
        if (view instanceof FragmentActivity) {
            bindFragmentActivity((FragmentActivity) view);
        } else if (view instanceof Activity) {
            bindActivity((Activity) view);
        }
    }

    @Override
    public void onDestroy() {
        // The subscription composite ends here for good, but a later addSubscription or
        // addDisposable still works because it makes a new composite as needed.
        unsubscribeAll();
    }

    public final void bindActivity(Activity host) {
        LifecycleManager.getInstance().registerActivity(host, this);
    }

    public final void bindFragmentActivity(FragmentActivity host) {
        LifecycleManager.getInstance().registerFragmentActivity(host, this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onCreate(Bundle bundle) {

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
}
