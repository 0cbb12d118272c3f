/*
 * Loads optional data for a platform and an hour value and forwards it to NordeBexView2 on the
 * main thread. A response goes to showOptionalData, and an API error calls showLoadError after the
 * base error handling. The request goes straight to HttpApiFactory rather than through the model.
 */
package elmezo;

import android.os.Bundle;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexOptionalResult;

import app.base.arch.ApiResultException;

import app.rx.convert.BaseModel;

import presenter.BasePresenter2;

import schedulers.RxSchedulers;

import subscriber.ApiSubscriber;

public class NordeBexPresenter extends BasePresenter2<BaseModel, NordeBexView2> {

    public NordeBexPresenter(BaseModel model, NordeBexView2 view) {
        super(model, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call starts an independent request, and its result is passed to the view as received,
     * with no success check.
     */
    public void loadOptionalData(String platform, int hour) {
        HttpApiFactory.getNordeBexApi().getNordeBexOptionalData(platform, hour)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiSubscriber<NordeBexOptionalResult>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        view.showLoadError();
                    }

                    @Override
                    public void onNext(NordeBexOptionalResult optionalResult) {
                        view.showOptionalData(optionalResult);
                    }
                });
    }
}
