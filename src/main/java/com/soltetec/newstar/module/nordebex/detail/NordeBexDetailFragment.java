/*
 * Shows the risk report for one stock. The StockHot arrives in the fragment arguments, and each
 * time the page becomes visible a progress view is shown and the presenter is asked for the
 * blacklist with the user token. showBlackList passes a non-null result to showResult, which fills
 * the category grid, sets the permission UI and shows either the risk entries or the empty state.
 * updateStockList then builds a one-item stock list for setStocks, and refreshAdapter renders its
 * price fields. A scroll listener shows a floating toolbar once the top block scrolls past, and an
 * EventBus subscription held from onCreate to onDestroy reopens the screen when permissions
 * change.
 */
package com.soltetec.newstar.module.nordebex.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.nordebex.detail.category.NordeBexCategoryActivity;
import com.soltetec.newstar.module.nordebex.detail.category.NordeBexCatogoryParcel;
import com.soltetec.newstar.module.nordebex.main.NordeBexPermissionDialog;
import com.soltetec.newstar.module.nordebex.news.NordeBexNewsAdapter;
import com.soltetec.newstar.module.quote.optional.welmeVan.BaseSubscribeFragment;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexDetailBlackListResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;
import com.sina.ggt.httpprovider.data.nordebex.Permission;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.lornetec.LorneTecPresenter;
import app.lornetec.LorneTecView;
import app.stock.format.StockFormatter;
import app.user.UserHelper;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import app.data.UserPermissionChangedEvent;
import app.util.DateUtil;
import app.util.StatusBarUtils;
import app.util2.LoginGuardKt;
import app.util2.StockColorKt;
import app.util2.StockNavigator;
import quote.StockColorUtils;
import format.NumberFormatUtil;
import app.util2.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Serves as the presenter's view, the category grid's click listener, the click handler for every
 * view wired in initViews, and the scroll listener of the root scroll view.
 */
