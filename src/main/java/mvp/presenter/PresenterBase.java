/*
 * Fragment presenter with a started flag that start() sets and stop() clears. isActive() is true
 * only while the view is attached and the flag is set. onStarted() and onStopped() do nothing
 * here.
 */
package mvp.presenter;

import app.rx.convert.BaseModel;

import app.presenter.FragmentPresenter;

import mvp.BaseView;

public abstract class PresenterBase<M extends BaseModel, V extends BaseView> extends FragmentPresenter<M,V> {
    public boolean started;

    public PresenterBase(M model, V baseView) {
        super(model, baseView);
    }

    public void onStarted() {}
    public void onStopped() {}

    public boolean isActive() {
        return isViewAttached() && started;
    }
    public void stop() {
        started = false;
    }

    public void start() {
        started = true;
    }
}
