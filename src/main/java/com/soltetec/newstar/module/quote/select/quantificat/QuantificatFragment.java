/*
 * Shows the quantification stock panel: a grid of stock tiles with live prices and earnings, an
 * empty-state view, login and permission prompts, and two yield figures. Visibility drives it:
 * onUserVisible registers on the event bus, calls QuantificationUtils.requestYield and, when
 * logged in, requests the stock list, while onUserInvisible unregisters. A successful response
 * resets openPriceMap and changeMap by market code, then either shows the empty view or binds
 * codes to tiles and subscribes to quotes. Each StockEvent for a listed code is matched to tiles
 * by code, redraws them, recomputes that stock's change and posts an averaged
 * QuantificationYieldEvent.
 */
package com.soltetec.newstar.module.quote.select.quantificat;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.bumptech.glide.load.DecodeFormat;
import com.lorneza.data.Stock;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.support.widget.QuantificatRectangleLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Quantificate;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.sensorsdata.FeatureTraceEvent;

import common.BooleanHolder;

import app.base.arch.ApiResultException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.AppBarUtils;
import app.util2.StockNavigator;
import app.util2.SpanUtils;
import app.util2.StockUtils;

import app.quantification.QuantificationEvent;
import app.quantification.QuantificationUtils;
import app.quantification.QuantificationYieldEvent;

import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;

import app.data.UserPermissionChangedEvent;

import app.user.UserHelper;

import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;

import app.news2.StockEvent;

import subscriber.ApiSubscriber;

import app.format.NumberFormatUtil;

public class QuantificatFragment extends NBLazyFragment {

