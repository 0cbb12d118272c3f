/*
 * Fragment hosting two pages, the watchlist at index 0 and the market page at index 1, kept in
 * step with a radio group in the title bar through one shared pagerIndex. Checking a radio button
 * moves the pager, and a page change re-checks the button and refreshes the title bar's left
 * container. The index survives state saving and can be set from navigation data. It listens on
 * EventBus only between onVisible and onInvisible, reacting to login, kick and sort-state events,
 * and its icons post a left-icon event or open search.
 */
package com.nortevio.silver.quote;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.sensorsdata.SensorsTracker;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.NavigationTarget;
import com.nortevio.silver.R;
import com.nortevio.silver.event.KickEvent;
import com.nortevio.silver.event.LoginEvent;
import com.nortevio.silver.quote.adapter.OptionalStockPagerAdapter;
import com.nortevio.silver.quote.optional.CancelSortEvent;
import com.nortevio.silver.quote.optional.LeftIconClickEvent;
import com.nortevio.silver.quote.optional.TitleStateEvent;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.soltetec.newstar.module.search.SearchActivity;
import com.nortevio.silver.quote.view.OptionalTitleBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
    自选页面，包含自选选项卡和行情选项卡
 */
@NBSInstrumented
public class OptionalStockFragment extends LazyFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, NavigationTarget {
    private Unbinder unbinder;
    @BindView(R.id.title_bar)
    OptionalTitleBar optionalTitleBar;

    /**
     * Page index shared by the pager, the radio group, title bar state and saved state; 0 is the
     * watchlist and 1 the market page.
     */
    private int pagerIndex = 0;
    private TextView cancelSortView;
    private ImageView settingView;

    @BindView(R.id.vp)
    ViewPager viewPager;
    private OptionalStockPagerAdapter pagerAdapter;

    /**
     * Must run after ButterKnife binding, since every step touches bound views.
     */
    private void initViews(Bundle savedInstanceState) {
        // A saved index overrides one set earlier by navigation data.
        if (savedInstanceState != null) {
            pagerIndex = savedInstanceState.getInt(KEY_PAGER_INDEX, 0);
        }
        setupLeftIcon();
        setupRightIcon();
        optionalTitleBar.getTopRadioGroup().setOnCheckedChangeListener(this);
        cancelSortView = optionalTitleBar.getLeftCancelSortView();
        cancelSortView.setOnClickListener(this);
        settingView = optionalTitleBar.getLeftSettingView();
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new OptionalStockPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is set so the checked button matches the restored page; if that
        // changes the check, onCheckedChanged then moves the pager to pagerIndex.
        updateTabSelection();
    }

