/*
 * Drives a stock-picking page with two percentage tiles, a hot-stock rate and a quantitative rate,
 * plus an optional ad and four entry blocks. When the page becomes visible it registers on
 * EventBus, starts QuantificatManager.load, whose QuantificatEvent sets the quantitative tile, and
 * requests profit-stock data. That data fills quoteMap with one placeholder Quotation per market
 * code and opens a socket subscription. Matching QuotationEvents replace the placeholders and
 * schedule one refresh a second later, which recomputes the summed change and the hot-stock rate
 * and writes the tile. When the page is hidden, queued refreshes are removed, the EventBus
 * registration is undone, requests are cancelled and the socket is closed.
 */
package com.soltetec.newstar.module.quote.select;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.ngt.quotation.socket.QuotationSubscription;
import com.nortevio.ngt.quotation.socket.QuotationSocketApi;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.select.quantificat.QuantificatEvent;
import com.soltetec.newstar.module.quote.select.quantificat.QuantificatManager;
import com.soltetec.newstar.provider.event.QuotationEvent;
import com.soltetec.newstar.provider.data.AppConfigProvider;
import com.soltetec.newstar.provider.framework.ApiError;
import com.soltetec.newstar.provider.framework.ApiSubscriber;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import app.navigation.NavigationHelper;
import com.soltetec.newstar.support.utils.AppConfigHelper;
import com.soltetec.newstar.support.utils.StockBlockRouter;
import com.sina.ggt.httpprovider.data.ProfitStock;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选股
 */

public class SelectStockFragment extends NBLazyFragment {
    private Unbinder unbinder;
    @BindView(R.id.tv_data_hot_stock)
    TextView welmeVanText;
    @BindView(R.id.tv_data_quantificat)
    TextView quantificatText;
    @BindView(R.id.img_ad)
    ImageView adImage;

    /**
     * 总盈利
     */
    private double allProfit;
    /**
     * 总涨跌幅
     */
    private double upDownTotal;
    /**
     * 热门股票指数
     */
    private double welmeVanRate;
    /**
     * 量化指数
     */
    private double quantificatRate;
    /**
     * Set from ProfitStock. In calculateAveragePercent, -1 yields 0, 0 halves the sum, and any
     * other value keeps the sum as is.
     */
    private int position;
    /**
     * Keys are the market codes from the last profit-stock result; only quotes for these keys are
     * accepted.
     */
    private Map<String, Quotation> quoteMap = new HashMap<>();
    private QuotationSubscription quoteSocketSubscription;

