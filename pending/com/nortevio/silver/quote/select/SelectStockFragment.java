/*
 * Runs the stock-picking screen: three text views show figures from a TodayPositionPresenter, and
 * five tappable blocks open tool screens. onViewCreated binds the views and registers this
 * fragment as both views of a new presenter. onVisible starts that presenter and onInvisible stops
 * it, so visibility must not come before view creation. Each click handler logs an analytics
 * event. For two of the blocks, the handler then picks between a full screen and a restricted one
 * based on authorization or a numbered permission.
 */
package com.nortevio.silver.quote.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.me.UserManager;
import com.nortevio.silver.quote.dig.DigHotActivity;
import com.soltetec.newstar.module.quote.select.ralvatec.RalvaTecDetailActivity;
import com.soltetec.newstar.module.quote.select.ralvatec.RalvaTecNotAccessActivity;
import com.soltetec.newstar.module.quote.select.multiaspectselect.PelrovanHotStocksDetailActivity;
import com.soltetec.newstar.module.quote.select.quantificat.QuantificatActivity;
import com.soltetec.newstar.module.quote.select.multiaspectselect.unauthorized.PelrovanStockActivity;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.nortevio.silver.util.DateFormatter;
import com.nortevio.silver.util.HomeModuleConfig;

public class SelectStockFragment extends LazyFragment implements TodayPositionPresenter.TodayPositionView, TodayPositionPresenter.DigTimeView {
    private Unbinder unbinder;

    private TodayPositionPresenter presenter;

    @BindView(R.id.tv_data_hot_stock)
    TextView welmeVanText;
    @BindView(R.id.tv_data_quantificat)
    TextView quantificatText;
    @BindView(R.id.tv_tip_dig_time)
    TextView tvDigTime;

    @Override
    public void showWelmeVanChange(double change) {
        // Two decimals are kept. The plus sign is stripped so gains show unsigned, and only the
        // color tells a rise from a fall.
        String rise = QuotationFormatUtils.formatPercent(change, false, 2);
        int colorId = QuotationFormatUtils.getChangeColor(NuggetApplication.getInstance(), (float) change);
        // A presenter callback may arrive after unbind has nulled the view, so the update is
        // skipped in that case.
        if (welmeVanText != null) {
            welmeVanText.setText(rise.replace("+", ""));
            welmeVanText.setTextColor(colorId);
        }
    }

    @Override
    public void showQuantificatChange(double change) {
        String rise = QuotationFormatUtils.formatPercent(change, false, 2);
        // The color is picked from the sign of the change, narrowed to float for the helper.
        int colorId = QuotationFormatUtils.getChangeColor(NuggetApplication.getInstance(), (float) change);
        // Same guard as showWelmeVanChange, for a callback that comes after unbind.
        if (quantificatText != null) {
            quantificatText.setText(rise.replace("+", ""));
            quantificatText.setTextColor(colorId);
        }
    }

    @Override
    public void showDigTime(String updateTime) {
        // Skipped once unbound; otherwise the formatted time follows a fixed update prefix.
        if (tvDigTime != null) {
            tvDigTime.setText("更新至"+ DateFormatter.formatTime(updateTime));
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_stock;
    }

    @Override
    protected SensorsEventBuilder getPageEvent() {
        return super.getPageEvent().withPage("选股");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Data is started only while the fragment is visible. presenter must already exist, so
        // onViewCreated has to run first.
        presenter.start();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        presenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so any late presenter callback falls into the null guards above.
        unbinder.unbind();
    }

    @OnClick(R.id.block_hot_stock)
    public void onRgtjClick(View view) {
        new SensorsEventBuilder("NativeAppClick").withPage("选股").withElement("热股淘金").track();
        // With the module config enabled, account authorization alone decides; otherwise
        // permission 1 decides. Either way the user reaches the detail screen or the no-access
        // screen.
        if (HomeModuleConfig.isEnabled(getActivity())) {
            if (UserManager.getInstance().isAuthorized()) {
                getActivity().startActivity(RalvaTecDetailActivity.createIntent(getActivity()));
            } else {
                getActivity().startActivity(RalvaTecNotAccessActivity.buildIntent(getActivity()));
            }
        } else {
            if (UserManager.getInstance().hasPermission(1)) {
                getActivity().startActivity(RalvaTecDetailActivity.createIntent(getActivity()));
            } else {
                getActivity().startActivity(RalvaTecNotAccessActivity.buildIntent(getActivity()));
            }
        }
    }

    @OnClick(R.id.block_concept_stock)
    public void onGlxgClick(View view) {
        // Opens the concept stock web page before logging, unlike the other handlers.
        getActivity().startActivity(WebViewIntents.buildConceptStockIntent(getActivity()));
        new SensorsEventBuilder("NativeAppClick").withPage("选股").withElement("概念选股").track();
    }

    @OnClick(R.id.block_multi_stock)
    public void onDkxgClick(View view) {
        new SensorsEventBuilder("NativeAppClick").withPage("选股").withElement("多空选股点击").track();
        // Same routing as onRgtjClick, but keyed on permission 2 in the disabled branch.
        if (HomeModuleConfig.isEnabled(getActivity())) {
            if (UserManager.getInstance().isAuthorized()) {
                getActivity().startActivity(PelrovanHotStocksDetailActivity.buildIntent(getActivity()));
            } else {
                getActivity().startActivity(PelrovanStockActivity.buildIntent(getActivity()));
            }
        } else {
            if (UserManager.getInstance().hasPermission(2)) {
                // This branch starts the screen through the fragment with its context, rather than
                // through the activity.
                startActivity(PelrovanHotStocksDetailActivity.buildIntent(getContext()));
            } else {
                startActivity(PelrovanStockActivity.buildIntent(getContext()));
            }
        }
    }

    @OnClick(R.id.block_quantificat)
    public void onLhwyClick(View view) {
        new SensorsEventBuilder("NativeAppClick").withPage("选股").withElement("量化选股").track();
        // No access check here: the quant screen opens for every user.
        getActivity().startActivity(new Intent(getActivity(), QuantificatActivity.class));
    }

    @OnClick(R.id.block_dig)
    public void onDigClick(View view) {
        new SensorsEventBuilder("NativeAppClick").withPage("选股").withElement("热点挖掘").track();
        // Also unguarded; the dig screen opens directly.
        getActivity().startActivity(DigHotActivity.buildIntent(getActivity()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first. The presenter created next only starts in onVisible.
        unbinder = ButterKnife.bind(this, view);

        presenter = new TodayPositionPresenter();
        // This fragment receives both position updates and dig-time updates from the same
        // presenter.
        presenter.setTodayPositionView((TodayPositionPresenter.TodayPositionView) this);
        presenter.setDigTimeView((TodayPositionPresenter.DigTimeView) this);
    }
}