    @BindView(R.id.progress_content)
    public ProgressContent progressContent;
    @BindView(R.id.tv_jump_wc)
    public TextView tvAddWechat;
    @BindView(R.id.ll_charge_container)
    public LinearLayout chargeContainer;
    @BindView(R.id.ll_vip_no_data_container)
    public RelativeLayout vipNoDataContainer;
    @BindView(R.id.tv_hot_stock_yield)
    public TextView welmeVanYield;//热门收益
    @BindView(R.id.tv_hs_yield)
    public TextView hsYield;
    @BindView(R.id.gl_container)
    public GridLayout gridLayout;
    @BindView(R.id.tv_update_time)
    public TextView formUpdateTime;
    @BindView(R.id.sc)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.tv_go)
    public ImageView go;
    @BindView(R.id.container_permission)
    public ConstraintLayout permissionContainer;

    public View rootView;

    public EventBus eventBus = EventBus.getDefault();
    /**
     * Holds the live-quote subscription from ProfitCalculator. The old one is cancelled before it
     * is replaced on each non-empty load, and it is cancelled again in onDestroy.
     */
    public TaskGroup subscription;
    /**
     * Created in onViewCreated. It is marked visible after a load completes while the permission
     * panel shows for a logged-in user, and invisible on pause while the panel shows.
     */
    public FeatureTraceEvent traceEvent;

    /**
     * Base price per market code, taken from each item's open value in the latest response. It is
     * cleared on every successful response, so codes from an earlier list drop out and their
     * quotes are ignored.
     */
    public Map<String, Double> openPriceMap = new HashMap<>();
    /**
     * Percent change per market code against its base price. It is seeded to 0 for every code in
     * the response and overwritten as quotes arrive, and postYieldEvent sums it.
     */
    public Map<String, Double> changeMap = new HashMap<>();
    //是否为空视图状态
    public boolean isEmptyState = true;
    //保存接口订阅
    public rx.Subscription requestSubscription = null;

    /**
     * ButterKnife binds the annotated fields right after inflation, so every view field is usable
     * from onViewCreated onward.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quantificat, container, false);
        StatusBarUtils.initStatusBar(getActivity());
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * updateYieldViews shows any yield already held in QuantificationUtils before the next
     * refresh, and refreshState may start a load for authorized users.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        traceEvent = new FeatureTraceEvent("lianghua_icon");
        initScrollListener();
        updatePermissionView();
        initProgressListener();
        updateYieldViews();
        refreshState();
    }

    /**
     * Users for whom StockNavigator.isSameJobUser is true never see the panel. For everyone else
     * it is visible exactly when quantification-stock authorization is missing.
     */
    public final void updatePermissionView() {
        if (StockNavigator.isSameJobUser(getContext())) {
            permissionContainer.setVisibility(View.GONE);
            return;
        }
        boolean hasPermission = UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.QUANTIFICATION_STOCK);
        permissionContainer.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
    }

    /**
     * After starting the GIF, it takes one of three paths: logged out sets the unlogged button
     * text, logged in without authorization sets the logged-in prompt text, and an authorized user
     * triggers a data load.
     */
    public final void refreshState() {
        GlideRequestManagers.getRequestManager(this).asGif().load(R.mipmap.go).format(DecodeFormat.PREFER_ARGB_8888).into(go);
        if (!UserHelper.getInstance().isLogin()) {
            tvAddWechat.setText(getString(R.string.select_stock_quantificat_btn_unlogin));
        } else if (!UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.QUANTIFICATION_STOCK)) {
            tvAddWechat.setText(getString(R.string.select_stock_quantificat_btn_logined));
        } else {
            if (UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.QUANTIFICATION_STOCK)){
                loadQuantificateData();
            }
        }
    }

    /**
     * Retry from the error view shows the spinner again and repeats both the list request and the
     * yield request. Empty-view clicks do nothing.
     */
    public final void initProgressListener() {
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
            @Override
            public void onEmptyClick() {
            }

            @Override
            public void onErrorClick() {
                progressContent.showProgress();
                loadDataIfLoggedIn();
                QuantificationUtils.requestYield();
            }
        });
    }

    /**
     * Redraws the two yield figures from QuantificationUtils whenever that class reports new
     * values.
     */
    @Subscribe
    public void onQuantificateEvent(QuantificationEvent quantificateStateEvent) {
        updateYieldViews();
    }

    /**
     * Requires the host to be QuantificatActivity, otherwise the cast throws. Its AppBarLayout
     * must already be assigned by initView. The bar starts in brand blue, and its alpha follows
     * scrollY measured against the header height.
     */
    public final void initScrollListener() {
        int headerColor = getResources().getColor(com.hyphenate.im.R.color.common_brand_blue);
        float minHeight = getResources().getDimensionPixelSize(com.hyphenate.im.R.dimen.common_search_header_height);
        AppBarLayout appBarLayout = ((QuantificatActivity) getActivity()).getAppBarLayout();
        AppBarUtils.setBackgroundColor(appBarLayout, headerColor);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            AppBarUtils.setBackgroundAlpha(appBarLayout, scrollY, minHeight);
        });
    }

    /**
     * 更改收益数据
     */
    public final void updateYieldViews() {
        double hot = QuantificationUtils.welmeVanYield;
        double hs = QuantificationUtils.hsYield;
        // Both values at exactly 0 are treated as not yet available, so the views keep their
        // current text.
        if (hot == 0 && hs == 0) {
            return;
        }
        if (welmeVanYield != null) {
            String hotYield = NumberFormatUtil.formatPercent(hot, false, 2);
            // Only the trailing percent sign is shrunk to 12dp. For a formatted string of length 5
            // ending in %, the span covers index 4 to 5.
            if (hotYield.endsWith("%")) {
                SpannableString percentPointSpannable = new SpannableString(hotYield);
                SpanUtils.setAbsoluteSizeSpan(percentPointSpannable, percentPointSpannable.length() - 1, percentPointSpannable.length(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
                welmeVanYield.setText(percentPointSpannable);
            } else {
                welmeVanYield.setText(hotYield);
            }
            // The text color is picked by NumberFormatUtil from the raw yield value.
            welmeVanYield.setTextColor(NumberFormatUtil.getTextColor(NBApplication.getInstance(), (float) hot));
        }
        // The second figure uses the same formatting and coloring as the first.
        if (hsYield != null) {
            String hsY = NumberFormatUtil.formatPercent(hs, false, 2);
            if (hsY.endsWith("%")) {
                SpannableString percentPointSpannable = new SpannableString(hsY);
                SpanUtils.setAbsoluteSizeSpan(percentPointSpannable, percentPointSpannable.length() - 1, percentPointSpannable.length(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
                hsYield.setText(percentPointSpannable);
            } else {
                hsYield.setText(hsY);
            }
            hsYield.setTextColor(NumberFormatUtil.getTextColor(NBApplication.getInstance(), (float) hs));
        }
    }

    /**
     * 根据状态更改数据后，post event
     */
    public final void postYieldEvent() {
        // The empty state posts a fixed yield, the same value loadQuantificateData posts when it
        // shows the empty view.
        if (isEmptyState) {
            EventBus.getDefault().post(new QuantificationYieldEvent(0.0479));
        } else {
            Double yield = 0d;
            // Sums every changeMap entry and divides by a fixed 3. Changes of 1.5, -0.3 and 0.9
            // give 2.1 / 3 = 0.7.
            for (String key : changeMap.keySet()) {
                yield += changeMap.get(key);
            }
            EventBus.getDefault().post(new QuantificationYieldEvent(yield / 3));
        }
    }


    /**
     * 展示真值，空视图隐藏
     */
    public final void showGridLayout() {
        // Clearing the flag switches postYieldEvent from the fixed value to the changeMap average.
        isEmptyState = false;
        vipNoDataContainer.setVisibility(View.GONE);
        gridLayout.setVisibility(View.VISIBLE);
        updatePermissionView();
    }

    /**
     * 展示空视图，真值隐藏
     */
    public final void showVipNoData() {
        //空视图不显示真值
        isEmptyState = true;
        // Setting the flag makes postYieldEvent post the fixed value again.
        vipNoDataContainer.setVisibility(View.VISIBLE);
        gridLayout.setVisibility(View.GONE);
        updatePermissionView();
    }

    /**
     * 绑定股票代码
     *
     * @param values 服务器保存的模型
     */
    public final void bindStockCodes(List<Quantificate.DataBean> values) {
        // Tile i gets item i's code with its first two characters dropped, so an 8-character
        // marketCode leaves its last 6. Items beyond the grid's children, empty codes and codes
        // shorter than 2 are skipped. updateGridItems later compares this trimmed code with each
        // quotation's code.
        for (int i = 0; i < values.size(); i++) {
            QuantificatRectangleLayout rectangleLayout = (QuantificatRectangleLayout) gridLayout.getChildAt(i);
            if (rectangleLayout != null && !TextUtils.isEmpty(values.get(i).marketCode) && values.get(i).marketCode.length() >= 2) {
                rectangleLayout.setStockCode(values.get(i).marketCode.substring(2));
            }
        }
    }

    /**
     * 绑定点击跳转详情页
     *
     * @param itemIndex 展示的view
     * @param quotation 一条实时行情
     */
    public final void bindItemClick(QuantificatRectangleLayout itemIndex, Quotation quotation) {
        // Each quote update replaces the listener, so a click opens the most recent quotation for
        // that tile.
        itemIndex.setOnClickListener((v) -> openQuotationDetail(quotation, v));
    }


    /**
     * 订阅实时报价
     *
     * @param values 服务器保存的模型
     */
    public final void subscribeStockQuotes(List<Quantificate.DataBean> values) {
        // Null or empty input returns early and leaves any earlier quote subscription running.
        if (values == null || values.isEmpty()) {
            return;
        }
        List<Stock> stockList = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++) {
            Stock stock = StockUtils.parseStock(values.get(i).marketCode);
            stockList.add(stock);
        }
        // The previous subscription is cancelled before the new one is created, so quotes for an
        // earlier list stop.
        releaseSubscription();
        subscription = ProfitCalculator.subscribe(stockList);
    }


    public final void cancelRequest() {
        if (requestSubscription != null) {
            requestSubscription.unsubscribe();
        }
    }

    public final void releaseSubscription() {
        if (subscription != null) {
            subscription.cancelAll();
        }
    }

    /**
     * Reports the trace event as invisible only while the permission panel is on screen, matching
     * the condition used when it is marked visible in onCompleted.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (permissionContainer != null && permissionContainer.isShown()) {
            traceEvent.onUserInvisible();
        }
    }

    /**
     * Cancels both the pending list request and the live quote subscription when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequest();
        releaseSubscription();
    }

    /**
     * Each time the fragment becomes visible, it scrolls back to the top, registers for bus
     * events, and reloads both the stock list and the yield.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        nestedScrollView.scrollTo(0, 0);
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        loadDataIfLoggedIn();
        QuantificationUtils.requestYield();
    }

    /**
     * Logged-out users get the content view without a request, which also replaces the spinner
     * shown by an error retry.
     */
    public final void loadDataIfLoggedIn() {
        if (UserHelper.getInstance().isLogin()) {
            loadQuantificateData();
        } else {
            progressContent.showContent();
        }
    }

    /**
     * 获取量化数据后显示在UI
     * 1、显示表格数据
     * 2、绑定股票代码
     * 3、获取实时行情
     */
    public final void loadQuantificateData() {
        // Unsubscribes any in-flight request so an earlier, slower response cannot overwrite a
        // newer one.
        cancelRequest();
        requestSubscription = HttpApiFactory.getQuoteListApi()
                .getQuantificateDatas()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<Quantificate>>() {

                    @Override
                    public void onFailure(ApiResultException msg) {
                        super.onFailure(msg);
                        progressContent.showError();
                    }

                    @Override
                    public void onNext(Result<Quantificate> listResult) {
                        // An unsuccessful result or a null payload leaves the maps, views and
                        // progress state unchanged.
                        if (listResult.isSuccess() && listResult.data != null) {
                            int position = listResult.data.position;
                            formUpdateTime.setText(listResult.data.dt);
                            List<Quantificate.DataBean> models = listResult.data.data;
                            // Both maps are rebuilt from this response. Every code gets its open
                            // price and a zero change, so the average starts at 0 until quotes
                            // arrive.
                            openPriceMap.clear();
                            changeMap.clear();
                            if (models != null) {
                                for (Quantificate.DataBean dataBean : models) {
                                    openPriceMap.put(dataBean.marketCode, dataBean.open);
                                    changeMap.put(dataBean.marketCode, 0d);
                                }
                            }
                            // A position of -1 or no items shows the empty view and posts the
                            // fixed yield. Otherwise tiles are bound before quotes are subscribed,
                            // because quote handling finds tiles by their bound code.
                            if (position == -1 || models == null || models.size() == 0) {
                                showVipNoData();
                                EventBus.getDefault().post(new QuantificationYieldEvent(0.0479));
                            } else {
                                showGridLayout();
                                bindStockCodes(models);
                                subscribeStockQuotes(models);
                            }
                            progressContent.showContent();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Marks the trace event visible only when the permission panel shows for a
                        // logged-in user.
                        if (permissionContainer != null && permissionContainer.isShown() && UserHelper.getInstance().isLogin()) {
                            traceEvent.onUserVisible();
                        }
                    }
                });
    }

    /**
     * Unregisters so bus events stop while hidden; onUserVisible registers again.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * When authorization is now granted, the screen restarts: a new QuantificatActivity is
     * launched and the current host is finished, so the new instance builds its views in the
     * granted state.
     */
    @Subscribe
    public void onUserPermission(UserPermissionChangedEvent permissionEvent) {
        boolean allowed = UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.QUANTIFICATION_STOCK);
        if (allowed) {
            startActivity(QuantificatActivity.createIntent(getActivity()));
            if (getActivity() == null) {
                return;
            }

            getActivity().finish();
        }
    }

    /**
     * Wired by QuantificatFragment_ViewBinding through a debounced click listener.
     */
    @OnClick(R.id.tv_jump_wc)
    public void onPermissionImgClick() {
        StockNavigator.openQuantificationStock((NBBaseActivity) getActivity());
    }

    /**
     * 刷新展示数据
     *
     * @param quotation 每只股票的实时报价
     */
    private void refreshQuotation(Quotation quotation) {
        updateGridItems(quotation);
    }

    /**
     * 获取对应实时股票代码行情
     *
     * @param stockEvent 当只实时股票行情
     */
    @Subscribe
    public void onStockEvent(StockEvent stockEvent) {
        // Events without a stock or market code are ignored, as are events that arrive after the
        // host starts finishing.
        if (stockEvent.stock == null || stockEvent.stock.getMarketCode() == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String marketCode = stockEvent.stock.getMarketCode();
        // The code is checked in both upper and lower case against keys stored from the response.
        // Only codes from the current list go on to update tiles.
        if (openPriceMap.containsKey(marketCode.toUpperCase())
                || openPriceMap.containsKey(marketCode.toLowerCase())) {
            Quotation quotation = StockUtils.updateQuotation(stockEvent.stock, null);
            if (quotation == null){
                return;
            }
            // Tile updates are posted to the UI thread because the event may be delivered on
            // another thread.
            activity.runOnUiThread(() -> refreshQuotation(quotation));
        }
    }

    /**
     * 更新对应组件收益
     *
     * @param quotation 指定代码quotation
     * @param price     基准价格
     */
    public final void updateYield(Quotation quotation, Double price) {
        // Percent change from the base price: base 10.00 and now 10.50 give (10.50 - 10.00) /
        // 10.00 * 100 = 5.0. Codes missing from changeMap are not stored, but an event is posted
        // either way.
        if (changeMap.containsKey(quotation.getMarketCode())) {
            changeMap.put(quotation.getMarketCode(), (quotation.now - price) / price * 100);
        }
        postYieldEvent();
    }

    /**
     * 更新对应组件
     *
     * @param quotation 指定代码quotation
     */
    public final void updateGridItems(Quotation quotation) {
        // Scans every tile and updates each one whose bound code equals quotation.code. The base
        // price is looked up by the quotation's market code.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            QuantificatRectangleLayout rectangleLayout = (QuantificatRectangleLayout) gridLayout.getChildAt(i);
            if (!TextUtils.isEmpty(rectangleLayout.stockCode) && rectangleLayout.stockCode.equals(quotation.code)) {
                bindItemClick(rectangleLayout, quotation);
                Double price = openPriceMap.get(quotation.getMarketCode());
                bindQuotationToItem(rectangleLayout, quotation, price);
                updateYield(quotation, price);
            }
        }
    }

    /**
     * 绑定一条行情到UI
     *
     * @param itemView  展示的view
     * @param quotation 一条实时报价
     * @param price     行情基准价格
     */
    public final void bindQuotationToItem(QuantificatRectangleLayout itemView, Quotation quotation, Double price) {
        //更新名字
        itemView.setName(quotation.name);
        //更新股票代码
        itemView.setStockCode(quotation.code);
        //更新price
        itemView.updatePrice(quotation.now, quotation.close);
        //更新涨跌幅
        itemView.setPercent(quotation);
        // The earnings price falls back from the current price to the previous close to the base
        // price, so a current price of 0 with a close of 9.80 uses 9.80.
        double lastPrice = 0;
        if (quotation.now != 0) {
            lastPrice = quotation.now;
        } else if (quotation.close != 0) {
            lastPrice = quotation.close;
        } else {
            lastPrice = price;
        }
        //更新收益
        itemView.updateAccumulatedEarnings(lastPrice, price);
    }

    /**
     * 跳转详情页
     *
     * @param quotation 一条实时报价
     */
    @SensorsDataInstrumented
    private void openQuotationDetail(Quotation quotation, View view) {
        // Navigation is skipped when detached, but the click is still reported to
        // SensorsDataAutoTrackHelper.
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(QuotationDetailActivity.buildIntent(getActivity(), StockUtils.fromQuotation(quotation), "lianghuaxuangu"));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reruns refreshState on each BooleanHolder event, but only while the fragment is attached.
     */
    @Subscribe
    public void onLoginSuccess(BooleanHolder token) {
        if (getActivity() == null) {
            return;
        }
        refreshState();
    }
}
