/*
 * Shows a stock's name, code, date, time, price, volume and market status in a title bar whose
 * layout follows the activity's requested orientation. getTitleBarLayout picks a portrait or
 * landscape layout, and initViews then looks up the views; any of them may be missing from a given
 * layout, so every setter checks for null. setQuotation keeps the last quotation so that
 * onConfigurationChanged can rebuild the views for a new orientation and fill them again. Search
 * and left-icon taps go to an optional QuoteTitleBarListener.
 */
package com.nortevio.silver.quote.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.logutil.Logger;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.data.QuotationInfo;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.util.QuotationConverter;
import com.nortevio.appframework.widget.TitleBar;
import com.google.common.base.Strings;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class QuoteTitleBar extends TitleBar {
    /**
     * Views from the current layout; initViews replaces them after a rebuild, and each is null if
     * that layout lacks its id.
     */
    private TextView stockNameView;
    private TextView dataView;
    private TextView timeView;
    private TextView currentPriceView;
    private TextView volumeView;
    private ImageView searchView;
    /**
     * Optional; while it is null, search and left-icon taps do nothing.
     */
    private QuoteTitleBarListener listener;
    private TextView stockNameIdView;
    private TextView securitiesMarginTradingView;
    private TextView stockConnectView;
    private TextView marketStatusView;
    // requested orientation the current layout was inflated for; valid once layoutChosen is set.
    // Neither field has an initializer, because getTitleBarLayout runs from the parent
    // constructor, before initializers would be applied.
    private int lastOrientation;
    private boolean layoutChosen;

    //用于横竖屏切换的时候
    private QuotationInfo quotationInfo;
    private Quotation quotation;

    public QuoteTitleBar(Context context) {
        this(context, null);
    }

    public QuoteTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        stockNameView = (TextView) findViewById(R.id.tv_stock_name);
        dataView = (TextView) findViewById(R.id.tv_data);
        timeView = (TextView) findViewById(R.id.tv_time);
        currentPriceView = (TextView) findViewById(R.id.tv_current_price);
        volumeView = (TextView) findViewById(R.id.tv_chengjiaoliang);
        stockNameIdView = (TextView) findViewById(R.id.tv_stock_name_id);
        securitiesMarginTradingView = (TextView) findViewById(R.id.tv_securities_margin_trading);
        stockConnectView = (TextView) findViewById(R.id.tv_stock_connect);
        marketStatusView = (TextView) findViewById(R.id.tv_market_status);
        searchView = (ImageView) findViewById(R.id.iv_search);
        // The search view is optional per layout, so its listener is attached only when it was
        // found.
        initSearchListener();
        // The action reads listener at click time, so a listener set after construction still
        // receives clicks.
        setLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onLeftIconClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initSearchListener() {
        if (searchView != null) {
            searchView.setOnClickListener(new SearchClickListener(this));
        }
    }

    public void setCurrentPrice(float value, int textColor) {
        // Zero or negative prices are ignored and leave the previous text; a price of 12.5f is
        // shown as "12.5".
        if (value <= 0 || currentPriceView == null) return;
        currentPriceView.setText(String.valueOf(value));
        currentPriceView.setTextColor(textColor);
    }

    /**
     * Forwards a search click to the listener, if one is set.
     */
    final void onSearchViewClick(View v) {
        if (listener != null) {
            listener.onSearchClick();
        }
    }

    public void setQuotation(Quotation quotation, QuotationInfo quotationInfo) {
        // A null quotation leaves every view and the stored quotation unchanged, so a later
        // rebuild still replays the previous one.
        if (quotation == null) return;
        this.quotation = quotation;
        this.quotationInfo = quotationInfo;
        setStockNameAndCode(quotation.name, quotation.code);
        setStockName(quotation.name);
        setData(quotation.date);
        setTime(quotation.time);
        // The price color comes from the quotation, using the application instance rather than
        // this view's context.
        int color = QuotationFormatUtils.getPriceColor(NuggetApplication.getInstance(), quotation);
        setCurrentPrice(quotation.now, color);
        String volumeCN = QuotationFormatUtils.formatVolume(quotation.volumn, 2, quotation.market,
                QuotationFormatUtils.getMarketType(quotation.getMarketCode()));
        setVolume(volumeCN);
        // Market status combines quotation and quotationInfo; a null or empty result keeps the old
        // status text.
        String marketStatus = QuotationConverter.getMarketStatus(quotation, quotationInfo);
        setMarketStatus(marketStatus);
    }

    public void setStockNameAndCode(String name, String code) {
        // Both parts are required; name "ABC" and code "123" become "ABC(123)".
        if (Strings.isNullOrEmpty(name) || Strings.isNullOrEmpty(code) || stockNameIdView == null) return;
        stockNameIdView.setText(name + "(" + code + ")");
    }

    @Override
    protected int getTitleBarLayout() {
        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException.
        int orientation = ((Activity) getContext()).getRequestedOrientation();
        int layoutId = 0;
        // Only a change from the recorded orientation yields a layout id; an unchanged orientation
        // returns 0. Until a layout has been chosen, any orientation counts as a change, so the
        // first call always chooses a layout.
        if (!layoutChosen || lastOrientation != orientation) {
            layoutChosen = true;
            lastOrientation = orientation;
            // Every orientation other than portrait, including unspecified and sensor values,
            // selects the landscape layout.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                layoutId = R.layout.quote_title_bar;
            } else {
                layoutId = R.layout.quote_title_bar_land;
            }
        }
        return layoutId;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the requested orientation, not newConfig, so it matches the value getTitleBarLayout
        // recorded.
        int orientation = ((Activity) getContext()).getRequestedOrientation();
        Logger.log("QuoteTitleBar", "----onConfigurationChanged: " + orientation);
        if (lastOrientation != orientation) {
            // Old children are removed first so the newly inflated layout does not stack on top of
            // them.
            removeAllViews();
            // The order is required: inflate, look up the new views, then replay the stored
            // quotation into them.
            initTitleBar(getContext());
            initViews();
            // If no quotation was ever stored, setQuotation returns at once and the new views stay
            // empty.
            setQuotation(quotation, quotationInfo);
        }
    }

    public void setData(String date) {
        if (Strings.isNullOrEmpty(date) || dataView == null) return;
        dataView.setText(date);
    }

    public void setMarketStatus(String marketStatus) {
        if (Strings.isNullOrEmpty(marketStatus) || marketStatusView == null) return;
        marketStatusView.setText(marketStatus);
    }

    public void setQuoteTitleBarListener(QuoteTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setSecuritiesMarginTradingShow(int visibility) {
        if (securitiesMarginTradingView == null) return;
        securitiesMarginTradingView.setVisibility(visibility);
    }

    public void setStockConnectShow(int visibility) {
        if (stockConnectView == null) return;
        stockConnectView.setVisibility(visibility);
    }

    public void setStockName(String stockName) {
        if (Strings.isNullOrEmpty(stockName) || stockNameView == null) return;
        stockNameView.setText(stockName);
    }

    public void setTime(String time) {
        if (Strings.isNullOrEmpty(time) || timeView == null) return;
        timeView.setText(time);
    }

    public void setVolume(String volume) {
        // Unlike the other text setters, an empty string is accepted here and clears the volume
        // text.
        if (volume == null || volumeView == null) return;
        volumeView.setText(volume);
    }

    /**
     * Callbacks run on the click that triggers them.
     */
    public interface QuoteTitleBarListener {
        void onSearchClick();

        void onLeftIconClick();
    }
}
