/*
 * Builds the main screen: a horizontal hot-search row, a banner carousel and a two-tab pager, all
 * inside a scroll view whose floating toolbar fades in as the user scrolls. onCreate builds the
 * sections, then hooks a layout listener that sizes the pager and a scroll listener. onResume
 * reloads home data and banners, and the presenter answers through showNordeBexHome and
 * showBanners. The permission stored from the home result decides whether clicks on the second tab
 * are blocked and the permission dialog shown. EventBus registration in onCreate and
 * unregistration in onDestroy bracket the subscribers for update time, dialog dismissal and
 * permission changes.
 */
package com.soltetec.newstar.module.nordebex.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.BannerAdapter;
import app.banner3.BannerPosition;
import app.data.UserPermissionChangedEvent;
import app.nordebex.LongHolder;
import app.user.UserHelper;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import app.util.DateUtil;
import app.util.StatusBarUtils;
import app.util2.BannerJumper;
import app.util2.StockNavigator;

import com.nortevio.loop.viewpager.LoopViewPager;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.module.search.SearchUsage;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;
import com.sina.ggt.httpprovider.data.nordebex.Permission;

import nordebex.NordeBexModel;
import nordebex.NordeBexPagerAdapter;
import nordebex.NordeBexPresenter;
import nordebex.NordeBexView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tracker.EventTracker;

