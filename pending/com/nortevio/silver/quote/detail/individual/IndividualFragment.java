/*
 * Shows the detail quote of one stock: a header of price fields filled by updateContent, a tabbed
 * ViewPager below it, and a toggle to add or remove the stock from the optional list. The
 * presenter from getPresenter gets the quotation in onViewCreated. The listener methods such as
 * onLineTypeChanged, updateOperationName and updateMarketTags push chart and market state back
 * into the fragment. The chosen line type and index name survive recreation through
 * onSaveInstanceState. Together with the login state they decide whether a login cover, inflated
 * from a ViewStub, sits over the chart. Kick, login and NwpEvent bus events update that cover and
 * the inner and outer volume fields.
 */
package com.nortevio.silver.quote.detail.individual;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sina.ggt.httpprovider.data.StockType;
import com.nortevio.httpprovider.data.enums.OperationType;
import com.nortevio.ngt.quotation.data.NWPResult;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.sensorsdata.track.SensorsEventBuilder;
import com.nortevio.silver.BaseActivity;
import app.presenter.BasePresenter;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.event.KickEvent;
import com.nortevio.silver.event.LoginEvent;
import com.nortevio.silver.event.NwpEvent;
import com.nortevio.silver.util.HomeModuleConfig;
import com.nortevio.silver.util.PreferenceUtils;
import com.nortevio.silver.util.ToastUtils;
import com.nortevio.silver.me.UserManager;
import com.nortevio.silver.me.login.LoginFragment;
import com.nortevio.silver.quote.detail.BaseQuotationFragment;
import com.nortevio.silver.quote.detail.adapter.BasePagerAdapter;
import com.nortevio.silver.quote.optional.manager.OptionalStockManager;
import com.soltetec.newstar.module.quote.select.multiaspectselect.PelrovanHotStocksDetailActivity;
import com.soltetec.newstar.module.quote.select.multiaspectselect.unauthorized.PelrovanStockActivity;
import com.nortevio.silver.support.link.AppLinkHandler;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.soltetec.newstar.support.widget.FixedNestedScrollView;
import com.nortevio.silver.widget.GuideView;
import com.nortevio.stock.chart.model.LineType;

import org.greenrobot.eventbus.Subscribe;

/**
 * 分时图详情 个股
 */
public class IndividualFragment extends BaseQuotationFragment implements ViewPager.OnPageChangeListener,IndividualListener,GuideView.GuideFinishListener {
    @BindView(R.id.tv_current_price)
    TextView nowPrice;
    @BindView(R.id.tv_change)
    TextView changed;
    @BindView(R.id.tv_change_percent)
    TextView changedPercent;
    @BindView(R.id.tv_jk)
    TextView open;
    @BindView(R.id.tv_zs)
    TextView close;
    @BindView(R.id.tv_cjl)
    TextView commitNumber;
    @BindView(R.id.tv_zsz)
    TextView shizhi;
    @BindView(R.id.tv_hsl)
    TextView hsl;
    @BindView(R.id.tv_ltsz)
    TextView liutongshizhi;
    @BindView(R.id.tv_zhenfu)
    TextView zhenfu;
    @BindView(R.id.tv_waipan)
    TextView waipan;
    @BindView(R.id.tv_cje)
    TextView commitMoney;
    @BindView(R.id.tv_zuigao)
    TextView max;
    @BindView(R.id.tv_zuidi)
    TextView min;
    @BindView(R.id.tv_neipan)
    TextView neipan;
    @BindView(R.id.tv_shiyinglv)
    TextView shiyinglv;
    @BindView(R.id.tv_operation_name)
    TextView operationNameView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPager;
    @BindView(R.id.tv_remove_optional)
    TextView removeOptionalView;
    @BindView(R.id.tv_add_optional)
    TextView addOptionalView;
    @BindView(R.id.ll_view_page_container)
    LinearLayout viewPageContainerView;
    @BindView(R.id.nested_scroll_view)
    FixedNestedScrollView nestedScrollView;
    @BindView(R.id.vb_login)
    ViewStub loginStub;
    /**
     * Null until showLoginCover first inflates loginStub. A ViewStub can be inflated only once, so
     * every later show or hide works on this reference instead.
     */
    FrameLayout loginCover;

    /**
     * Defaults used on first creation. restoreQuotation replaces them from saved state, and
     * onLineTypeChanged replaces them while the fragment runs.
     */
    private LineType lineType = LineType.avg;
    private String indexName = "VOLUME";
    /**
     * Stays null until an NwpEvent for this stock's market code arrives, and updateContent leaves
     * the outer and inner volume fields untouched until then.
     */
    private NWPResult nwpResult;

