/*
 * Presenter base that is bound to no host, so no lifecycle registration happens: its hooks are
 * empty and must be driven by the owner, which calls release to end all subscriptions and
 * disposables.
 */
package app.presenter;

import android.os.Bundle;

import app.rx.convert.BaseModel;
import mvp.BaseView;

public abstract class HeadlessPresenter<M extends BaseModel, V extends BaseView>
        extends BasePresenter<M, V> {

    public HeadlessPresenter(M model, V view) {
        super(model, view);
    }

    public void onPrepare(Bundle arguments) {

    }

    public void onFinish(Bundle arguments) {

    }

    public void onRestoreState(Bundle bundle) {

    }

    public void onSaveState(Bundle bundle) {

    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void release() {
        unsubscribeAll();
    }
}