    private void setupRightIcon() {
        optionalTitleBar.setRightIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine enter and exit calls bracket the body of the click, and every
                // click handler here pairs them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Records a search-button click on the watchlist page before opening search.
                new SensorsTracker.SensorsEventBuilder("NativeAppClick")
                        .setPage("自选列表页")
                        .setElement("搜索按钮")
                        .track();
                startActivity(SearchActivity.buildIntent(getActivity()));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void setupLeftIcon() {
         optionalTitleBar.setLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only broadcasts the click; subscribers elsewhere decide what it does.
                EventBus.getDefault().post(new LeftIconClickEvent());
                NBSEventTraceEngine.onClickEventExit();}
        });
    }

    private static final String KEY_PAGER_INDEX = "key_pager_index";
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAGER_INDEX, pagerIndex);
    }


    /**
     * Relies on the radio group's children being in page order, so child 0 is the watchlist button
     * and child 1 the market button. Re-checking a button that is already checked notifies no
     * listener, which keeps onPageSelected and onCheckedChanged from calling each other in a loop.
     */
    private void updateTabSelection() {
        RadioButton selectedButton = (RadioButton)optionalTitleBar.getTopRadioGroup().getChildAt(pagerIndex);
        selectedButton.setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes and setCurrentItem both arrive here, so the radio group and the title bar stay in
        // line with whichever path changed the page.
        pagerIndex = position;
        updateTabSelection();
        refreshTitleBarState();
        // Only arriving on the market page is tracked.
        if (position == 1) {
            new SensorsTracker.SensorsEventBuilder("NativeAppClick")
                    .setPage("自选列表页")
                    .setElement("行情")
                    .track();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_optinoal_stock;
    }

    @Override
    protected boolean isLazyEnabled() {
        return true;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Registration is tied to visibility, so events posted while hidden are missed, and the
        // title bar is refreshed here to catch up.
        EventBus.getDefault().register(this);
        refreshTitleBarState();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNavigationData(Object navigationData) {
        // Payloads of any other type are ignored.
        if (navigationData instanceof NavigationData){
            NavigationData navigationData1 = (NavigationData)navigationData;
            this.pagerIndex = navigationData1.pageIndex;
            // When the fragment is not visible only the index is stored; onHiddenChanged or
            // initViews applies it once the view is shown or created.
            if(isVisible()) {
                viewPager.setCurrentItem(navigationData1.pageIndex);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any button other than the watchlist one maps to page 1.
        if (checkedId == R.id.rb_optional) {
            this.pagerIndex = 0;
        } else {
            this.pagerIndex = 1;
        }
        viewPager.setCurrentItem(pagerIndex);
    }

    /**
     * Runs refreshRunnable after a login delay; onDestroy removes it so it cannot run once the
     * fragment is gone.
     */
    private Handler handler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshTitleBarState();
        }
    };

    /**
     * The left container (cancel-sort or settings) is shown only on page 0 when there is at least
     * one watchlist quotation; a null or empty list, or page 1, hides it.
     */
    private void refreshTitleBarState() {
        if (pagerIndex == 0) {
            List<Quotation> list = OptionalStockManager.getQuotations();
            if (list == null || list.size() == 0) {
                optionalTitleBar.hideLeftContainer();
            } else {
                optionalTitleBar.showLeftContainer();
            }
        } else {
            optionalTitleBar.hideLeftContainer();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // In initViews the cancel-sort view is the only view given this listener, and a click on
        // it asks subscribers to reset sorting.
        if (v.getId() == R.id.tv_title_left) {
            EventBus.getDefault().post(new CancelSortEvent());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending login refresh before the views are unbound.
        handler.removeCallbacks(refreshRunnable);
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The view and pager checks skip this when the fragment is shown before its view exists.
        if(!hidden && getView() != null && viewPager != null) {
            viewPager.setCurrentItem(pagerIndex);
        }
    }

    @Subscribe
    public void onKickEvent(KickEvent kickEvent) {
        refreshTitleBarState();
    }

    @Subscribe
    public void onLoginStatusChangedEvent(LoginEvent event) {
        // Only logins trigger a refresh. Removing any pending run first means several logins less
        // than a second apart produce a single refresh, one second after the last.
        if (event.isLogin && handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onTitleBarPriceStateChaged(TitleStateEvent event) {
        SortType type = event.sortType;
        // Normal shows the settings view, while DownHigh and HighDown both swap in the cancel-sort
        // view; any other type leaves visibility unchanged.
        if (type == SortType.Normal) {
            cancelSortView.setVisibility(View.GONE);
            settingView.setVisibility(View.VISIBLE);
        } else if (type == SortType.DownHigh) {
            cancelSortView.setVisibility(View.VISIBLE);
            settingView.setVisibility(View.GONE);
        } else if (type == SortType.HighDown) {
            cancelSortView.setVisibility(View.VISIBLE);
            settingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which reads the bound title bar and pager; onDestroy
        // releases the unbinder.
        unbinder = ButterKnife.bind(this, view);
        initViews(savedInstanceState);
    }

    /**
     * Parcelable navigation payload carrying only the page index to select, read by
     * onNavigationData.
     */
    public static class NavigationData implements Parcelable {
        private int pageIndex = 0;

        public NavigationData(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        /**
         * Reads the single int that writeToParcel writes.
         */
        protected NavigationData(Parcel in) {
            this.pageIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pageIndex);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NavigationData> CREATOR = new Creator<NavigationData>() {
            @Override
            public NavigationData createFromParcel(Parcel source) {
                return new NavigationData(source);
            }

            @Override
            public NavigationData[] newArray(int size) {
                return new NavigationData[size];
            }
        };
    }
}
