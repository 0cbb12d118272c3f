/*
 * Fetches one stock's category list from the NordeBex API, keyed by the parcel's category code,
 * market and stock code, and passes the result to the view on the main thread. Only one request is
 * tracked at a time, and each new subscription is registered with the base presenter through
 * addSubscription.
 */
package category;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexCategoryListResult;
import com.soltetec.newstar.module.nordebex.detail.category.NordeBexCatogoryParcel;

import app.presenter.ActivityPresenter;
import app.rx.convert.BaseModel;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import subscriber.ApiSubscriber;

/**
 * Loads the risk list of one category of one stock for the risk-category screen.
 */
public class GodEyeCategoryPresenter extends ActivityPresenter<BaseModel, GodEyeCategoryView> {

    private Subscription subscription;

    public GodEyeCategoryPresenter(BaseModel model, GodEyeCategoryView view) {
        super(model, view);
    }

    /**
     * A newer request replaces one still running. Errors leave the list as it is.
     */
    public void loadCategoryList(String token, NordeBexCatogoryParcel parcel) {
        // A null parcel sends nothing and leaves any running request as it is.
        if (parcel == null) {
            return;
        }
        // The earlier request is handed to removeSubscription before the field points at the new
        // one; after that, its reference would be lost.
        if (subscription != null) {
            removeSubscription(subscription);
        }
        subscription = HttpApiFactory.getNordeBexApi()
                .getNordeBexCategoryListData(token, parcel.categoryCode, parcel.market, parcel.stockCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<NordeBexCategoryListResult>() {
                    @Override
                    public void onNext(NordeBexCategoryListResult result) {
                        view.onCategoryListLoaded(result);
                    }
                });
        addSubscription(subscription);
    }
}
