/*
 * Locked hot-stock screen, drawn in immersive mode. The title bar and status bar are transparent
 * over a red app bar, and the app bar's alpha follows the scroll offset of the scroll view.
 * HotTopFragment goes in the top container and HotNotAccessibleFragment in the main container.
 * Each is added only when its container is empty, so fragments restored after recreation are not
 * added twice.
 */
package com.soltetec.newstar.module.quote.select.ralvatec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.im.R;
import com.soltetec.newstar.provider.framework.NBBaseActivity;

import fragments.FragmentHelper;

import app.util2.AppBarUtils;

import webview.WebTitleBarHelper;

/**
 * 热股淘金未开通详情
 *
 */
public class RalvaTecNotAccessActivity extends NBBaseActivity {

    public static Intent buildIntent(Context context) {
        return new Intent(context, RalvaTecNotAccessActivity.class);
    }

    /**
     * Reports true to the base activity, so the content is laid out under the status bar.
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * The header height is read as a pixel size and then widened to float for the alpha
     * calculation.
     */
    public final void setupTitleBar() {
        int transparent = getResources().getColor(android.R.color.transparent);
        int red = getResources().getColor(R.color.common_quote_red);
        NestedScrollView nestedScrollView = findViewById(com.nortevio.silver.R.id.scroll_view);
        AppBarLayout appBarLayout = findViewById(com.nortevio.silver.R.id.app_bar_layout);
        float headerHeight = getResources().getDimensionPixelSize(R.dimen.common_search_header_height);

        TextView titleText = titleBar.getTvTitle();
        titleText.setTextColor(0xffffffff);
        titleText.setText("热股淘金");
        titleBar.setTitleBarBgColor(transparent);
        WebTitleBarHelper.setupBlankBar(titleBar, this);
        setStatusBarColor2(transparent);
        AppBarUtils.setBackgroundColor(appBarLayout, red);
        // On every scroll change, scrollY and the header height are passed to setBackgroundAlpha.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> updateTitleAlpha(appBarLayout, headerHeight, v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Static and stateless. Of the scroll values, only scrollY is used, and the other parameters
     * exist to match the listener shape.
     */
    public static void updateTitleAlpha(AppBarLayout appBarLayout,
                                        float alphaHeight, NestedScrollView v,
                                        int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AppBarUtils.setBackgroundAlpha(appBarLayout, scrollY, alphaHeight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.nortevio.silver.R.layout.activity_hot_not_access_nugget);
        initViews();
    }

    public final void initViews() {
        setupTitleBar();
        // The fragment manager restores its fragments on recreation, so an unconditional add would
        // stack a second copy.
        if (getSupportFragmentManager().findFragmentById(com.nortevio.silver.R.id.fl_top_container) == null) {
            FragmentHelper.addFragment(getSupportFragmentManager(), com.nortevio.silver.R.id.fl_top_container, HotTopFragment.newInstance());
        }
        // Unqualified R here is com.hyphenate.im.R, so fl_container, the red colour and the header
        // dimen come from that class. Other ids use com.nortevio.silver.R explicitly.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            FragmentHelper.addFragment(getSupportFragmentManager(), R.id.fl_container, HotNotAccessibleFragment.newInstance());
        }
    }
}
