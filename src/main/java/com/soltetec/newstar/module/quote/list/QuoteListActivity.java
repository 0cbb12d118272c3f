/*
 * Shows stock themes as pages of a pager, one at a time, switched by left and right arrows in a
 * title bar. The launching intent supplies the theme list and the start index, which initData
 * stores in stockList and themePosition before the title bar and pager are built from them. Each
 * arrow press moves themePosition by one and then refreshes the arrows, the page and the title.
 * isPositionValid keeps the pager and title from using an empty list or an index out of range.
 */
package com.soltetec.newstar.module.quote.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.viewpager.ProhibitViewPager;
import com.soltetec.newstar.module.quote.view.RefreshSlidingTitleBar;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sina.ggt.httpprovider.data.StockTheme;

import java.util.ArrayList;

import app.quote.slide.StockThemePagerAdapter;
import app.util.StatusBarUtils;

public class QuoteListActivity extends NBBaseActivity {

    public RefreshSlidingTitleBar slidingTitleBar;
    public ProhibitViewPager viewPager;

    /**
     * Index into stockList of the theme on screen; the arrows, the pager page and the title are
     * all derived from it.
     */
    public int themePosition = 0;

    /**
     * initData replaces this list with the intent's list when an intent is present, so the empty
     * list set here is used only when there is none.
     */
    public ArrayList<StockTheme> stockList = new ArrayList<>();

    /**
     * Opens the list of one theme (the extras initData reads).
     */
    public static Intent buildIntent(Context context, StockTheme theme) {
        ArrayList<StockTheme> themes = new ArrayList<>();
        themes.add(theme);
        Intent intent = new Intent(context, QuoteListActivity.class);
        // Start at index 0 because the list holds only this theme; with one item updateArrows
        // turns both arrows off (0 != 0 and 0 < 0 are both false).
        intent.putExtra("stock_theme_position", 0);
        intent.putParcelableArrayListExtra("stock_list", themes);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_list);

        // Must run before initTitleBar and setupViewPager, which both read themePosition and
        // stockList.
        initData();
        initTitleBar();

        //初始化viewpager
        setupViewPager();

    }

    /**
     * 设置标题栏对应箭头的状态
     */
    public final void updateArrows() {
        // With 3 themes at index 2, the left arrow is on (2 != 0) and the right arrow is off (2 <
        // 2 is false).
        slidingTitleBar.setSlidingLeftState(themePosition != 0, false);
        slidingTitleBar.setSlidingRightState(themePosition < (stockList.size() - 1), false);
    }

    public final void initData() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_plate_blue);
        StatusBarUtils.setLightStatusBar(false, this);

        stockList.clear();
        Intent intent = getIntent();
        if (null != intent) {
            // Falls back to the first theme when the start index extra is absent.
            themePosition = intent.getIntExtra("stock_theme_position", 0);
            stockList = intent.getParcelableArrayListExtra("stock_list");
        }
    }

    public final void initTitleBar() {
        slidingTitleBar = findViewById(R.id.title_bar);
        slidingTitleBar.setLeftVisibilityFlags(1);
        slidingTitleBar.resetTitleColor();
        slidingTitleBar.setSource("other", true);
        slidingTitleBar.resetIcons();

        //设置title
        updateTitle();
        //设置箭头状态
        updateArrows();

        //设置左右切换滑动的监听事件
        slidingTitleBar.setIRefreshSlidingListener(new RefreshSlidingTitleBar.SlidingListener() {

            @Override
            public void onSlideRight() {
                // themePosition is not clamped here; this relies on updateArrows disabling the right
                // arrow at the last index.
                themePosition++;
                //更新箭头
                updateArrows();
                //对应左右切换viewpager
                viewPager.setCurrentItem(themePosition);
                //更新title
                updateTitle();
            }

            @Override
            public void onSlideLeft() {
                // Likewise relies on the left arrow being disabled at index 0, so themePosition does
                // not go below zero.
                themePosition--;
                //更新箭头
                updateArrows();
                //对应左右切换viewpager
                viewPager.setCurrentItem(themePosition);
                //更新title
                updateTitle();
            }
        });

        // Pushes the title bar down by the status bar height so it sits below the status bar, but
        // only when its params are LinearLayoutCompat ones; the instanceof test is already false
        // for null.
        if (slidingTitleBar.getLayoutParams() != null && slidingTitleBar.getLayoutParams() instanceof LinearLayoutCompat.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) slidingTitleBar.getLayoutParams();
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
            slidingTitleBar.setLayoutParams(layoutParams);
        }

    }

    public final void setupViewPager() {
        // When the position is invalid, the pager is neither looked up nor given an adapter, so
        // viewPager stays null.
        if (isPositionValid()) {
            viewPager = findViewById(R.id.view_pager);
            // Swiping is turned off so the arrows are the only way to change pages, keeping
            // themePosition in step with the shown page.
            viewPager.setCanScroll(false);
            //初始化adapter
            StockThemePagerAdapter pagerAdapter = new StockThemePagerAdapter(getSupportFragmentManager(), stockList);
            viewPager.setAdapter(pagerAdapter);
            //设置当前的页签
            viewPager.setCurrentItem(themePosition);
        }
    }

    /**
     * 当前的position是否有效
     */
    public final boolean isPositionValid() {
        // With 2 themes, positions 0 and 1 pass and position 2 fails, as does any position on an
        // empty list.
        return !stockList.isEmpty() && themePosition >= 0 && themePosition < stockList.size();
    }

    public final void updateTitle() {
        // An invalid position leaves whatever title is already shown.
        if (isPositionValid()) {
            slidingTitleBar.setTitle(stockList.get(themePosition).name);
        }
    }
}
