/*
 * Hosts the unlocked hot-stock screen. It applies a white title over a fully transparent title bar
 * and status bar (colour 0), then places HotTopFragment in the top container and RalvaTecFragment
 * in the main container.
 */
package com.soltetec.newstar.module.quote.select.ralvatec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.soltetec.newstar.provider.framework.NBBaseActivity;

import app.util2.FragmentUtils;

import webview.WebTitleBarHelper;

/**
 * 热股淘金
 *
 */
public class RalvaTecDetailActivity extends NBBaseActivity {

    /**
     * Started by HotNotAccessibleFragment once HOT_STOCK is authorized.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RalvaTecDetailActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_nugget);
        initViews();
    }

    public final void initViews() {
        // titleBar is assigned from the layout here and must be set before its text and colours
        // are styled.
        titleBar = findViewById(R.id.title_bar);
        TextView titleText = titleBar.getTvTitle();
        titleText.setTextColor(0xffffffff);
        titleText.setText("热股淘金");
        WebTitleBarHelper.setupBlankBar(titleBar, this);
        titleBar.setTitleBarBgColor(0);
        setStatusBarColor2(0);

        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fl_top_container, HotTopFragment.newInstance());
        // This container id comes from com.hyphenate.im.R, while the layout and the top container
        // use com.nortevio.silver.R.
        FragmentUtils.replaceFragment(getSupportFragmentManager(), com.hyphenate.im.R.id.fl_container, RalvaTecFragment.newInstance());
    }
}
