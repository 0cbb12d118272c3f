/*
 * Shows a two-page pager under a title bar whose radio group mirrors the current page. pagerIndex
 * is the shared state: radio checks and page selections both write it, it is saved with the
 * instance state, and it is reapplied when the fragment is shown again. onViewCreated must bind
 * the views before initViews wires the listeners and the adapter. While the user can see the
 * fragment it is registered on EventBus, where title-bar sort states change the left title views
 * and login or kick-out events call refresh.
 */
package com.soltetec.newstar.module.quote;

import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorneza.trade.R;
import app.core.OptionalPagerAdapter;
import com.soltetec.newstar.module.quote.optional.OptionalLeftIconEvent;
import com.soltetec.newstar.module.quote.optional.OptionalTitleBarStateEvent;
import com.soltetec.newstar.module.quote.optional.OptionalTitleLeftClickEvent;
import com.soltetec.newstar.module.quote.view.OptionalTitleBar;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.provider.event.KickOutEvent;
import com.soltetec.newstar.provider.event.LoginStatusEvent;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class OptionalStockFragment extends NBLazyFragment
        implements
        ViewPager.OnPageChangeListener,
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Filled by ButterKnife.bind in onViewCreated; null before that and after unbind.
     */
    @BindView(R.id.title_bar)
    OptionalTitleBar optionalTitleBar;
    @BindView(com.nortevio.silver.R.id.vp)
    ViewPager viewPager;
    /**
     * Index of the shown page, 0 or 1; it also picks the radio child that selectCurrentTab checks.
     */
    private int pagerIndex = 0;
    private Unbinder unbinder;
    private OptionalPagerAdapter pagerAdapter;
    private TextView leftCancelView;
    private ImageView leftSettingView;

    @Override
    public int getLayoutResource() {
        return com.soltetec.newstar.R.layout.fragment_optinoal_stock;
    }

    protected boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the pager moves back to the stored page; the view or
        // pager may not exist yet if it is hidden before its view is created.
        if (!hidden) {
            if (getView() != null) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(pagerIndex);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        // Restores the page saved by onSaveInstanceState under the same key, defaulting to the
        // first page.
        if (savedInstanceState != null) {
            pagerIndex = savedInstanceState.getInt("key_pager_index", 0);
        }

        setupLeftIconAction();
        setupRightIconAction();

        optionalTitleBar.getTopRadioGroup().setOnCheckedChangeListener(this);
        leftCancelView = optionalTitleBar.getLeftCancelSortView();
        leftCancelView.setOnClickListener(this);
        leftSettingView = optionalTitleBar.getLeftSettingView();
        viewPager.addOnPageChangeListener(this);
        // The adapter must be attached before selectCurrentTab, because checking a radio button
        // runs onCheckedChanged, which sets the pager's item.
        pagerAdapter = new OptionalPagerAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        selectCurrentTab();
    }

    private void setupRightIconAction() {
        optionalTitleBar.setRightIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SensorsDataHelper
                        .SensorsDataBuilder("NativeAppClick")
                        .withTitle("自选列表页")
                        .withElementContent("搜索按钮")
                        .track();
                startActivity(SearchActivity.buildIntent(getActivity()));
            }
        });
    }

    private void setupLeftIconAction() {
        optionalTitleBar.setLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OptionalLeftIconEvent());
            }
        });
    }

    private void selectCurrentTab() {
        // Relies on the radio group's children being RadioButtons in page order, so child 0 maps
        // to page 0.
        RadioButton child = (RadioButton) optionalTitleBar.getTopRadioGroup().getChildAt(pagerIndex);
        child.setChecked(true);
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Registration is paired with onUserInvisible; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the fields bound in onViewCreated.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_pager_index", pagerIndex);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the rb_optional button maps to page 0; any other checked id selects page 1.
        pagerIndex = checkedId == com.soltetec.newstar.R.id.rb_optional ? 0 : 1;
        viewPager.setCurrentItem(pagerIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio group in step when the page changes by swiping; the check then reaches
        // onCheckedChanged, which sets the same item again.
        pagerIndex = position;
        selectCurrentTab();
        refresh();

        // Only a switch to page 1 is reported to analytics.
        if (position == 1) {
            new SensorsDataHelper
                    .SensorsDataBuilder("NativeAppClick")
                    .withTitle("自选列表页")
                    .withElementContent("行情")
                    .track();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void refresh() {

    }

    @Subscribe
    public void onTitleBarPriceStateChaged(OptionalTitleBarStateEvent event) {
        QuoteSortType e = event.sortType;
        // Normal shows the setting icon and hides the cancel view; DownHigh and HighDown do the
        // reverse, and any other state leaves both views unchanged.
        if (e == QuoteSortType.Normal) {
            leftCancelView.setVisibility(View.GONE);
            leftSettingView.setVisibility(View.VISIBLE);
        } else if (e == QuoteSortType.DownHigh) {
            leftCancelView.setVisibility(View.VISIBLE);
            leftSettingView.setVisibility(View.GONE);
        } else if (e == QuoteSortType.HighDown) {
            leftCancelView.setVisibility(View.VISIBLE);
            leftSettingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left cancel view uses this listener; its clicks are forwarded as an event
        // rather than handled here.
        if (v.getId() == com.soltetec.newstar.R.id.tv_title_left) {
            EventBus.getDefault().post(new OptionalTitleLeftClickEvent());
        }
    }

    @Subscribe
    public void onKickEvent(KickOutEvent event) {
        refresh();
    }

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it.
     */
    private Handler handler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Subscribe
    public void onLoginStatusChangedEvent(LoginStatusEvent event) {
        if (event.isLogin) {
            if (null != handler && null != refreshRunnable) {
                // Removing pending callbacks first collapses several login events into one
                // refresh, run 1000 ms after the last of them.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 1000);
            }
        }
    }

}
