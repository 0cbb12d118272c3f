/*
 * Requests the newest entries after lastId from the NordeBex API and pushes successful results to
 * the view on the main thread. An API error hides the loading state, and a response whose code is
 * not 1 is ignored.
 */
package app.nordebex;

import android.os.Bundle;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexNewestResult;

import app.base.arch.ApiResultException;
import app.rx.convert.BaseModel;

import presenter.BasePresenter2;

import schedulers.RxSchedulers;

import subscriber.ApiSubscriber;

/**
 * Presenter that fetches the newest items and hands them to NordeBexView2.
 */
public class NordeBexPresenter extends BasePresenter2<BaseModel, NordeBexView2> {

    public NordeBexPresenter(BaseModel model, NordeBexView2 view) {
        super(model, view);
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
    }

    public void loadNewestData(String lastId, int size) {

        // lastId and size are forwarded unchanged along with the fixed arguments 10 and true.
        // observeOn moves the callbacks onto the main thread, so the view methods run there.
        HttpApiFactory.getNordeBexApi().getNordeBexNewestData(lastId, size, 10, true)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiSubscriber<NordeBexNewestResult>() {
                    @Override
                    public void onApiError(ApiResultException apiException) {
                        // The superclass handling runs first, then the view hides its loading
                        // indicator.
                        super.onApiError(apiException);
                view.hideLoading();
                    }

                    @Override
                    public void onNext(NordeBexNewestResult nordeBexNewestResult) {
                        // Only code 1 counts as success. For any other code, neither
                        // showNewestData nor hideLoading is called.
                        if (nordeBexNewestResult.code == 1) {
                            view.showNewestData(nordeBexNewestResult);
                        }
                    }
                });
    }
}
