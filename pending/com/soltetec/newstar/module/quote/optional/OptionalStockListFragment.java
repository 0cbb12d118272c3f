/*
 * Builds the watch-list screen: a title bar with settings and search actions, a login prompt
 * banner, and a ViewPager of child pages with a tab strip above it. After ButterKnife binds the
 * views, initView wires these parts, creating the pager before the strip is bound to it. The strip
 * takes its titles and count from OptionalStockHelper.tabNames and switches pages on tap. Tab
 * changes and clicks are sent as NativeAppClick events under one page title. While the fragment is
 * visible it listens on the EventBus for login changes, so it can hide the banner.
 */
package com.soltetec.newstar.module.quote.optional;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import app.user.UserHelper;
import com.soltetec.newstar.module.me.tracking.login.LoginNavigator;
import com.soltetec.newstar.module.quote.optional.helper.OptionalStockHelper;
import com.soltetec.newstar.module.quote.setting.OptionalStockSettingActivity;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.provider.event.LoginStatusEvent;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.support.widget.LoginFootBanner;
import com.soltetec.newstar.support.widget.OptionalStockPagerIndicator;
import com.soltetec.newstar.support.widget.OptionalStockPagerTitleIndicator;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.sina.ggt.skin.SkinManager;
import com.sina.ggt.skin.SkinTheme;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OptionalStockListFragment extends NBLazyFragment implements LoginFootBanner.LoginClickListener {

    @BindView(com.lorneza.trade.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.mi)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager viewPager;

    @BindView(com.soltetec.newstar.R.id.lfb_tip_login_container)
    LoginFootBanner tipLoginBanner;

    private OptionalPagerAdapter pagerAdapter;

    private CommonNavigator navigator;

    @Override
    public int getLayoutResource() {
        return com.soltetec.newstar.R.layout.fragment_optional_stock_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, because every setup step uses the bound views.
        ButterKnife.bind(this, view);
        initView();

    }

    @Override
    protected boolean isCustomStatusBar() {
        return true;
    }

    protected void initView() {
        setupLoginBanner();
        setupTitleBar();
        setupViewPager();
        // This runs after setupViewPager, so the strip is bound to a pager that already has its
        // adapter.
        setupMagicIndicator();
    }

    private void setupViewPager() {
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        pagerAdapter = new OptionalPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Up to four pages on each side of the current one stay alive, so with five or fewer tabs
        // no page is torn down while switching.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The enter and exit instrumentation calls wrap the handler body and must stay
                // paired around it.
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                // Positions 0 to 3 each send their own tab label (all, Hong Kong, US, Shanghai and
                // Shenzhen); any other position sends nothing.
                switch (i) {
                    case 0:
                        trackClick("全部TAB");
                        break;
                    case 1:
                        trackClick("港股TAB");
                        break;
                    case 2:
                        trackClick("美股TAB");
                        break;
                    case 3:
                        trackClick("沪深TAB");
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onThemeUpdate(SkinTheme skinTheme) {
        super.onThemeUpdate(skinTheme);
        navigator.c();
    }

    private void setupMagicIndicator() {
        navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tab list yields zero tabs, so the strip draws nothing instead of failing.
                return OptionalStockHelper.tabNames == null ? 0 : OptionalStockHelper.tabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                OptionalStockPagerTitleIndicator simplePagerTitleView = new OptionalStockPagerTitleIndicator(context);
                // index is below getCount, so tabNames is non-null when a title is built.
                simplePagerTitleView.setText(OptionalStockHelper.tabNames.get(index));
                // Selected and normal colors are read from SkinManager when the title is created,
                // so they follow the theme in effect at that time.
                simplePagerTitleView.setClipColor(SkinManager.getInstance().getColor(com.soltetec.newstar.R.color.ggt_quote_main_title_text_color_selected));
                simplePagerTitleView.setTextColor(SkinManager.getInstance().getColor(com.soltetec.newstar.R.color.ggt_quote_main_title_text_color_normal));
                // Tapping a title moves the pager, and pager moves update the strip through the
                // ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                OptionalStockPagerIndicator indicator = new OptionalStockPagerIndicator(context);
                // Sizes are in dp, converted to pixels: a 32dp-tall pill with a 16dp radius, so
                // its ends are fully rounded, shifted by 4dp.
                indicator.setLineHeight(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 16));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setStartGradientColor(SkinManager.getInstance().getColor(com.soltetec.newstar.R.color.ggt_clip_start_gradient));
                indicator.setEndGradientColor(SkinManager.getInstance().getColor(com.soltetec.newstar.R.color.ggt_clip_end_gradient));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void setupTitleBar() {
        titleBar.setLeftTextAction(this::onSettingClick);
        titleBar.setRightIconAction(this::onSearchClick);
    }

    final void onSettingClick(View view) {
        // The event goes to any EventBus subscribers before the settings screen opens.
        EventBus.getDefault().post(new OptionalLeftIconEvent());
        openSetting();
    }

    final void onSearchClick(View view) {
        new SensorsDataHelper
                .SensorsDataBuilder("NativeAppClick")
                .withTitle("自选列表页")
                .withElementContent("搜索框")
                .track();

        startActivity(SearchActivity.buildIntent(getActivity()));
    }

    private void setupLoginBanner() {
        tipLoginBanner.setLoginClick(this);
    }

    public void openSetting() {
        FragmentActivity context = getActivity();
        // Returns early when detached, so neither the tracking event nor the navigation happens.
        if (context == null) {
            return;
        }
        new SensorsDataHelper
                .SensorsDataBuilder("NativeAppClick")
                .withTitle("自选列表页")
                .withElementContent("设置")
                .track();

        context.startActivity(new Intent(context, OptionalStockSettingActivity.class));
    }

    @Override
    public SensorsDataHelper.SensorsDataBuilder buildTrackViewScreen() {
        // Adds this page's title to the base screen-view event.
        return super.buildTrackViewScreen().withTitle("自选列表页");
    }

    public void updateLoginBanner() {
        // INVISIBLE rather than GONE keeps the banner's space in the layout, so the pages do not
        // resize on login.
        if (UserHelper.getInstance().isLogin()) {
            tipLoginBanner.setVisibility(View.INVISIBLE);
        } else {
            tipLoginBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoginClick() {
        trackClick("自选-登录");
        //跳转登录
        if (getContext() != null) {
            LoginNavigator.getInstance().startLogin(getActivity(), "select_main");
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        updateLoginBanner();
        // Registration follows visibility, paired with the unregister in onUserInvisible; the
        // banner is refreshed on each show to pick up changes made while hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLoginStatusChangedEvent(LoginStatusEvent loginStatusEvent) {
        // Only events with isLogin set refresh the banner here; the others are ignored until the
        // next onUserVisible.
        if (loginStatusEvent.isLogin) {
            updateLoginBanner();
        }
    }

    /**
     * Shared by tab and login tracking so every click event carries the same page title.
     */
    private void trackClick(String name) {
        new SensorsDataHelper
                .SensorsDataBuilder("NativeAppClick")
                .withTitle("自选列表页")
                .withElementContent(name)
                .track();
    }
}