    /**
     * The quotation goes into the arguments Bundle under the base class key, so it is kept when
     * the system recreates the fragment.
     */
    public static IndividualFragment newInstance(Quotation quotation) {
        IndividualFragment fragment = new IndividualFragment();
        Bundle args = new Bundle();
        args.putParcelable(BaseQuotationFragment.quotationKey, quotation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no saved state the field defaults stand. Either way the cover is then evaluated against
     * the current line type, index name and login state.
     */
    private void restoreQuotation(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lineType = (LineType) savedInstanceState.getSerializable("key_current_line_type");
            indexName = savedInstanceState.getString("key_current_index_name", "VOLUME");
        }
        updateLoginCover(lineType, indexName);
    }

    /**
     * Shows the cover only for the k1d line type with the compared index name and no logged-in
     * user. Otherwise it hides a cover that is already inflated, and a cover that was never
     * inflated stays uninflated.
     */
    private void updateLoginCover(LineType lineType, String indexName) {
        if (lineType == LineType.k1d && indexName.equals("") && !UserManager.getInstance().isLogin()) {
            showLoginCover();
        } else if (loginCover != null) {
            loginCover.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return setupChart();
    }

    /**
     * Each call builds a new presenter bound to this fragment as its listener.
     */
    public IndividualPresenter setupChart() {
        return new IndividualPresenter(this);
    }

    /**
     * No page event is built while there is no quotation, since the event needs its market code.
     */
    @Override
    protected SensorsEventBuilder buildPageEvent() {
        return quotation != null ? super.buildPageEvent()
                .withPageName("").withProperty("symbol", quotation.getMarketCode())
                : null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quotation_share;
    }

    /**
     * Exactly one of the two toggles is visible at a time. INVISIBLE rather than GONE keeps both
     * in the layout, so the title area does not shift when they swap. Runs on view creation and
     * after each successful toggle click.
     */
    private void subscribeQuotation() {
        if (OptionalStockManager.isOptional(quotation)) {
            removeOptionalView.setVisibility(View.VISIBLE);
            addOptionalView.setVisibility(View.INVISIBLE);
        } else {
            removeOptionalView.setVisibility(View.INVISIBLE);
            addOptionalView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the click, then decides how to open the AI examine page. Under the login-gated config,
     * a logged-in user gets the page and anyone else gets the login dialog. Otherwise the page
     * needs permission 8, and without it AppLinkHandler is called with the copy-wechat title
     * string.
     */
    private void refreshTitleBar() {
        new SensorsEventBuilder("NativeAppClick")
                .withPageName("")
                .withButtonName("")
                .withProperty("symbol", quotation.getMarketCode()).track();
        if (HomeModuleConfig.isLoginGated(getActivity())) {
            if (UserManager.getInstance().isLogin()) {
                getActivity().startActivity(WebViewIntents.buildAiExamineIntent(getActivity(), quotation.getMarketCode()));
            } else {
                LoginFragment.show(getChildFragmentManager());
            }
        } else if (HomeModuleConfig.isLoginGated(getActivity())) {
            if (UserManager.getInstance().isLogin()) {
                getActivity().startActivity(WebViewIntents.buildAiExamineIntent(getActivity(), quotation.getMarketCode()));
            } else {
                LoginFragment.show(getChildFragmentManager());//登录
            }
        } else {
            if (UserManager.getInstance().hasPermission(8)) {
                getActivity().startActivity(WebViewIntents.buildAiExamineIntent(getActivity(), quotation.getMarketCode()));
            } else {
                AppLinkHandler.handle((BaseActivity) getActivity(), "", getActivity().getResources().getString(R.string.copy_wechat_title_ai_examine));
            }
        }
    }

    /**
     * Gives the pager container the scroll view's full height, so the tab pages fill one screen
     * inside the scroll view. The scroll view's height is only known after layout, so this waits
     * for a global layout pass.
     */
    private void adjustScrollContainerHeight() {
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int nestedScrollViewHeight = nestedScrollView.getHeight(); //高度给2页容器
                // A zero height means layout has not finished. The listener then stays attached
                // and tries again on the next pass, and it removes itself after the first nonzero
                // height, so it resizes only once.
                if (nestedScrollViewHeight != 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nestedScrollViewHeight);
                    viewPageContainerView.setLayoutParams(params);
                    // removeOnGlobalLayoutListener exists only from API 16, and older devices need
                    // the older name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        nestedScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
    }

    /**
     * A null quotation formats every price field as 0 instead of failing. The change text and
     * color come from comparing now with the previous close.
     */
    @Override
    protected void updateContent() {
        float _open = quotation == null ? 0 : quotation.open;//开
        float now = quotation == null ? 0 : quotation.now;//当前价
        float _close = quotation == null ? 0 : quotation.close;//昨收
        double _commitNumber = quotation == null ? 0 : quotation.volumn;//成交量
        double _commitMoney = quotation == null ? 0 : quotation.money;//成交额
        float _max = quotation == null ? 0 : quotation.high;//最高
        float _min = quotation == null ? 0 : quotation.low;//最低
        int nowTextColor = QuotationFormatUtils.getChangeColor(NuggetApplication.getInstance(),
                QuotationFormatUtils.calcChange(now, _close));//涨跌幅颜色
        nowPrice.setText(QuotationFormatUtils.formatPrice(now, false, 2));//当前价
        changed.setText(QuotationFormatUtils.formatChange(now, _close));//涨跌额
        changedPercent.setText(QuotationFormatUtils.formatChangePercent(now, _close, 2));//涨跌幅
        // A quotation whose state is anything but NORMAL shows price and change in the fixed gray,
        // replacing the change color.
        if (quotation != null && quotation.state != Quotation.STATE.NORMAL) {
            nowPrice.setTextColor(getResources().getColor(R.color.op_s_list_item_gray_text_color));
            changed.setTextColor(getResources().getColor(R.color.op_s_list_item_gray_text_color));
            changedPercent.setTextColor(getResources().getColor(R.color.op_s_list_item_gray_text_color));
        } else {
            nowPrice.setTextColor(nowTextColor);
            changed.setTextColor(nowTextColor);
            changedPercent.setTextColor(nowTextColor);
        }
        // The open price is colored by comparing it with the previous close, just as the change
        // fields are.
        open.setTextColor(QuotationFormatUtils.getCompareColor(NuggetApplication.getInstance(), _open, _close));//开盘price颜色
        open.setText(QuotationFormatUtils.formatPrice(_open, false, 2));//今开
        close.setText(QuotationFormatUtils.formatPrice(_close, false, 2));//昨收
        // Volume, turnover, high and low need the quotation's market and toFix, so with no
        // quotation they keep whatever text they had.
        if (quotation != null) {
            commitNumber.setText(QuotationFormatUtils.formatVolume(_commitNumber, 2, quotation.market, QuotationType.INDIVIDUAL));//成交量
            hsl.setText(QuotationFormatUtils.formatTurnoverRate(quotationInfo, quotation)); //换手率
            int maxColor = QuotationFormatUtils.getChangeColor(NuggetApplication.getInstance(),
                    QuotationFormatUtils.calcChange(_max, _close));

            // High and low use the quotation's own toFix decimal count, while the other prices use
            // a fixed 2 decimals.
            max.setText(com.nortevio.support.core.utils.NumberUtils.formatFixed(_max, quotation.toFix)); //最高
            max.setTextColor(maxColor);
            int minColor = QuotationFormatUtils.getChangeColor(NuggetApplication.getInstance(),
                    QuotationFormatUtils.calcChange(_min, _close));
            min.setText(com.nortevio.support.core.utils.NumberUtils.formatFixed(_min, quotation.toFix)); //最低
            min.setTextColor(minColor);
        }

        commitMoney.setText(QuotationFormatUtils.formatMoney(_commitMoney, 2)); //成交额
        // Amplitude is derived from high, low and previous close, so with a null quotation all
        // three are 0.
        zhenfu.setText(QuotationFormatUtils.formatAmplitude(_max, _min, _close, 2)); //震幅
        if (nwpResult != null) {
            // Outer volume gets the color getChangeColor gives for a positive change (1), inner
            // volume the one for a negative change (-1). A volume of 0 uses the zero-change color
            // for either.
            waipan.setTextColor(QuotationFormatUtils.getChangeColor(NuggetApplication.getInstance(), nwpResult.out == 0 ? 0 : 1));
            waipan.setText(QuotationFormatUtils.formatLargeNumber(nwpResult.out));
            neipan.setTextColor(QuotationFormatUtils.getChangeColor(NuggetApplication.getInstance(), nwpResult.in == 0 ? 0 : -1));
            neipan.setText(QuotationFormatUtils.formatLargeNumber(nwpResult.in));
        }
        // Market value, PE ratio and circulating value need quotationInfo, so until it is set
        // these fields keep their previous text.
        if (quotationInfo != null) {
            shizhi.setText(QuotationFormatUtils.formatMarketValue(quotationInfo, quotation));//市值
            shiyinglv.setText(QuotationFormatUtils.formatPeRatio(quotationInfo, quotation));//市盈率
            liutongshizhi.setText((QuotationFormatUtils.formatCirculationMarketValue(quotationInfo, quotation)));//流通市值
        }

    }

    /**
     * One button both removes and adds. When the list is full, the failure toast returns early, so
     * the toggles are not refreshed and no click is tracked.
     */
    @OnClick(R.id.tv_add_optional)
    public void onAddOptional(View view) {
        String pageName;
        if (OptionalStockManager.isOptional(quotation)) {
            pageName = "";
            OptionalStockManager.remove(quotation);
            ToastUtils.show(view.getContext().getResources().getString(R.string.text_removed));
        } else if (OptionalStockManager.canAdd()) {
            pageName = "";
            OptionalStockManager.add(quotation);
            ToastUtils.show(view.getContext().getResources().getString(R.string.text_added));
        } else {
            ToastUtils.show(NuggetApplication.getInstance().getResources().getString(R.string.add_stock_failed));
            return;
        }
        subscribeQuotation();
        new SensorsEventBuilder("NativeAppClick")
                .withPageName("")
                .withButtonName(pageName)
                .withProperty("symbol", quotation.getMarketCode()).track();
    }

    /**
     * The margin follows the requested orientation rather than newConfig. Portrait gets a 49dp
     * bottom margin converted to pixels, for example 49 × 3.0 density = 147 px, and landscape gets
     * none.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (isPortrait) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();
            int dimensionPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, getResources().getDisplayMetrics());
            params.setMargins(0, 0, 0, dimensionPixelSize);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * The examine page is built from the quotation's market code, so the click does nothing
     * without a quotation.
     */
    @OnClick(R.id.ibtn_examine_stock)
    public void onExamineStock(View view) {
        if (quotation != null) {
            refreshTitleBar();
        }
    }

    /**
     * Uses the same line-type and index-name test as updateLoginCover but does not check the login
     * state before showing the cover.
     */
    @Subscribe
    public void onKickEvent(KickEvent kickEvent) {
        if (lineType == LineType.k1d && indexName.equals("")) {
            showLoginCover();
        }
    }

    /**
     * Only toggles a cover that has already been inflated. If the cover was never shown, a login
     * change here inflates nothing.
     */
    @Subscribe
    public void onLoginStausChanged(LoginEvent loginEvent) {
        if (lineType == LineType.k1d && indexName.equals("")) {
            if (loginCover != null) {
                loginCover.setVisibility(UserManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Under the login-gated config the choice depends on being logged in. Otherwise it depends on
     * permission 2. In both cases it picks the hot stocks detail page or the unauthorized stock
     * page.
     */
    @OnClick(R.id.tv_more)
    public void onMoreStock(View view) {
        new SensorsEventBuilder("NativeAppClick")
                .withPageName("")
                .withButtonName("\u64cd\u4f5c\u5efa\u8bae-\u67e5\u770b\u8f6c\u591a\u80a1\u7968").track();
        if (HomeModuleConfig.isLoginGated(getActivity())) {
            if (UserManager.getInstance().isLogin()) {
                getActivity().startActivity(PelrovanHotStocksDetailActivity.buildIntent(getActivity()));
            } else {
                getActivity().startActivity(PelrovanStockActivity.buildIntent(getActivity()));
            }

        } else {
            if (UserManager.getInstance().hasPermission(2)) {//权限
                startActivity(PelrovanHotStocksDetailActivity.buildIntent(getContext()));
            } else {
                startActivity(PelrovanStockActivity.buildIntent(getContext()));
            }
        }
    }

    /**
     * Events for other market codes are ignored. A matching result is stored and the header is
     * redrawn through scheduleRefresh.
     */
    @Subscribe
    public void onNewNwp(NwpEvent event) {
        if (event.nwp != null && event.nwp.marketCode.equals(quotation.getMarketCode())) {
            nwpResult = event.nwp;
            scheduleRefresh();
        }
    }

    /**
     * These keys and types must match the reads in restoreQuotation, or the saved chart choice is
     * lost on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key_current_line_type", lineType);
        outState.putString("key_current_index_name", indexName);
    }

    /**
     * Order matters here. The pager and height listener need the bound views, and the presenter
     * gets the quotation before restoreQuotation may inflate the cover from the restored line
     * type. The cast assumes presenter is the one built by getPresenter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        adjustScrollContainerHeight();
        subscribeQuotation();
        ((IndividualPresenter) presenter).setQuotation(quotation);
        restoreQuotation(savedInstanceState);
    }

    @Override
    public void onLoadEmpty() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public int unsubscribeQuotation() {
        return getActivity().getRequestedOrientation();
    }

    /**
     * A null operation shows the wu string and leaves the color as it was. CHI_YOU and ZHUAN_DUO
     * use the theme's up color, GUAN_WANG and ZHUAN_KONG the down color, and any other value
     * leaves the view unchanged.
     */
    @Override
    public void updateOperationName(OperationType operation) {
        if (operation != null) {
            switch (operation) {
                case CHI_YOU://持有
                    operationNameView.setText(getString(R.string.chi_you));
                    operationNameView.setTextColor(com.nortevio.stock.chart.theme.ThemeConfig.themeConfig.quote.upColor);
                    break;
                case GUAN_WANG://观望
                    operationNameView.setText(getString(R.string.guan_wang));
                    operationNameView.setTextColor(com.nortevio.stock.chart.theme.ThemeConfig.themeConfig.quote.downColor);
                    break;
                case ZHUAN_DUO://转多
                    operationNameView.setText(getString(R.string.zhuan_duo));
                    operationNameView.setTextColor(com.nortevio.stock.chart.theme.ThemeConfig.themeConfig.quote.upColor);
                    break;
                case ZHUAN_KONG://转空
                    operationNameView.setText(getString(R.string.zhuan_kong));
                    operationNameView.setTextColor(com.nortevio.stock.chart.theme.ThemeConfig.themeConfig.quote.downColor);
                    break;
                default:
                    break;
            }
        } else {
            operationNameView.setText(getString(R.string.wu));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The adapter uses the child fragment manager, so its pages belong to this fragment. The
     * fragment also registers itself for page changes, which feed onPageSelected tracking.
     * Scrollable tab mode lets many tabs fit.
     */
    private void setupViewPager() {
        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(basePagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        basePagerAdapter.setQuotation(quotation);
    }

    /**
     * Each flag shows its tag only when it equals 1. isRzrq drives the margin trading tag, and
     * isGgt or isSgt drives the stock connect tag.
     */
    @Override
    public void updateMarketTags(StockType stockType) {
        titleBar.setSecuritiesMarginTradingShow(stockType.isRzrq == 1 ? View.VISIBLE : View.GONE);
        titleBar.setStockConnectShow(stockType.isGgt == 1 || stockType.isSgt == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Both values are stored even when logged in, so onSaveInstanceState and the event handlers
     * see the current chart. The cover is only re-evaluated for a logged-out user.
     */
    @Override
    public void onLineTypeChanged(LineType lineType, String indexName) {
        this.lineType = lineType;
        this.indexName = indexName;
        if (!UserManager.getInstance().isLogin()) {
            updateLoginCover(lineType, indexName);
        }
        new SensorsEventBuilder("NativeAppClick")
                .withPageName("")
                .withButtonName(lineType.name).track();
    }

    /**
     * The first call inflates the stub, sets its top margin from login_cover_top_margin, and wires
     * its login button. Later calls only make it visible again.
     */
    private void showLoginCover() {
        if (loginCover == null) {
            loginCover = (FrameLayout) loginStub.inflate();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loginCover.getLayoutParams();
            int containerMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.login_cover_top_margin);
            layoutParams.topMargin = containerMargin;
            loginCover.setLayoutParams(layoutParams);
            loginCover.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches back to portrait before showing the login dialog when the chart is
                    // in another orientation.
                    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    LoginFragment.show(getChildFragmentManager());
                }
            });
        } else {
            loginCover.setVisibility(View.VISIBLE);
        }
        // The background image is chosen again on every call, so it follows the orientation
        // requested at that moment: the v image for portrait, the h image otherwise.
        loginCover.setBackgroundResource(getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? R.mipmap.cover_quote_login_v : R.mipmap.cover_quote_login_h);//设置图片
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (nestedScrollView != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            chartView.getLocationOnScreen(location);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Tracks each tab selection. Positions above 5 fall to the default branch.
     */
    @Override
    public void onPageSelected(int position) {
        String pageName;
        switch (position) {
            case 0:
                pageName = "";
                break;
            case 1:
                pageName = "";
                break;
            case 2:
                pageName = "";
                break;
            case 3:
                pageName = "";
                break;
            case 4:
                pageName = "";
                break;
            case 5:
                pageName = "";
                break;
            default:
                pageName = "";
                break;
        }
        new SensorsEventBuilder("NativeAppClick")
                .withPageName("")
                .withButtonName(pageName).track();
    }

    /**
     * Stores false under key_first_individual in the preferences named after the package. commit
     * writes synchronously before returning.
     */
    @Override
    public void onGuideFinish(String TabType) {
        PreferenceUtils.getEditor(getActivity(), getActivity().getPackageName())
                .putBoolean("key_first_individual", false).commit();
    }
}
