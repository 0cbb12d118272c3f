/*
 * Shows an A-share stock's detail page by reusing the Beijing-exchange quotation fragment and
 * adding its own click handling. newInstance packs the stock and page options into the arguments.
 * onViewCreated pulls simpleMode and tabType out of them before the base setup runs, then hides
 * the simulate row in simple mode. onViewClicked handles the simulate, diagnose, market-index and
 * post views and hands every other id to the base class. It makes the click-tracking call only for
 * the ids it handles itself.
 */
package com.soltetec.newstar.module.quote.detail.individual;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.lorrorix.LorroRixActivity;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.select.StrategyModel;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.soltetec.newstar.module.banner.CommonBannerViewGame;
import com.soltetec.newstar.module.quote.detail.bjs.BjsQuotationFragment;
import com.soltetec.newstar.module.quote.fenveren.post.PostActivity;

import org.greenrobot.eventbus.EventBus;

import app.calendar.IndividualMarketIndexEvent;
import app.user.UserHelper;
import app.util2.LoginGuardKt;
import app.util2.StockDiagnosisHelper;

/**
 * 个股详情 (A股). The page of the Beijing exchange (BjsQuotationFragment) with the individual page's
 * extra rows: the simulate-trade and diagnose buttons, the market index strip (opens the market
 * index panel of QuotationDetailActivity), the game banner and the post button. Views are bound by
 * IndividualFragment_ViewBinding, whose ids the layout fragment_quotation_individual must hold.
 */
public class IndividualFragment extends BjsQuotationFragment {

    /**
     * Builds the fragment with all six values in its arguments. withBanner is stored under
     * "key_stare_from_push", and simpleMode and tabType go under the keys onViewCreated reads
     * back.
     */
    public static IndividualFragment newInstance(Stock stock,
                                                 StrategyModel strategyModel,
                                                 int viewPagerIndex,
                                                 boolean withBanner,
                                                 boolean simpleMode,
                                                 String tabType) {
        IndividualFragment fragment = new IndividualFragment();
        Bundle bundle = new Bundle();
        // The first four keys are the ones BjsQuotationFragment.readArguments reads.
        bundle.putParcelable("key_stock_data", stock);
        bundle.putParcelable("key_strategy_model", strategyModel);
        bundle.putInt("key_view_pager_index", viewPagerIndex);
        bundle.putBoolean("key_stare_from_push", withBanner);
        bundle.putBoolean("key_simple_mode", simpleMode);
        bundle.putString("key_tab_type", tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Public view fields filled by the generated binding class; until it runs they are null, hence
     * the null check on mSimulateViewContainer.
     */
    public TextView tvLorroRix;
    public TextView llDiagnoseStock;
    public LinearLayout mSimulateViewContainer;
    public TextView mMarketIndexPrice;
    public TextView mMarketIndexPercent;
    public TextView mMarketIndexName;
    public ConstraintLayout mMarketIndexContainer;
    public ImageView mMarketIndexDown;
    public CommonBannerViewGame mGameAd;

    /**
     * Simple mode (opened from a list in simple form) hides the simulate-trade row.
     */
    public boolean simpleMode = false;
    public String tabType;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_quotation_individual;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The arguments are read before super.onViewCreated so both fields already hold their
        // values while the base fragment sets up the page; without arguments simpleMode stays
        // false and tabType null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            simpleMode = bundle.getBoolean("key_simple_mode", false);
            tabType = bundle.getString("key_tab_type");
        }
        super.onViewCreated(view, savedInstanceState);
        // Done after super so the bound view is in place; a null container is skipped.
        if (simpleMode && mSimulateViewContainer != null) {
            mSimulateViewContainer.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onViewClicked(View view) {
        // Each handled id falls through to trackViewOnClick at the end; for example a tap on
        // ll_diagnose_stock with no stock opens nothing but is still tracked.
        int id = view.getId();
        if (id == R.id.tv_simulate_trade || id == R.id.ll_simulate_container) {
            if (getActivity() != null) {
                // The tracking event below is sent even when no activity is attached and nothing
                // opens.
                LorroRixActivity.Companion.startWithType(getActivity(), 0, stock, "type_simulate_trade");
            }
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_simulate_trade_stockdetail_page")
                    .track();
        } else if (id == R.id.ll_diagnose_stock) {
            if (stock != null) {
                StockDiagnosisHelper.diagnoseStock(getActivity(), stock, "stockpage_zhengu");
            }
        } else if (id == R.id.market_index_container) {
            // Toggles the market index panel of QuotationDetailActivity.
            EventBus.getDefault().post(new IndividualMarketIndexEvent(true));
        } else if (id == R.id.tv_post) {
            // Tracked before the checks, so the tap counts even when no stock is set or the user
            // must log in first.
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_stockpage_post")
                    .track();
            if (getContext() != null && stock != null) {
                if (!UserHelper.getInstance().isLogin()) {
                    if (getActivity() != null) {
                        LoginGuardKt.openLoginPage(getActivity(), "other");
                    }
                } else {
                    PostActivity.startWithStock(getContext(), stock);
                }
            }
        } else {
            // tv_share
            super.onViewClicked(view);
            // Returns so this method's trackViewOnClick is not run for ids the base class handles.
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