public class NordeBexActivity extends NBBaseActivity<NordeBexPresenter>
        implements NordeBexView2, NordeBexHotKeyAdapter.OnHotKeyClickListener, BannerAdapter.OnBannerClickListener,
        NordeBexSlidingTabLayout.OnTabClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * This is the same instance createPresenter returns, kept in a typed field so onResume can
     * call it directly.
     */
    public NordeBexPresenter nordeBexPresenter;

    public FixedNestedScrollView rootScrollView;
    public TextView updateTimeView;
    public RecyclerView hotSearchRecycler;
    public NordeBexHotKeyAdapter hotKeyAdapter;

    public View bannerContainer;
    public LoopViewPager bannerPager;
    public RectanglePageIndicator pageIndicator;
    public BannerAdapter bannerAdapter;
    /**
     * 描述：当前banner是否自动播放
     */
    public boolean bannerAutoPlay = true;

    public NordeBexSlidingTabLayout tabLayout;
    public ViewPager tabViewPager;

    public View contentContainer;
    public View viewPagerContainer;
    public View floatToolbar;

    /**
     * 描述:bar默认高度
     */
    public int floatBarHeight = 0;

    /**
     * 描述：TabLayout切换
     */
    public int initialTab = 0;

    /**
     * 描述：tab权限
     */
    public Permission permission;

    /**
     * Created lazily on the first blocked tab click, so it stays null until then; the lifecycle
     * calls check for that.
     */
    public NordeBexPermissionDialog permissionDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, NordeBexActivity.class);
    }

    @Override
    public NordeBexPresenter createPresenter() {
        nordeBexPresenter = new NordeBexPresenter(new NordeBexModel(), this);
        return nordeBexPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nordebex_main);
        StatusBarUtils.setTranslucentStatus(this);
        if (getIntent() != null) {
            // Read before initViewPager runs, which applies it as the starting page; without the
            // extra it stays 0.
            initialTab = getIntent().getIntExtra("type", 0);
        }

        // Order matters: initBanner must run before the bannerPager reference below is used, and
        // initViewPager needs initialTab already set.
        initHotSearch();
        initBanner();
        initViewPager();

        contentContainer = findViewById(R.id.cl_container);
        viewPagerContainer = findViewById(R.id.viewpager_container);
        floatToolbar = findViewById(R.id.in_float_toolbar);
        // Read before the layout listener is added, so onGlobalLayout subtracts the real bar
        // height and not the default 0.
        floatBarHeight = getResources().getDimensionPixelSize(R.dimen.nordebex_floatbar_h);

        rootScrollView = findViewById(R.id.sc_root);
        //height不能直接获取需要再layout之后获取
        rootScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        List<ViewGroup> noOverScrollingList = new ArrayList<>(1);
        noOverScrollingList.add(bannerPager);
        // The scroll handler reads contentContainer, floatToolbar and bannerPager, all found
        // above, so it must be attached after them.
        rootScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

        // Registration enables the three @Subscribe methods; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onGlobalLayout() {
        // The height is 0 until the first measure, so the call is skipped until a pass reports a
        // real size. For example, a 1920 px scroll view with a 150 px bar gives the pager
        // container 1770 px, filling the space below the floating bar.
        int containerHeight = rootScrollView.getHeight();
        if (containerHeight != 0) {//不可为0
            int viewPagerHeight = containerHeight - floatBarHeight;
            rootScrollView.applyHeightAndRemoveListener(viewPagerContainer, viewPagerHeight, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Home data and banners reload on every resume, so returning from detail pages or a
        // permission purchase refreshes tab permission and hot stocks.
        nordeBexPresenter.loadNordeBexHome("android", UserHelper.getInstance().getToken(), 100);
        nordeBexPresenter.loadBanners();
        if (permissionDialog != null) {
            permissionDialog.onUserVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerAdapter != null) {
            // The banner showing when the screen stops is reported before the screen leaves view.
            bannerAdapter.reportCurrentBanner();
        }
        if (permissionDialog != null) {
            permissionDialog.onUserInvisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNordeBexNews(LongHolder longHolder) {
        String updateTime = DateUtil.safeFormat(longHolder.value, "yyMMddHHmm");
        String updateDate = getString(R.string.nordebex_risk_version, updateTime);
        // The timestamp is formatted even when it is 0, but the label changes only for a positive
        // value, so the "--" set in initHotSearch stays until a real time arrives.
        if (updateTimeView != null && longHolder.value > 0) {
            updateTimeView.setText(getString(R.string.nordebex_hot_stock_update_time, updateDate));
        }
    }

    public void onClickBack(View view) {
        EventTracker.trackBack();//返回按钮
        finish();
    }

    //点击放大镜进行搜索
    public void onClickSearch(View view) {
        startActivity(SearchActivity.createIntent(this, SearchUsage.GOD_EYE, "lornetec"));//启动SearchActivity
        EventTracker.trackSearch();//搜索放大镜
    }

    public final void initHotSearch() {

        hotSearchRecycler = findViewById(R.id.rv_hot_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the hot-search chips out in a single scrolling row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hotSearchRecycler.setLayoutManager(layoutManager);
        hotKeyAdapter = new NordeBexHotKeyAdapter();
        hotKeyAdapter.setOnHotKeyClickListener(this);
        hotSearchRecycler.setAdapter(hotKeyAdapter);
        updateTimeView = findViewById(R.id.tv_hot_search_update_time);
        updateTimeView.setText(getString(R.string.nordebex_hot_stock_update_time, "--"));
    }

    @Override
    public void onStockHotClick(NordeBexHomeResult.StockHot stockHot) {
        startActivity(NordeBexDetailActivity.createIntent(this, stockHot));
        EventTracker.trackClick("riskpage_hotsearch", stockHot.name);
    }

    public final void initBanner() {

        bannerContainer = findViewById(R.id.banner_container);
        bannerPager = findViewById(R.id.view_page);
        bannerAdapter = new BannerAdapter(bannerPager, "lornetec");
        bannerAdapter.setPageType("god_eye");
        bannerPager.setAdapter(bannerAdapter);
        bannerAdapter.setOnBannerClickListener(this);

        pageIndicator = findViewById(R.id.page_indicator);
        // The selected and unselected indicators share the banner height dimension and differ only
        // in width.
        pageIndicator.setSelectedSize(
                getResources().getDimensionPixelSize(R.dimen.nordebex_banner_select_w),
                getResources().getDimensionPixelSize(R.dimen.nordebex_banner_h)
        );
        pageIndicator.setUnselectedSize(
                getResources().getDimensionPixelSize(R.dimen.nordebex_banner_unselect_w),
                getResources().getDimensionPixelSize(R.dimen.nordebex_banner_h)
        );
        pageIndicator.setViewPager(bannerPager);
    }

    @Override
    public void onBannerClick(BannerData banner) {
        BannerJumper.open(banner, this, BannerPosition.BANNER_GOD_EYE.value);
    }

    @Override
    public void showNordeBexHome(NordeBexHomeResult nordeBexHomeResult) {
        // A null response or a null result body leaves the permission, dot and hot list as they
        // were.
        if (nordeBexHomeResult != null && nordeBexHomeResult.result != null) {
            permission = nordeBexHomeResult.result.permission;
            // The dot goes on tab index 1 when the user has picked stocks; nothing here removes it
            // if the count later drops to 0.
            if (nordeBexHomeResult.result.optionalCount > 0) {
                //股票池包含的股票>0,用户已选择股票
                tabLayout.showDot(1);
            }
            List<NordeBexHomeResult.StockHot> stockHot = nordeBexHomeResult.result.stockHot;
            // An empty hot list keeps the previous items instead of clearing the row.
            if (stockHot != null && !stockHot.isEmpty()) {
                hotKeyAdapter.setNewData(nordeBexHomeResult.result.stockHot);
            }
        }
    }

    @Override
    public void showBanners(List<BannerData> bannerList) {
        if (bannerList != null && !bannerList.isEmpty()) {
            // The visibility checks skip redundant updates; a null or empty list hides the whole
            // banner area.
            if (bannerContainer.getVisibility() != View.VISIBLE) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
            bannerAdapter.setBanners(bannerList);
            // Auto-play starts only if the scroll position has not already turned it off.
            if (bannerAutoPlay) {
                bannerAdapter.startAutoPlay();
            }
        } else {
            if (bannerContainer.getVisibility() != View.GONE) {
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showBannerEmpty() {
        bannerContainer.setVisibility(View.GONE);
    }

    public final void setBannerAutoPlay(boolean bannerAutoPlay) {
        // The adapter is updated only when the value actually changes, since scroll events call
        // this many times in a row.
        if (this.bannerAutoPlay != bannerAutoPlay) {
            this.bannerAutoPlay = bannerAutoPlay;
            if (bannerAdapter != null) {
                bannerAdapter.setPaused(bannerAutoPlay);
            }
        }
    }

    // 像素宽度转为dp
    public final float toTabWidth(int width) {
        // Converts pixels to dp with a 0.5 offset: 520 px at density 2.0 gives (520 - 0.5) / 2 =
        // 259.75.
        return (width - 0.5f) / getResources().getDisplayMetrics().density;
    }

    public final void initViewPager() {
        tabViewPager = findViewById(R.id.view_pager_nordebex);
        tabViewPager.setAdapter(new NordeBexPagerAdapter(null, getSupportFragmentManager()));
        tabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting tab 1 hides its message marker.
                if (position == 1) {
                    tabLayout.hideMsg(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout = findViewById(R.id.tab_layout_nordebex);
        // Each tab takes half the screen minus 20 px: a 1080 px screen at density 3 gives 520 px,
        // then (520 - 0.5) / 3 ≈ 173.17.
        tabLayout.setTabWidth(toTabWidth(getResources().getDisplayMetrics().widthPixels / 2 - 20));
        tabLayout.setViewPager(
                tabViewPager,
                new String[]{"最新风险头条", "自选风险监控"}
        );
        tabLayout.setTabLayoutClickListener(this);
        // The start page is set after the tab layout is bound, so the tab layout follows the
        // selection.
        tabViewPager.setCurrentItem(initialTab);
    }

    public Permission getPermission() {
        return permission;
    }

    @Override
    public boolean interceptTabClick(int position) {
        // A true return blocks the click. Same-job users and tab 0 are never blocked. Other tabs
        // are blocked only once a permission is loaded and not granted, so they open freely before
        // the home result arrives.
        if (StockNavigator.isSameJobUser(this)) {
            return false;
        }
        if (position != 0) {
            return permission != null && !NordeBexPermissionDialog.isPermissionGranted(permission.permission);
        }
        return false;
    }

    @Override
    public void onTabClicked(int position) {
        if (position != 0) {
            // One dialog instance is reused across clicks on any tab other than 0.
            if (permissionDialog == null) {
                permissionDialog = new NordeBexPermissionDialog();
            }
            permissionDialog.showDialog(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNordeBexPermissionDialogDismissed(NordeBexPermissionDialog.DismissEvent event) {
        //dismiss之后，购买成功或购买取消都回到最新风险头条
        tabLayout.setCurrentTab(0);
        // Whatever the user chose, the pager returns to tab 0 first; the permission flow opens
        // only for OPEN_PERMISSION.
        if (event.action == NordeBexPermissionDialog.DialogAction.OPEN_PERMISSION) {
            NordeBexPermissionDialog.openPermission(this, "lornetec_mainpage");
        }
    }

    @Subscribe()
    public void onUserPermission(UserPermissionChangedEvent userPermission) {
        if (UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.GOD_EYE_STOCK)) {
            startActivity(NordeBexActivity.createIntent(NordeBexActivity.this));//启动GodEyeActivity
            finish();
        }
    }

    /**
     * Holds the latest scroll fraction between 0 and 1, rewritten on every scroll event.
     */
    public float scrollProgress = 0f;

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: a 1200 px container and a 150 px toolbar give totalScroll 1050. With a 400 px
        // banner, auto-play continues while scrollY < 850. At scrollY 525 the progress is 0.5, so
        // the toolbar shows at half alpha; it appears once scrollY exceeds 105.
        int totalScroll = contentContainer.getHeight() - floatToolbar.getHeight();
        setBannerAutoPlay(scrollY < totalScroll - bannerPager.getHeight() / 2);
        scrollProgress = 1f * Math.min(scrollY, totalScroll) / totalScroll;
        floatToolbar.setAlpha(Math.min(1f, scrollProgress));
        floatToolbar.setVisibility(scrollProgress > 0.1 ? View.VISIBLE : View.GONE);
    }

}
