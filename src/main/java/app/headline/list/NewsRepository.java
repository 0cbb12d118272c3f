/*
 * Builds news, hit-count and video requests for the headline list and delivers their results on
 * the Android main thread. Both list calls take the business type, token and user type from the
 * logged-in user. The real-time list is passed through filterRecommendInfo, which marks items as
 * read from a local cache and trims each item's stock and image lists.
 */
package app.headline.list;

import android.content.Context;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.RecommendVideoUrl;
import com.sina.ggt.httpprovider.data.Result;

import java.util.List;

import app.rx.convert.ObservableConverter;
import app.user.UserHelper;
import app.util.CollectionUtils;
import app.util2.CacheStoreKt;
import app.util2.DeviceInfo2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
public class NewsRepository extends ObservableConverter {

    public Observable<Result<List<RecommendInfo>>> getNewsList2(final Context context, String mainCat, String subCat, Long cursor, Integer limit,
                                                                 String mediaId, String stockCodes, int avoidCache){
        // These values are sent when the user is logged out. businessType also stays null when a
        // logged-in user has no attachment.
        String businessType = null;
        String token = null;
        int userType = 0;
        if (UserHelper.getInstance().isLogin() && UserHelper.getInstance().getUser().attachment != null) {
            businessType = UserHelper.getInstance().getUser().attachment.businessType;
        }

        if (UserHelper.getInstance().isLogin()) {
            token = UserHelper.getInstance().getToken();
        }

        if (UserHelper.getInstance().isLogin()) {
            userType = UserHelper.getInstance().getUser().userType;
        }
        return HttpApiFactory.getNewStockApi().getNewsList(mainCat, subCat, DeviceInfo2.getBundleId(), userType, cursor, limit,
                mediaId, avoidCache, businessType, stockCodes, token, null)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<List<RecommendInfo>>> getRealTimeNewsList2(final Context context, String mainCat, String subCat, Long cursor, Integer limit,
                                                                 String mediaId, String stockCodes, int avoidCache){
        String businessType = null;
        String token = null;
        int userType = 0;
        if (UserHelper.getInstance().isLogin() && UserHelper.getInstance().getUser().attachment != null) {
            businessType = UserHelper.getInstance().getUser().attachment.businessType;
        }

        if (UserHelper.getInstance().isLogin()) {
            token = UserHelper.getInstance().getToken();
        }

        if (UserHelper.getInstance().isLogin()) {
            userType = UserHelper.getInstance().getUser().userType;
        }
        return HttpApiFactory.getNewStockApi().getRealTimeNewsList(mainCat, subCat, DeviceInfo2.getBundleId(), userType, cursor, limit,
                mediaId, avoidCache, businessType, stockCodes, token, null)
                .<Result<List<RecommendInfo>>>map(NewsRepository::filterRecommendInfo)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Changes the result in place and returns the same object. Its data is cast to a RecommendInfo
     * list without a check.
     */
    public static Result filterRecommendInfo(Result result) {
        List<RecommendInfo> recommendInfos = (List<RecommendInfo>) result.data;
        if (!CollectionUtils.isEmpty(recommendInfos)) {
            for (RecommendInfo info : recommendInfos) {
                // An item counts as read when its newsId key is present in the fast-news cache
                // store.
                info.isRead = CacheStoreKt.hasFastNewsKey(info.newsId);
                List<Stock> stocks = info.stockList;
                if (!CollectionUtils.isEmpty(stocks)) {
                    // After a removal, i is decremented so the element that shifted into slot i is
                    // checked next. Example: markets [us, sh, hk]: i=0 removes us, i becomes -1
                    // and then 0, and sh is kept.
                    for (int i = 0; i < stocks.size(); i++) {
                        Stock stock = stocks.get(i);
                        // Only sz, sh and hk markets are kept, compared without regard to case.
                        if (!stock.market.equalsIgnoreCase("sz") && !stock.market.equalsIgnoreCase("sh")
                                && !stock.market.equalsIgnoreCase("hk")) {
                            stocks.remove(stock);
                            i--;
                        }
                    }
                }
                // Keeps the first two remaining stocks. subList returns a view backed by the
                // filtered list.
                if (stocks != null && stocks.size() > 2) {
                    info.stockList = stocks.subList(0, 2);
                }

                List<String> appImageUrlList = info.appImageUrlList;
                // Likewise, keeps at most the first three image URLs.
                if(appImageUrlList != null && appImageUrlList.size() > 3) {
                    info.appImageUrlList = appImageUrlList.subList(0,3);
                }
            }
        }
        return result;
    }

    public Observable<Result> getHitCount2(final Context context, String newsId){
        return HttpApiFactory.getNewStockApi().getHitCount(newsId, DeviceInfo2.getBundleId())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<Result<RecommendVideoUrl>> getRecommendVideoUrl(String newsId) {
        // The token is sent only when the user is logged in, together with the legacy version from
        // DeviceInfo2.
        return HttpApiFactory.getNewVideoApi().getRecommendMediaUrl(newsId, UserHelper.getInstance().isLogin() ? UserHelper.getInstance().getToken() : null,
                DeviceInfo2.getLegacyVersion())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
