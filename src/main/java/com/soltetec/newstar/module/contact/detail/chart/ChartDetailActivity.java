/*
 * Shows a swipeable pager of chart pages, one per contract id taken from the launching intent.
 * onCreate sets the layout, registers for EventBus events, sets a fixed excluded-market list,
 * reads the intent, builds the pager and applies full screen from the current orientation.
 * Selecting a page updates the static currentContractId. FullScreenEvent toggles the window's
 * full-screen flag, and onDestroy unregisters and clears the timer axis, chart cache and excluded
 * markets through static calls.
 */
package com.soltetec.newstar.module.contact.detail.chart;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.im.R;
import com.soltetec.newstar.module.contact.detail.event.FullScreenEvent;
import com.soltetec.newstar.provider.framework.NBBaseActivity;

import chart.detail.ChartPagerAdapter;

import cache.ChartDataCache;

import market.ExcludedMarkets;

import chart.model.TimerAxis2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

public class ChartDetailActivity extends NBBaseActivity {

    public ArrayList<String> contractIds = new ArrayList<>();
    public int currentPosition;
    /**
     * Static, so it is shared by all instances. It is set only in onPageSelected, so the page
     * shown at start leaves it unchanged.
     */
    public static String currentContractId = "";
    public ViewPager viewPager;
    public ChartPagerAdapter pagerAdapter;

    /**
     * A single contract id; parseIntent wraps it in a one-item list.
     */
    public static Intent createIntent(Context context, String contractId) {
        Intent intent = new Intent(context, ChartDetailActivity.class);
        intent.putExtra("contractId", contractId);
        return intent;
    }

    public static Intent createIntentWithSource(Context context, String contractId, String source) {
        Intent intent = new Intent(context, ChartDetailActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("source", source);
        return intent;
    }

    @Override
    public int getDefaultTitleBarColor() {
        return getThemeColor(R.color.white);
    }

    public final void initViewPager() {
        pagerAdapter = new ChartPagerAdapter(getSupportFragmentManager(), contractIds);
        viewPager = findViewById(com.nortevio.silver.R.id.quote_view_pager);
        viewPager.setAdapter(pagerAdapter);
        // The ViewPager keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // currentPosition comes from parseIntent, which must run first.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                hideSoftKeyboard();
                // position indexes contractIds, the same list the adapter was built with.
                ChartDetailActivity.currentContractId = contractIds.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public final void parseIntent() {
        if (getIntent().hasExtra("intent_contract_list")) {
            // The list extra replaces the default list entirely; a single contractId is read only
            // when that extra is absent.
            this.contractIds = getIntent().getStringArrayListExtra("intent_contract_list");
        } else {
            String contractId = getIntent().getStringExtra("contractId");
            // If the intent has no contractId extra, null is added as the only entry.
            this.contractIds.add(contractId);
        }
        // Without this extra the pager starts at page 0.
        currentPosition = getIntent().getIntExtra("intent_current_position", 0);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.nortevio.silver.R.layout.activity_instrument_detail);
        EventBus.getDefault().register(this);
        // ExcludedMarkets is initialised before its market list is set, and released in onDestroy.
        ExcludedMarkets.init();
        initMarketConfig();
        // Must come before initViewPager, since the adapter's list and the start page are read
        // here.
        parseIntent();
        initViewPager();
        // Called directly rather than through EventBus: landscape turns full screen on, portrait
        // turns it off.
        onToggleFullScreen(new FullScreenEvent(!isPortrait()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // These static calls clear state held outside this activity instance.
        TimerAxis2.clearAll();
        ChartDataCache.clear();
        ExcludedMarkets.release();
    }

    @Subscribe
    public void onToggleFullScreen(FullScreenEvent event) {
        // Guards direct calls; EventBus does not deliver a null event.
        if (event == null) {
            return;
        }
        if (event.fullScreen) {
            enableFullScreen();
        } else {
            disableFullScreen();
        }
    }

    public final void enableFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // OR sets only the full-screen bit and keeps the other window flags.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    public final void disableFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // AND with the complement clears only the full-screen bit.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
    }

    public final void initMarketConfig() {
        String[] marketArr = {"CME", "LME", "FOREX"};
        // Copying into an ArrayList passes a resizable list instead of the fixed-size
        // Arrays.asList view.
        List<String> list = new ArrayList<>(Arrays.asList(marketArr));
        ExcludedMarkets.setMarkets(list);
    }
}
