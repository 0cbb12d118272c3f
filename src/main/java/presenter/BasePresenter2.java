package presenter;

import io.reactivex.disposables.Disposable;
import mvp.BaseView;
import mvp.presenter.PresenterBase;
import app.rx.convert.BaseModel;

/**
 * Presenter of a screen (the project's code names it BasePresenter2 in many packages): a PresenterBase
 * that, for a fragment, follows the fragment's lifecycle and keeps the screen's RxJava 1 subscriptions and
 * RxJava 2 disposables, so that onDestroy ends them all.
 */
public abstract class BasePresenter2<M extends BaseModel, V extends BaseView> extends PresenterBase<M, V> {

    public BasePresenter2(M model, V view) {
        super(model, view);
    }

    public BasePresenter2(V view) {
        super(null, view);
    }

    /** The attached view (same as view); the name Kotlin presenters read as mView. */
    protected V getMView() {
        return view;
    }

    /** The model when it is a repository; the name Kotlin presenters read as repository. */
    protected M getRepository() {
        return model;
    }

    /** Disposes the disposable (if running) and forgets it. */
    public void unsubscribe(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        synchronized (lock) {
            if (disposables != null) {
                disposables.delete(disposable);
            }
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    public void onDestroy() {
        unsubscribeAll();
    }
}