    /**
     * 合并多次刷新
     */
    private Handler handler = new Handler();
    /**
     * True while refreshRunnable is queued, so further scheduleRefresh calls add nothing.
     */
    private boolean refreshPending;
    private Subscription profitSubscription, dataSubscription;
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // upDownTotal has to be set first, because calculateWelmeVanRate reads it.
            upDownTotal = calculateAveragePercent();
            calculateWelmeVanRate();
            updateWelmeVanView();
            refreshPending = false;
        }
    };

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_select_stock;
    }

    @Override
    protected boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        //注册EventBus
        EventBus.getDefault().register(this);
        QuantificatManager.load();
        requestProfitStocks();

        //初始化广告
        if (AppConfigHelper.getAppConfig(getContext()).showSelectAd) {
            adImage.setVisibility(View.VISIBLE);
            adImage.setOnClickListener(this::onAdClick);
            // The image uses whatever ad config the repository holds right now; the loadAdConfig
            // call below then asks for a fresh one.
            Glide.with(adImage.getContext())
                    .load(AppConfigProvider.getInstance().getAdRepository().getAdConfig().selectStockAd.link)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ad_placeholder_opt_select)
                            .error(R.mipmap.ad_placeholder_opt_select))
                    .into(adImage);
        } else {
            adImage.setVisibility(View.GONE);
        }

        AppConfigProvider.getInstance().getAdRepository().loadAdConfig();
    }

    final void onAdClick(View v) {
        // The jump target is read when the ad is tapped, so it reflects the config loaded most
        // recently.
        NavigationHelper.navigate(getContext(), AppConfigProvider.getInstance().getAdRepository().getAdConfig().selectStockAd.jump);

    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Removing queued callbacks first keeps a pending refresh from running after the page is
        // hidden.
        handler.removeCallbacksAndMessages(null);
        //取消EventBus注册
        EventBus.getDefault().unregister(this);
        cancelSubscriptions();
        stopQuoteSocket();

    }

    private void cancelSubscriptions() {
        cancelSubscription(dataSubscription);
        cancelSubscription(profitSubscription);
    }

    private void requestProfitStocks() {
        // An earlier request still in flight is cancelled so two results cannot both rebuild
        // quoteMap.
        cancelSubscription(profitSubscription);
        profitSubscription = AppConfigProvider.getInstance().getStockRepository().getProfitStock().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onProfitStock((ProfitStock) o);
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        super.onApiError(error);
                    }

                    public void onProfitStock(ProfitStock result) {
                        if (result != null) {
                            // Clearing first means symbols that are no longer returned stop
                            // counting toward the rate.
                            quoteMap.clear();
                            if (result.marketCodes != null && result.marketCodes.size() > 0) {
                                for (String marketCode : result.marketCodes) {
                                    quoteMap.put(marketCode, new Quotation());
                                }

                                handleProfitStock(result);
                            } else {
                                //空品种列表，直接刷新
                                stopQuoteSocket();
                                allProfit = result.allProfit;
                                position = result.position;
                                scheduleRefresh();
                            }
                        }
                    }
                });
    }

    @Subscribe
    public void onQuantificateEvent(QuantificatEvent event) {
        quantificatRate = event.rate;
        updateQuantificatView();
    }

    @Subscribe
    public void onQuotationEvent(QuotationEvent quotationEvent) {
        // Quotes for symbols outside quoteMap are ignored even though they share the same bus.
        if (quotationEvent.quotation != null && quoteMap.containsKey(quotationEvent.quotation.getMarketCode())) {
            quoteMap.put(quotationEvent.quotation.getMarketCode(), quotationEvent.quotation);
            scheduleRefresh();
        }
    }

    private void cancelSubscription(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Formats the rate with two decimals, strips any "+" sign and takes its color from
     * QuotationFormatUtils.getColor. The null check covers a delayed refresh that lands after the
     * views are unbound.
     */
    private void updateWelmeVanView() {
        String rateString = QuotationFormatUtils.formatPercent(welmeVanRate, false, 2);
        int rateColor = QuotationFormatUtils.getColor(NBApplication.getInstance(), (float) welmeVanRate);

        if (welmeVanText != null) {
            welmeVanText.setText(rateString.replace("+", ""));
            welmeVanText.setTextColor(rateColor);
        }
    }

    private void updateQuantificatView() {
        String rateString = QuotationFormatUtils.formatPercent(quantificatRate, false, 2);
        int rateColor = QuotationFormatUtils.getColor(NBApplication.getInstance(), (float) quantificatRate);

        if (quantificatText != null) {
            quantificatText.setText(rateString.replace("+", ""));
            quantificatText.setTextColor(rateColor);
        }
    }

    /**
     * Sums upDownPercent over quoteMap, counting -100 as 0, then scales the sum by position.
     * Example: values 3.0 and -100 give a sum of 3.0; position 0 returns 1.5, position 1 returns
     * 3.0 and position -1 returns 0. The division by the number of symbols happens later, in
     * calculateWelmeVanRate.
     */
    private double calculateAveragePercent() {
        double averagePercent = 0, count = 0;
        Set<String> keys = quoteMap.keySet();
        for (String key : keys) {
            double cent = quoteMap.get(key).upDownPercent == -100d ? 0 : quoteMap.get(key).upDownPercent;
            count += cent;
        }
        if (position != -1) {
            if (position == 0) {
                averagePercent = count / 2;
            } else {
                averagePercent = count;
            }
        }
        return averagePercent;
    }

    /**
     * Treats allProfit as a multiplier: rate = (allProfit * (1 + upDownTotal / (100 * symbols)) -
     * 1) * 100. Example: allProfit 1.2, upDownTotal 4 and two symbols give 1.2 * 1.02 - 1 = 0.224,
     * so the rate is 22.4. Placeholder entries count as symbols here.
     */
    private void calculateWelmeVanRate() {
        // An allProfit of 0 leaves the previous welmeVanRate unchanged.
        if (allProfit == 0) {
            return;
        }
        if (quoteMap.size() != 0) {
            welmeVanRate = (allProfit * (upDownTotal / (100 * quoteMap.size()) + 1) - 1) * 100;
        } else {
            welmeVanRate = (allProfit - 1) * 100;
        }
    }

    private void stopQuoteSocket() {
        if (quoteSocketSubscription != null) {
            quoteSocketSubscription.unsubscribe();
        }
        // Clearing the flag lets the next scheduleRefresh post again.
        refreshPending = false;
    }

    public void scheduleRefresh() {
        if (!refreshPending) {
            refreshPending = true;
            // Quotes that arrive during the next second are folded into this single run, because
            // the runnable reads quoteMap only when it fires.
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    private void handleProfitStock(ProfitStock result) {
        stopQuoteSocket();
        allProfit = result.allProfit;
        position = result.position;
        List<String> marketCodes = result.marketCodes;
        // The socket API takes an array, so the code list is copied into one.
        String[] codeTemp = marketCodes.toArray(new String[marketCodes.size()]);
        quoteSocketSubscription = QuotationSocketApi.subscribeSymbols(codeTemp);
    }

    /**
     * 选股板块点击事件
     *
     * @param view view
     */
    @OnClick({R.id.block_hot_stock, R.id.block_concept_stock, R.id.block_multi_stock, R.id.block_quantificat})
    public void onRgtjClick(View view) {
        // Each block opens its own screen with the same "xuangu" source tag; any other id matches
        // no case and does nothing.
        switch (view.getId()) {
            case R.id.block_concept_stock:
                StockBlockRouter.openConceptStock(getActivity(), "xuangu");
                break;
            case R.id.block_hot_stock:
                StockBlockRouter.openWelmeVan(getActivity(), "xuangu");
                break;
            case R.id.block_quantificat:
                StockBlockRouter.openQuantificat(getActivity(), "xuangu");
                break;
            case R.id.block_multi_stock:
                StockBlockRouter.openMultiStock(getActivity(), "xuangu");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unbinds without a null check, so it must run only once per bind; a second call
        // would throw.
        unbinder.unbind();
    }

    @Override
    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        return super.buildTrackViewScreen().withTitle("\u9009\u80a1");
    }
}
