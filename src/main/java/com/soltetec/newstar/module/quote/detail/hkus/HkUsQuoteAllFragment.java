/*
 * A mixed list of news and announcements for one HK or US stock, loaded page by page. newInstance
 * stores the stock in the arguments, and createPresenter reads it back for the presenter. A tapped
 * HkUsQuoteNews item opens a news detail page or an announcement page, depending on its type.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import android.os.Bundle;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews;

import app.webview.WebViewActivityUtil;

import delegate.BaseQuoteDelegate;

import app.quote3.BaseLoadMorePresenter;
import app.quote3.StockMixedNewsPresenter;

import app.news.item.NewsItemDelegate;

public class HkUsQuoteAllFragment extends BaseLoadMoreFragment {

    public Stock stock;

    /**
     * The stock goes under "stock_data", the key createPresenter reads.
     */
    public static HkUsQuoteAllFragment newInstance(Stock stock) {
        HkUsQuoteAllFragment fragment = new HkUsQuoteAllFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("stock_data", stock);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseLoadMorePresenter createPresenter() {
        stock = getArguments().getParcelable("stock_data");
        return new StockMixedNewsPresenter(this, stock);
    }

    @Override
    public void onNewsClick(Object news) {
        if (news instanceof HkUsQuoteNews) {
            // A tap before createPresenter has set the stock does nothing.
            if (stock == null) {
                return;
            }
            HkUsQuoteNews quoteNews = (HkUsQuoteNews) news;
            // Type 1 opens the news detail page and type 2 the announcement page. Any other type
            // is ignored. Both paths also need a live activity to start the intent.
            if (quoteNews.getType() == 1) {
                if (getActivity() != null) {
                    getActivity().startActivity(WebViewActivityUtil.buildNewsDetailIntent(getActivity(), quoteNews, stock));
                }
            } else if (quoteNews.getType() == 2) {
                if (getActivity() != null) {
                    getActivity().startActivity(WebViewActivityUtil.buildAnnouncementDetailIntent(getActivity(), quoteNews, stock));
                }
            }

        }
    }

    @Override
    public BaseQuoteDelegate createModel() {
        return new NewsItemDelegate();
    }
}