public class NordeBexDetailFragment extends BaseSubscribeFragment<LorneTecPresenter> implements
        LorneTecView,
        NordeBexRiskCategoryAdapter.OnCategoryClickListener,
        View.OnClickListener,
        NestedScrollView.OnScrollChangeListener {

    /**
     * Stores the StockHot, which may be null, under "data" in the arguments, the same key onCreate
     * reads back.
     */
    public static Fragment newInstance(NordeBexHomeResult.StockHot stockHot) {
        Fragment fragment = new NordeBexDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", stockHot);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TextView nameView;
    public TextView titleView;
    public TextView priceView;
    public TextView upValueView;
    public TextView rateView;
    public TextView timeoutDateView;
    public TextView timeoutHintView;
    public TextView noPermissionView;
    public GridView riskTypeGrid;
    public NordeBexRiskCategoryAdapter riskTypeAdapter;
    public NordeBexRiskContentAdapter riskContentAdapter;
    public ProgressContent progressContainer;
    public RecyclerView riskDetailRecycler;
    public View noPermissionBottomView;
    public NordeBexHomeResult.StockHot stockHot;
    public FixedNestedScrollView rootScrollView;
    public View topContainer;
    public View floatToolbar;

    /**
     * Height in pixels of the floating toolbar, loaded in onCreate. The scroll threshold and the
     * full content height both subtract it.
     */
    public int floatBarHeight = 0;

    /**
     * Set only by updatePermissionUi and returned as isPageVisible, so it stays false until a
     * result that grants permission arrives.
     */
    public boolean permissionGranted = false;

    /**
     * Null until the first blacklist result. After that it holds the single stock shown in the
     * header.
     */
    public List<Stock> hotStocks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, so onUserPermission receives
        // events for the whole lifetime of the fragment.
        EventBus.getDefault().register(this);

        if (getArguments() != null && getArguments().getParcelable("data") != null) {
            this.stockHot = getArguments().getParcelable("data");
        }

        floatBarHeight = getResources().getDimensionPixelSize(R.dimen.nordebex_floatbar_h);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nordebex_detail, null, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Must run before any result arrives, because showResult, refreshAdapter and the scroll
     * listener all use the views and adapters assigned here. The header and the floating toolbar
     * each get back and share buttons that go to the same handler, and both titles show the same
     * name and code text.
     */
    public final void initViews(View rootView) {
        rootScrollView = rootView.findViewById(R.id.sv_root);
        rootScrollView.setOnScrollChangeListener(this);

        topContainer = rootView.findViewById(R.id.cl_top_container);

        floatToolbar = rootView.findViewById(R.id.in_float_toolbar);
        rootView.findViewById(R.id.iv_toolbar_back).setOnClickListener(this);
        rootView.findViewById(R.id.iv_toolbar_share).setOnClickListener(this);

        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        rootView.findViewById(R.id.iv_share).setOnClickListener(this);

        nameView = rootView.findViewById(R.id.tv_name);
        // Without a StockHot, both titles keep the text from the layout.
        if (stockHot != null) {
            nameView.setText(getResources().getString(R.string.nordebex_risk_compony, stockHot.name, stockHot.code));
        }
        titleView = rootView.findViewById(R.id.tv_title);
        if (stockHot != null) {
            titleView.setText(getResources().getString(R.string.nordebex_risk_compony, stockHot.name, stockHot.code));
        }

        priceView = rootView.findViewById(com.hyphenate.im.R.id.tv_price);
        upValueView = rootView.findViewById(R.id.tv_up_value);
        rateView = rootView.findViewById(R.id.tv_rate);

        timeoutDateView = rootView.findViewById(R.id.tv_timeout_date);
        timeoutHintView = rootView.findViewById(R.id.tv_timeout_hint);

        noPermissionView = rootView.findViewById(R.id.tv_no_permission);
        noPermissionView.setOnClickListener(this);

        riskTypeGrid = rootView.findViewById(R.id.gv_risk_type);
        riskTypeAdapter = new NordeBexRiskCategoryAdapter(getContext());
        riskTypeAdapter.setListener(this);
        riskTypeGrid.setAdapter(riskTypeAdapter);

        progressContainer = rootView.findViewById(R.id.pc_container);

        riskDetailRecycler = rootView.findViewById(R.id.rv_risk_detail);
        riskDetailRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        riskContentAdapter = new NordeBexRiskContentAdapter(getContext());
        riskDetailRecycler.setAdapter(riskContentAdapter);

        noPermissionBottomView = rootView.findViewById(R.id.v_no_permission);
        noPermissionBottomView.setOnClickListener(this);
    }

    @Override
    public LorneTecPresenter createPresenter() {
        return new LorneTecPresenter(null, this);
    }

    /**
     * Runs each time the page becomes visible, so the blacklist is fetched again and the progress
     * view covers the old content until a result reaches showResult.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        progressContainer.showProgress();
        presenter.fetchBlackList(UserHelper.getInstance().getToken(), stockHot);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void showBlackList(NordeBexDetailBlackListResult blacklistRes) {
        // A null response, or one with a null result, leaves the progress view showing and skips
        // the stock list update.
        if (blacklistRes == null) {
            return;
        }
        if (blacklistRes.result == null) {
            return;
        }
        showResult(blacklistRes);
        // Runs after showResult, so by the time setStocks is called, permissionGranted already
        // reflects this result, and isPageVisible returns it.
        updateStockList();
    }

    /**
     * Builds a one-element list. It uses the Stock carried by StockHot when there is one,
     * otherwise a new Stock filled from its fields, with the exchange code derived from market and
     * exchange. Each call replaces the list instead of appending to it, so repeated results never
     * add the stock twice.
     */
    public final void updateStockList() {
        if (stockHot != null) {
            hotStocks = new ArrayList<>();
            if (stockHot.stock != null) {
                hotStocks.add(stockHot.stock);
            } else {
                Stock stock = new Stock();
                stock.ei = stockHot.ei;
                stock.symbol = stockHot.code;
                stock.exchange = StockFormatter.INSTANCE.getMarketCode(stockHot.market, stockHot.exchange);
                stock.market = stockHot.market;
                stock.name = stockHot.name;
                hotStocks.add(stock);
            }
            setStocks(hotStocks);
        }
    }

    /**
     * An empty or null category list leaves the grid's earlier categories in place. A same-job
     * user counts as permitted, with permanent access, without the response's permission being
     * checked.
     */
    public final void showResult(NordeBexDetailBlackListResult blacklistRes) {
        progressContainer.showContent();

        if (blacklistRes.result.category != null && !blacklistRes.result.category.isEmpty()) {
            riskTypeAdapter.setCategories(blacklistRes.result.category);
        }
        if (StockNavigator.isSameJobUser(getContext()) ||
                hasPermission(blacklistRes)) {
            //有权限
            updatePermissionUi(true);

            // This runs after updatePermissionUi(true), which made the hint visible. The permanent
            // case hides it again, so the order of these two steps decides whether the hint shows.
            if (StockNavigator.isSameJobUser(getContext()) ||
                    isPermanentPermission(blacklistRes)) {
                timeoutDateView.setText(R.string.nordebex_permission_forever);
                timeoutHintView.setVisibility(View.GONE);
            } else {
                // Reaching this branch means the user is not a same-job user, so hasPermission
                // returned true and permission is non-null.
                String endDateStr = DateUtil.safeFormat(blacklistRes.result.permission.endTime, "yyyy-MM-dd");
                timeoutDateView.setText(endDateStr);
                timeoutHintView.setVisibility(View.VISIBLE);
            }

            // updatePermissionUi(true) has already posted a full-height adjustment. Each branch
            // below posts a second one, and posted runnables run in order, so this later one sets
            // the final height.
            if (blacklistRes.result.blacklist != null && !blacklistRes.result.blacklist.isEmpty()) {
                if (riskContentAdapter.getData() != null && !riskContentAdapter.getData().isEmpty()) {
                    riskContentAdapter.setNewData(null);
                }
                riskContentAdapter.setNewData(blacklistRes.result.blacklist);

                //有风险列表，变为全高度
                adjustContentHeight(true);
            } else {
                // showEmpty comes after the showContent call at the top, so an empty blacklist
                // ends on the empty state.
                progressContainer.showEmpty();

                //没有风险列表，是100% 安全
                adjustContentHeight(false);
            }
        } else {
            // Without permission the risk list is not loaded; only the category grid and the
            // paywall views show.
            updatePermissionUi(false);
        }
    }

    /**
     * Heights are read inside a posted runnable so that the scroll view and the top container have
     * been laid out first; read earlier, they could still be zero. Example: an 1800 px scroll view
     * with a 120 px float bar gives 1680 px for full height, and with a 600 px top container the
     * short form gives 1200 px.
     */
    public final void adjustContentHeight(boolean adjustFull) {
        progressContainer.post(new Runnable() {
            @Override
            public void run() {
                if (progressContainer == null) {
                    return;
                }
                ViewGroup.LayoutParams lp = progressContainer.getLayoutParams();
                if (adjustFull) {
                    lp.height = rootScrollView.getHeight() - floatBarHeight;
                } else {
                    lp.height = rootScrollView.getHeight() - topContainer.getHeight();
                }
                progressContainer.setLayoutParams(lp);
            }
        });
    }

    /**
     * A missing permission object counts as no permission. Otherwise NordeBexPermissionDialog
     * judges the code inside it.
     */
    public final boolean hasPermission(NordeBexDetailBlackListResult blacklistRes) {
        Permission permission = blacklistRes.result.permission;
        return permission != null && NordeBexPermissionDialog.hasPermission(permission.permission);
    }

    public final boolean isPermanentPermission(NordeBexDetailBlackListResult blacklistRes) {
        Permission permission = blacklistRes.result.permission;
        return permission != null && NordeBexPermissionDialog.isPermanent(permission.permission);
    }

    /**
     * Stores the flag for isPageVisible and toggles both paywall views and the expiry views. It
     * starts the presenter's risk trace when access is missing and stops it when access is
     * granted.
     */
    public final void updatePermissionUi(boolean permission) {
        permissionGranted = permission;
        if (permission) {
            noPermissionBottomView.setVisibility(View.GONE);
            //已开通权限
            noPermissionView.setVisibility(View.GONE);

            presenter.stopRiskTrace();
            timeoutDateView.setVisibility(View.VISIBLE);
            timeoutHintView.setVisibility(View.VISIBLE);

            adjustContentHeight(true);
        } else {
            //没有权限
            noPermissionBottomView.setVisibility(View.VISIBLE);

            noPermissionView.setVisibility(View.VISIBLE);
            presenter.startRiskTrace();
            timeoutDateView.setVisibility(View.GONE);
            timeoutHintView.setVisibility(View.GONE);

            adjustContentHeight(false);
        }
    }

    /**
     * Builds the parcel for the category screen from the tapped category and the current stock,
     * using the stock name as both stock name and company name. It logs the tap and then starts
     * NordeBexCategoryActivity. The adapter sends only categories with a positive risk count here.
     */
    @Override
    public void onCategoryClick(NordeBexDetailBlackListResult.Category category) {
        if (getActivity() == null) {
            return;
        }
        NordeBexCatogoryParcel parcel = new NordeBexCatogoryParcel();
        parcel.categoryCode = category.code;
        parcel.stockCode = stockHot.code;
        parcel.market = stockHot.market;
        parcel.stockName = stockHot.name;
        parcel.companyName = stockHot.name;
        parcel.categoryName = category.name;

        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("risk_type")
                .withParam("risk_name", category.name)
                .track();
        startActivity(NordeBexCategoryActivity.createIntent(getActivity(), parcel));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The header buttons and the floating toolbar buttons share cases, so both copies behave
        // the same. The two paywall views differ only in the source string passed to openRiskPage.
        switch (v.getId()) {
            case R.id.iv_share:
            case R.id.iv_toolbar_share:
                ShareHelper.setStockName(stockHot.name);
                ShareHelper.show(getActivity(), getFragmentManager());
                break;
            case R.id.tv_no_permission:
                openRiskPage("lornetec_reultpage_top");
                break;
            case R.id.v_no_permission:
                openRiskPage("lornetec_reultpage_bottom");
                break;
            case R.id.iv_back:
            case R.id.iv_toolbar_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A logged-in user gets the permission dialog, but only when hosted by an NBBaseActivity. A
     * logged-out user is sent to login with the "lornetec" source.
     */
    public final void openRiskPage(String from) {
        if (UserHelper.getInstance().isLogin()) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof NBBaseActivity) {
                NordeBexPermissionDialog.show((NBBaseActivity) activity, from);
            }
        } else {
            if (getActivity() == null) {
                return;
            }
            LoginGuardKt.openLoginPage(getActivity(), "lornetec");
        }
    }

    /**
     * unsubscribe releases the base class subscription, and the EventBus registration made in
     * onCreate is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The threshold is the top container height minus floatBarHeight. With 600 px and 120 px,
     * scrolling down to 480 or beyond shows the toolbar, and scrolling up to 480 or below hides
     * it. The visibility check keeps the enter animation from restarting on every further downward
     * scroll.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int topContainerHeight = topContainer.getHeight();
        if (scrollY > oldScrollY &&
                scrollY >= topContainerHeight - floatBarHeight &&
                floatToolbar.getVisibility() != View.VISIBLE) {
            floatToolbar.setVisibility(View.VISIBLE);
            //显示悬浮条
            StatusBarUtils.setStatusBarMode(true, getActivity());
            playToolbarAnimation(R.anim.top_to_bottom_enter);
        } else if (scrollY < oldScrollY &&
                scrollY <= topContainerHeight - floatBarHeight) {
            floatToolbar.setVisibility(View.GONE);
            //隐藏悬浮条
            StatusBarUtils.setStatusBarMode(false, getActivity());
        }
    }

    public final void playToolbarAnimation(int resId) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), resId);
        floatToolbar.startAnimation(animation);
    }

    @NotNull
    @Override
    public List<Stock> provideStocks() {
        // hotStocks is assigned only in updateStockList, after a blacklist result arrives.
        return hotStocks;
    }

    @Override
    public boolean isPageVisible() {
        return permissionGranted;
    }

    /**
     * Renders only the first stock and returns early while the list is unset or empty. The change
     * is lastPx minus preClosePx, so 10.5 and 10.0 give 0.5. One color, taken from the stock's
     * change state, is applied to the price, the rate and the change.
     */
    @Override
    public void refreshAdapter() {
        if (hotStocks == null || hotStocks.isEmpty()) {
            return;
        }
        Stock bean = hotStocks.get(0);
        //涨跌幅
        String pctChg;
        //最新价
        String strPrice;
        String strUpValue;     //涨跌值

        double lastPx = NordeBexNewsAdapter.getLastPrice(bean);
        double preClosePx = NordeBexNewsAdapter.getPreClosePrice(bean);

        pctChg = NumberFormatUtil.formatPercent((float) lastPx, (float) preClosePx, 2);

        //最新价
        strPrice = NumberFormatUtil.formatNumber(lastPx, false, 2);
        priceView.setText(strPrice);
        rateView.setText(pctChg);
        //涨跌值
        double dChg = lastPx - preClosePx;
        strUpValue = NumberFormatUtil.formatNumber(dChg, !strPrice.equals("--"), 2);
        upValueView.setText(strUpValue);

        int color = StockColorKt.colorForChange(StockColorUtils.getChangeState(bean));
        priceView.setTextColor(color);
        rateView.setTextColor(color);
        upValueView.setTextColor(color);
    }

    /**
     * Fires on any permission change. If the stock category is now authorized, a new detail
     * activity for the same stock is started and this one is finished, so the page is rebuilt
     * under the new permission.
     */
    @Subscribe
    public void onUserPermission(UserPermissionChangedEvent event) {
        if (UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.GOD_EYE_STOCK)) {
            //有权限，启动详情页
            startActivity(NordeBexDetailActivity.createIntent(getActivity(), this.stockHot));
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }
    }
}
