/*
 * Receives each home-screen result from HomePresenter. showSearchHotSpot pairs the hot-spot items
 * with the quote list of the same refresh, which is empty when the quote request fails.
 */
package app.home;

import com.nortevio.ngt.quotation.data.Quotation;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem;

import mvp.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    void showBanner(BannerData data);

    void showSearchHotSpot(List<HotSpotModelItem> data, List<Quotation> refresh);

    void showQuotes(List<Quotation> quotes);

    void showLocalStocks(List<Stock> items);

    void showOptionalStocks(List<Stock> data);

    void showHotSpotList(List<HotSpotModelItem> data);
}
