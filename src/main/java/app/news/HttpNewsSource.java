/*
 * Fetches news for a stock symbol over HTTP and tags the request with the current user's business
 * type when the user has an attachment. Each Result is turned into a plain list, which is
 * delivered on the Android main thread.
 */
package app.news;

import app.user.UserHelper;

import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.StockNews;
import com.sina.ggt.httpprovider.data.User;

import java.util.Collections;
import java.util.List;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;
public class HttpNewsSource extends NewsSource {
    /**
     * A null result maps to an empty list. Otherwise data is cast unchecked, so a Result whose
     * data is null yields null.
     */
    public static List unwrapList(Result result) {
        return result == null ? Collections.emptyList() : (List) result.data;
    }

    @Override
    public Observable<List<StockNews>> loadNews(String symbol, long lastTimestamp) {
        User.Attachment attachment = UserHelper.getInstance().getUser().attachment;
        String businessType = null;
        if (attachment != null) {
            businessType = attachment.businessType;
        }

        // A lastTimestamp of zero or less is sent as null rather than as the number.
        return HttpApiFactory.getNewStockApi().getSubjectsNewsList(symbol, "com.sina.ggt", 1, 20, null, lastTimestamp > 0 ? lastTimestamp : null, businessType)
                .map(result -> (List<StockNews>) unwrapList(result)).observeOn(AndroidSchedulers.mainThread());
    }
}
