/*
 * Binds ActivityPresenter's model and view type bounds for MVP screens and adds nothing of its
 * own.
 */
package app.base.arch;

import app.presenter.ActivityPresenter;
import app.rx.convert.BaseModel;
import mvp.BaseView;

public class BaseMvpPresenter<M extends BaseModel, V extends BaseView> extends ActivityPresenter<M, V> {

    public BaseMvpPresenter(M model, V view) {
        super(model, view);
    }

}
