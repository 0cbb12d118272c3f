/*
 * Shows the watchlist editing screen as a tabbed ViewPager whose pages and tab titles come from
 * OptionalSettingPagerAdapter. A caller builds the launching Intent with createIntent. onCreate
 * inflates the layout, binds the views, registers with EventBusHelper, and reads the group and
 * page extras before it builds the pager, so the adapter gets the requested group. onDestroy
 * releases the view binding and the EventBusHelper registration.
 */
package com.soltetec.newstar.module.quote.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import eventbus.EventBusHelper;
import app.flags.FlagHolder;
import app.optional2.MapInitializer;
import app.optional.setting2.OptionalSettingPagerAdapter;

import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.soltetec.newstar.module.quote.optional.view.OptionalSettingTitleBar;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;

/**
 * 自选股编辑
 */

public class OptionalStockSettingActivity extends NBBaseActivity {

    /** 分组id */
    private static final String INTENT_GROUP_INDEX = "intent_group_index";
    /** 默认显示的pager页面 */
    private static final String INTENT_PAGE_INDEX = "intent_page_index";
    @BindView(R.id.title_bar)
    public OptionalSettingTitleBar titleBar;
    @BindView(R.id.tab_layout_optional_setting)
    public SlidingTabLayout tabLayoutOptionalSetting;
    @BindView(R.id.view_pager_optional_setting)
    public ViewPager viewPagerOptionalSetting;

    public OptionalSettingPagerAdapter pagerAdapter;
    public Unbinder unbinder;
    public String groupIndex = "";
    public int pageIndex = 0;

    /**
     * Stores both values under the private keys that readIntentExtras reads back, so callers never
     * handle the key strings; pageIndex picks the tab shown first.
     */
    public static Intent createIntent(Context context, String groupIndex, int pageIndex) {
        Intent intent = new Intent(context, OptionalStockSettingActivity.class);
        intent.putExtra(INTENT_GROUP_INDEX, groupIndex);
        intent.putExtra(INTENT_PAGE_INDEX, pageIndex);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_stock_setting);
        // Must come after setContentView, because the binding looks up the title bar, tab layout
        // and pager in the inflated layout and throws if any is absent.
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        MapInitializer.initMap();
        // Extras are read before initView because the pager adapter takes groupIndex when it is
        // built and the first tab is chosen from pageIndex.
        readIntentExtras();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields and throws if called a second time, so it must run
        // once per activity instance.
        unbinder.unbind();
        EventBusHelper.unregister(this);
    }

    public final void readIntentExtras() {
        if (getIntent() != null) {
            pageIndex = getIntent().getIntExtra(INTENT_PAGE_INDEX, 0);
            // Without an Intent both fields keep their defaults; if the Intent lacks the group
            // extra, groupIndex becomes null rather than the empty default.
            groupIndex = getIntent().getStringExtra(INTENT_GROUP_INDEX);
        }
    }

    public final void initView() {
        pagerAdapter = new OptionalSettingPagerAdapter(this, getSupportFragmentManager(), groupIndex);
        viewPagerOptionalSetting.setAdapter(pagerAdapter);
        // Allowing as many offscreen pages as there are tabs (for example 3 for three tabs) keeps
        // every page alive, so switching tabs does not destroy and recreate their fragments.
        viewPagerOptionalSetting.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayoutOptionalSetting.setSnapOnTabClick(true);
        tabLayoutOptionalSetting.setViewPager(viewPagerOptionalSetting, pagerAdapter.getTabTitles());
        // Set after the tab layout is attached, so the indicator follows the selection; ViewPager
        // clamps an out-of-range index into the valid page range.
        viewPagerOptionalSetting.setCurrentItem(pageIndex);
        titleBar.setLeftIconAction(view -> onBackClick(view));
    }

    @Subscribe
    public void settingChooseEvent(FlagHolder event) {
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
