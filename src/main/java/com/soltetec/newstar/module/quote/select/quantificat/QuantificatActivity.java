/*
 * Hosts the quantification stock screen. onCreate inflates the layout and adds a
 * QuantificatFragment only on a fresh start. initView then styles the title bar and stores the
 * AppBarLayout, which the fragment later reads through getAppBarLayout to tint the bar while
 * scrolling.
 */
package com.soltetec.newstar.module.quote.select.quantificat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.provider.framework.NBBaseActivity;

import webview.WebTitleBarHelper;

public class QuantificatActivity extends NBBaseActivity {

    public TitleBar quantificatTitleBar;
    public AppBarLayout appBarLayout;

    public static Intent createIntent(Context context) {
        return new Intent(context, QuantificatActivity.class);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public final void initView() {
        // A color int of 0 is fully transparent, so the bar starts clear and only the white title
        // text shows.
        int blankBarColor = 0;
        //标题栏
        quantificatTitleBar = findViewById(R.id.title_bar);
        quantificatTitleBar.setTitle("量化选股");
        quantificatTitleBar.setTitleBarBgColor(blankBarColor);
        quantificatTitleBar.getTvTitle().setTextColor(Color.WHITE);
        WebTitleBarHelper.setupBlankBar(quantificatTitleBar, this);
        appBarLayout = findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quantificat);
        // On recreation the framework restores the existing fragment, so adding another one here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(new QuantificatFragment());
        }
        initView();
    }
}
