/*
 * Requests banner data and home data from HTTP APIs and delivers the results to the view on the
 * Android main thread. Each load call subscribes once. API errors get only ApiSubscriber's default
 * handling, so the view is not told about failures.
 */
package nordebex;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.BannerResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;

import app.base.arch.ApiResultException;
import app.base.arch.BaseMvpPresenter;
import app.banner3.ActivityStatus;
import app.banner3.BannerPosition;
import app.banner3.ContentType2;
import app.banner3.VisibilityStatus;
import app.user.UserHelper;

import subscriber.ApiSubscriber;

public class NordeBexPresenter extends BaseMvpPresenter<NordeBexModel, NordeBexView2> {
    public NordeBexPresenter(NordeBexModel model, NordeBexView2 view) {
        super(model, view);
    }

    public void loadBanners() {
        // The banner query is narrowed by the current activity status, content type, package name,
        // visibility, banner position, user type and the user's md5Phone.
        HttpApiFactory.getBannerApi()
            .getBannerList(ActivityStatus.ACTIVITY_STATUS_NOW.value,
                ContentType2.ACTIVITY_TYPE.value, "com.nortevio.silver",
                VisibilityStatus.HIDDEN_STATUS.value,
                BannerPosition.BANNER_GOD_EYE.value,
                UserHelper.getInstance().getUserType(),
                UserHelper.getInstance().getUser()
                    .md5Phone)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<BannerResult>() {
                @Override
                public void onApiError(ApiResultException ex) {
                    super.onApiError(ex);
                }

                @Override
                public void onNext(BannerResult bannerResult) {
                    // The empty state is shown only when the response or its data is null.
                    // bannerResult.data.list is passed on as it is, even if it is empty.
                    if (bannerResult == null || bannerResult.data == null) {
                        view.showBannerEmpty();
                    } else {
                        view.showBanners(bannerResult.data.list);
                    }
                }
            });
    }

    public void loadNordeBexHome(String sortField, String tradingDay, int size) {
        // Only tradingDay and size are sent in the request.
        HttpApiFactory.getNordeBexApi().getNordeBexHomeData(tradingDay, size)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<NordeBexHomeResult>() {
                @Override
                public void onApiError(ApiResultException ex) {
                    super.onApiError(ex);
                }

                @Override
                public void onNext(NordeBexHomeResult result) {
                    // The result is forwarded without any null check.
                    view.showNordeBexHome(result);
                }
            });
    }
}
