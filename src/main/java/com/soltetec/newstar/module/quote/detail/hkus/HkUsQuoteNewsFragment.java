/*
 * Shows a paged news list for one stock. newInstance stores the stock in the arguments under
 * "stock_data", and createPresenter reads it back into the stock field before building a
 * StockNewsPresenter. createModel supplies the row delegate, and a tap on an HkUsQuoteNews item
 * opens its news detail page for that stock.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import android.os.Bundle;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews;

import app.webview.WebViewActivityUtil;

import delegate.BaseQuoteDelegate;
import app.news.item.NewsItemDelegate;

import app.quote3.BaseLoadMorePresenter;
import app.quote3.StockNewsPresenter;

/**
 * 港美股-新闻tab
 */
public class HkUsQuoteNewsFragment extends BaseLoadMoreFragment {

    public Stock stock;

    public static HkUsQuoteNewsFragment newInstance(Stock stock) {
        HkUsQuoteNewsFragment fragment = new HkUsQuoteNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("stock_data", stock);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onNewsClick(Object data) {
        // Ignores taps on other item types, taps before createPresenter has set stock, and taps
        // while the fragment has no activity.
        if (data instanceof HkUsQuoteNews && stock != null && getActivity() != null) {
            HkUsQuoteNews news = (HkUsQuoteNews) data;
            getActivity().startActivity(WebViewActivityUtil.buildNewsDetailIntent(getActivity(), news, stock));
        }
    }

    @Override
    public BaseLoadMorePresenter createPresenter() {
        // This is the only place stock is assigned, so the click handler depends on it having run.
        stock = getArguments().getParcelable("stock_data");
        return new StockNewsPresenter(this, stock);
    }

    @Override
    public BaseQuoteDelegate createModel() {
        return new NewsItemDelegate();
    }
}
