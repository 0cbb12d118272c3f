package com.soltetec.newstar.module.quote.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneza.data.Stock;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;

import app.base.arch.BaseRxPresenter;
import app.quote.report.UsQuotePagerAdapter;
import app.util.ToastUtil;

/**
 * 港股通/美股 行情页: HK and US stocks, connect-trading (HSGT) stocks and US indexes converted to a
 * stock. Built on the shared quotation base (chart, title bar, orientation handling) with its
 * default layout, and the lower pager that the HK index page has. The bottom container adds the
 * stock to or removes it from the optional list.
 */
public class GGTQuotationFragment extends BaseFdzqQuotationFragment<BaseRxPresenter> {

    public static final String KEY_SOURCE = "key_source";

    public String source;

    /**
     * The stock goes under "key_stock_data" for the base fragment to read back; source is the
     * entry point reported when the stock is added to the optional list.
     */
    public static GGTQuotationFragment newInstance(Stock stock, String source) {
        GGTQuotationFragment fragment = new GGTQuotationFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_stock_data", stock);
        args.putString(KEY_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager(view);
    }

    /**
     * 底部pagerView初始化, as HKIndexFragment builds it, for this page's stock.
     */
    private void initViewPager(View view) {
        ViewPager viewPager = view.findViewById(R.id.view_page);
        SlidingTabLayout tabLayout = view.findViewById(R.id.tab_layout);
        UsQuotePagerAdapter adapter = new UsQuotePagerAdapter(getChildFragmentManager(), stock, stock);
        viewPager.setAdapter(adapter);
        if (stock.isFuExchange()) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.setViewPager(viewPager, adapter.getTitles().toArray(new String[0]));
    }

    @Override
    public boolean shouldShowQuataLia() {
        return false;
    }

    @Override
    public void initTitleBar() {
        if (getArguments() != null) {
            source = getArguments().getString(KEY_SOURCE);
        }
        updateTitle();
    }

    @Override
    public void initListeners() {
        bottomContainerView.setOnClickListener(v -> toggleOptional());
    }

    @Override
    public void initAdView() {
    }

    @Override
    public void loadData() {
        updateQuoteData();
    }

    @Override
    public void onHighlightHide() {
    }

    @Override
    public void onDragMove() {
    }

    @Override
    public void onDragEnd() {
    }

    @Override
    public void updateQuoteData() {
        updateTitle();
    }

    private void toggleOptional() {
        if (stock == null) {
            return;
        }
        if (OptionalManager.isOptional(stock)) {
            OptionalManager.removeStock(stock);
            return;
        }
        // When the optional list is full, the user gets a toast and nothing is added.
        if (!OptionalManager.canAddMoreStocks()) {
            ToastUtil.showToast(getString(R.string.add_stock_failed));
            return;
        }
        OptionalManager.addStock(requireContext(), stock);
        trackAddOptional(TextUtils.isEmpty(source) ? "stockpage" : source);
    }
}
