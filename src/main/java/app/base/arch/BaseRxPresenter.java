/*
 * Collects RxJava subscriptions in one CompositeDisposable that is cleared on destroy. It also
 * tracks pause and resume, so isActive is true only while the view is attached and resumed.
 */
package app.base.arch;

import app.rx.convert.BaseModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import presenter.BasePresenter2;
import mvp.BaseView;

public class BaseRxPresenter<M extends BaseModel, V extends BaseView> extends BasePresenter2<M, V> {

    /**
     * Created by the first addDisposable, so it stays null if nothing was ever added.
     */
    public CompositeDisposable disposables;

    /**
     * Guards the lazy creation, adding and clearing of disposables when these happen on different
     * threads.
     */
    public final Object lock = new Object();

    public boolean isResumed;

    public BaseRxPresenter(M model, V view) {
        super(model, view);
    }

    public boolean isActive() {
        return isViewAttached() && isResumed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (lock) {
            if (disposables != null) {
                // clear disposes everything held but leaves the composite usable, so later
                // addDisposable calls still accept subscriptions.
                disposables.clear();
            }
        }
    }
    @Override
    public void onPause() {
        isResumed = false;
    }
    @Override
    public void onResume() {
        isResumed = true;
    }
    /**
     * 所有rxjava的动作都统一在presenter控制 cancel
     */
    public void addDisposable(Disposable disposable) {
        synchronized (lock) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }

}
