/*
 * A news list for an HK or US index, loaded page by page through the base load-more fragment.
 * createPresenter reads the stock and picks the market key for the presenter. onNewsClick opens a
 * tapped StockNews item in a web view, passing tracking fields along.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.StockNews;

import java.util.HashMap;

import app.webview.WebViewActivityUtil;

import delegate.BaseQuoteDelegate;
import delegate.IndexNewsDelegate;

import app.quote3.BaseLoadMorePresenter;
import app.quote3.HkUsNewsPresenter;

public class HkUsIndexQuoteNewsFragment extends BaseLoadMoreFragment {

    public Stock stock;
    @Override
    public BaseLoadMorePresenter createPresenter() {
        stock = getArguments().getParcelable("stock_data");
        String market = "";
        // Only US stocks get "usstock". Every other market, HK or not, falls back to "hkstock".
        if (stock.isUsExchange()) {
            market = "usstock";
        } else {
            market = "hkstock";
        }
        return new HkUsNewsPresenter(this, market);
    }

    @Override
    public void onNewsClick(Object news) {
        if (news instanceof StockNews) {
            // The stock is read in createPresenter, and an activity is needed to build and start
            // the intent. Without both, the tap is ignored.
            if (stock != null && getActivity() != null) {
                StockNews stockNews = (StockNews) news;
                // These keys travel with the intent as extra data for the article page. The type
                // and source values are fixed, so every item opened here carries the same two.
                HashMap<String, String> map = new HashMap<>();
                map.put("news_id", stockNews.newsId);
                map.put("url", stockNews.attribute.url);
                map.put("title", stockNews.title);
                map.put("type", "zixun");
                map.put("source", "stockpage_news");
                startActivity(WebViewActivityUtil.buildHkUsArticleIntent(getActivity(), "资讯", stockNews.newsId, String.valueOf(stockNews.newsType), stockNews.attribute.url, map));
            }
        }
    }

    @Override
    public BaseQuoteDelegate createModel() {
        return new IndexNewsDelegate();
    }
}
