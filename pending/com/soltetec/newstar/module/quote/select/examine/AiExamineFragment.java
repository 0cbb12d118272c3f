/*
 * Drives the AI stock examination page. onViewCreated binds the views, makes the title bar
 * transparent over the status bar, records where the score circle rests and asks the presenter to
 * load data. When onStockStarred delivers a stock, the circle is centred on screen and its two
 * rings spin in opposite directions. The circle then slides back to its resting margin and the
 * result block fades in. Scrolling past the header height turns the title bar and status bar from
 * transparent to white, and the code field and exam button both start a login-checked
 * permission-card request whose answer picks a dialog or the main examine page.
 */
package com.soltetec.newstar.module.quote.select.examine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.provider.framework.NBBaseFragment;
import com.soltetec.newstar.module.search.SearchActivity;
import com.soltetec.newstar.module.search.SearchUsage;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.support.widget.ExamNumTextView;
import com.soltetec.newstar.support.widget.ExamRaiseRateAnimTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.quote.select.StarStock;
import com.sina.ggt.httpprovider.permissioncard.PermissionCardBean;
import com.sina.ggt.sensorsdata.FeatureTraceEventKt;
import com.sina.ggt.sensorsdata.SensorsBaseEvent;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.base.arch.ResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

import app.examine.AiExaminePresenter;

import privirel.PriviRelView;

import app.util.StatusBarUtils;
import app.util.NumberFormatUtils;
import app.ext.NumberUtils;

import org.jetbrains.annotations.NotNull;

import app.util2.AppBarUtils;
import app.util2.RemoteConfig;
import app.util2.DisposableUtils;
import app.util2.StockNavigator;
import app.util2.StockUtils;

import app.dialog7.PermissionCardDialog;

import webview.WebTitleBarHelper;

import chart.util2.DecimalUtils;

import screen.ScreenUtils;

/**
 * 大数据诊股-Ai-诊股首页
 */
public class AiExamineFragment extends NBBaseFragment<AiExaminePresenter> implements PriviRelView, View.OnClickListener {


    public AppBarLayout appBarLayout;
    public TitleBar titleBar;
    public View circleLayout;
    /**
     * Shared layout params of the circle. Every margin change mutates this one object and sets it
     * back on the view, so resetCircleState must fill it before any animation runs.
     */
    public ViewGroup.MarginLayoutParams circleLayoutParams;
    /**
     * 环形布局初始的leftmargin
     */
    public int initialLeftMargin;
    public View resultLayout;
    public ImageView outerCircle;
    public RotateAnimation outerRotateAnim;
    public ImageView innerCircle;
    public RotateAnimation innerRotateAnim;
    public ExamRaiseRateAnimTextView raiseRateText;
    public TextView stockName;
    public TextView contentText;
    public TextView scoreText;
    public RecyclerView stockList;
    public NestedScrollView scrollView;
    /**
     * Rebuilt on each startExamAnimation call and kept so onDestroy can cancel the one that is
     * running.
     */
    public AnimatorSet animatorSet;

    public TextView moreButton;
    public TextView codeText;
    public TextView examButton;
    public TextView historyText;
    public ExamNumTextView examNumText;
    public TextView resultText;

    /**
     * Scroll offset in pixels at which the title bar switches from transparent to white, read from
     * a dimension resource in onViewCreated.
     */
    public float headerHeight;

    /**
     * Id returned by featureExposureStart in onResume and handed back in onPause, so each exposure
     * start is paired with its end.
     */
    public String exposureId = "";

    /**
     * Pending permission-card request; disposed before a new one starts and again in onDestroy.
     */
    public Disposable cardDisposable;
    public TextView bottomInfoText;
    /**
     * Last stock passed to onStockStarred; it stays null until then, so the more button does
     * nothing before a first result.
     */
    public StarStock currentStock;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_ai_examine;
    }

    @Override
    public AiExaminePresenter createPresenter() {
        return new AiExaminePresenter(getActivity(), this);
    }

    /**
     * Runs on every frame of the integer margin animator; writing leftMargin alone shows nothing
     * until the params are set on the view again.
     */
    private void updateCircleMargin(ValueAnimator animation) {
        circleLayoutParams.leftMargin = (int) animation.getAnimatedValue();
        circleLayout.setLayoutParams(circleLayoutParams);
    }

    /**
     * Second animator of the set, taking the result block from alpha 0 to 1.
     */
    private void updateResultAlpha(ValueAnimator animation) {
        resultLayout.setAlpha((Float) animation.getAnimatedValue());
    }

    /**
     * Only scrollY is used. Below headerHeight the bar, status bar and background are transparent
     * with a white back icon; at or past it they turn white with dark title text, a black icon and
     * dark status-bar text. For example, with a 200 px header, scrollY 199 stays transparent and
     * 200 switches.
     */
    private void updateTitleStyle(View mContentView, NestedScrollView nsvView, int scrollX, int scrollY, int oh, int od) {
        TitleBar titleBar = mContentView.findViewById(R.id.title_bar);
        if (scrollY < headerHeight) {
            titleBar.resetTitleColor();
            titleBar.setLeftIcon(R.mipmap.ic_back_wht);
            setStatusBarColor(Color.TRANSPARENT);
            setStatusBarTextColor(false);
            titleBar.setTitleBarBgColor(Color.TRANSPARENT);
        } else {
            titleBar.setTitleColor(Color.parseColor("#333333"));
            titleBar.setLeftIcon(R.mipmap.ic_back_black);
            setStatusBarColor(Color.WHITE);
            setStatusBarTextColor(true);
            titleBar.setTitleBarBgColor(Color.WHITE);
        }

    }

    /**
     * The text comes from remote config; an empty value or the literal string "null" leaves the
     * layout's own text in place.
     */
    public final void showBottomInfo() {

        String bottomText = RemoteConfig.getAiBottomText(getActivity());
        if (!TextUtils.isEmpty(bottomText) && !"null".equals(bottomText)) {
            bottomInfoText.setText(bottomText);
        }

    }

    /**
     * Must run before startExamAnimation: it fills circleLayoutParams, records the resting
     * leftMargin from the layout that the circle later animates back to, and hides the result
     * block.
     */
    public final void resetCircleState() {
        circleLayoutParams = (ViewGroup.MarginLayoutParams) circleLayout.getLayoutParams();
        initialLeftMargin = circleLayoutParams.leftMargin;
        resultLayout.setAlpha(0);
    }

    /**
     * The status bar height becomes the title bar's top margin, so the bar sits below a status bar
     * drawn over the content. AppBarLayout.LayoutParams extends LinearLayout.LayoutParams, so the
     * assignment holds. sholder colours the app bar, while bgColor goes to the title bar and
     * status bar.
     */
    public final void setupTitleBar(int bgColor, int sholder) {
        StatusBarUtils.setupStatusBar(getActivity());
        titleBar.getTvTitle().setTextColor(Color.WHITE);
        titleBar.setTitleBarBgColor(bgColor);
        setStatusBarColor(bgColor);
        AppBarUtils.setBackgroundColor(appBarLayout, sholder);
        LinearLayout.LayoutParams titlebarLp = (AppBarLayout.LayoutParams) titleBar.getLayoutParams();
        titlebarLp.topMargin = StatusBarUtils.getStatusBarHeight(requireActivity());
        titleBar.setLayoutParams(titlebarLp);
        WebTitleBarHelper.setupBlankBar(titleBar, getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Transparent is used for the title and status bars; brand blue is used for the app bar.
        int bgColor = getResources().getColor(android.R.color.transparent);
        int sholder = getResources().getColor(com.hyphenate.im.R.color.common_brand_blue);
        headerHeight = getResources().getDimensionPixelSize(com.hyphenate.im.R.dimen.common_search_header_height);

        appBarLayout = view.findViewById(R.id.app_bar_layout);
        titleBar = view.findViewById(R.id.title_bar);
        circleLayout = view.findViewById(R.id.layout_circle);
        resultLayout = view.findViewById(R.id.layout_result);
        outerCircle = view.findViewById(R.id.iv_outter_circle);
        innerCircle = view.findViewById(R.id.iv_inner_circle);
        scoreText = view.findViewById(R.id.tv_score);
        raiseRateText = view.findViewById(R.id.tv_percent);
        stockName = view.findViewById(R.id.tv_name);
        contentText = view.findViewById(com.hyphenate.im.R.id.tv_content);
        moreButton = view.findViewById(R.id.tv_more);
        stockList = view.findViewById(R.id.rv_stock);
        stockList.setFocusableInTouchMode(false);
        stockList.requestFocus();
        scrollView = view.findViewById(R.id.nsv_view);
        codeText = view.findViewById(R.id.tv_code);
        examButton = view.findViewById(R.id.tv_exam);
        examNumText = view.findViewById(R.id.tv_exam_num);
        historyText = view.findViewById(R.id.tv_history_examine);
        resultText = view.findViewById(R.id.tv_exam_result);

        moreButton.setOnClickListener(this);
        codeText.setOnClickListener(this);
        examButton.setOnClickListener(this);
        bottomInfoText = view.findViewById(R.id.tv_bottom_info);

        // Re-evaluated on every scroll change, so the title style always matches the current
        // offset.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nsvView, scrollX, scrollY, oh, od) -> updateTitleStyle(view, nsvView, scrollX, scrollY, oh, od));

        setupTitleBar(bgColor, sholder);

        // Runs after the views are bound and before loadExamineData, so the circle params exist by
        // the time a result arrives.
        resetCircleState();

        presenter.loadExamineData();

        showBottomInfo();

    }

    /**
     * 开始动画
     */
    public final void startExamAnimation(StarStock stock) {
        // Centres the circle at half the screen width minus half its measured width. For example,
        // a 1080 px screen and a 300 px circle give 540 − 150 = 390 px. The measured width is 0
        // until the layout has been measured.
        resultLayout.setAlpha(0);
        circleLayout.setVisibility(View.VISIBLE);
        int leftMargin = ScreenUtils.getScreenWidth(getActivity()) / 2 - circleLayout.getMeasuredWidth() / 2;
        circleLayoutParams.leftMargin = leftMargin;
        circleLayout.setLayoutParams(circleLayoutParams);
        // Both rotations are created once and reused. A repeat count of -1 is infinite, so both
        // rings spin until cancelled. The outer ring turns 0→360 and the inner 360→0 around their
        // centres, one turn per 1600 ms.
        if (outerRotateAnim == null) {
            outerRotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            outerRotateAnim.setDuration(1600);
            outerRotateAnim.setInterpolator(new LinearInterpolator());
            outerRotateAnim.setRepeatCount(-1);
        }
        if (innerRotateAnim == null) {
            innerRotateAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            innerRotateAnim.setRepeatCount(-1);
            innerRotateAnim.setInterpolator(new LinearInterpolator());
            innerRotateAnim.setDuration(1600);
        }
        outerCircle.startAnimation(outerRotateAnim);
        innerCircle.startAnimation(innerRotateAnim);
        // The score is shown with zero decimal places.
        scoreText.setText(DecimalUtils.formatScale(NumberUtils.toDouble(stock.getScore()), 0));
        resultText.setText(stock.getDescription());
        // The BigDecimal is built from the string form of profit and turned back into text before
        // percent formatting.
        String percentText = NumberFormatUtils.formatPercentString("" + new BigDecimal(String.valueOf(stock.profit)));
        raiseRateText.setRaiseRate(percentText);
        // The rings stop when the raise-rate text finishes its own animation, not when the
        // animator set ends.
        raiseRateText.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                outerRotateAnim.cancel();
                innerRotateAnim.cancel();
            }
        });
        // The set runs in order. First the circle margin goes from the centred value back to
        // initialLeftMargin over 1600 ms. Then the result alpha goes from 0 to 1 over another 1600
        // ms, 3200 ms in all. On cancel, for example from onDestroy, the listener jumps to the
        // final state: full alpha and the resting margin.
        animatorSet = new AnimatorSet();
        //先加载圈圈动画
        ValueAnimator circleAnim = ValueAnimator.ofInt(circleLayoutParams.leftMargin, initialLeftMargin).setDuration(1600);
        //再更新结果数据
        circleAnim.addUpdateListener(animation -> updateCircleMargin(animation));
        ValueAnimator resultAnim = ValueAnimator.ofFloat(0, 1f).setDuration(1600);
        resultAnim.addUpdateListener(animation -> updateResultAlpha(animation));
        animatorSet.playSequentially(circleAnim, resultAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                circleLayout.setAlpha(1);
                resultLayout.setAlpha(1);
                circleLayoutParams.leftMargin = initialLeftMargin;
                circleLayout.setLayoutParams(circleLayoutParams);
            }
        });
        // The raise-rate animation and the animator set start together and run independently.
        raiseRateText.runRaiseAnimation();
        animatorSet.start();
    }

    /**
     * Stores the stock for the more button and click tracking before animating it in.
     */
    @Override
    public void onStockStarred(StarStock stock) {
        stockName.setText(stock.getStock());
        currentStock = stock;
        startExamAnimation(stock);
    }

    /**
     * Today's count is always set. The history line keeps its text when historyExam is empty;
     * otherwise the value fills the history_examine format string.
     */
    @Override
    public void showTips(String todayExam, String historyExam) {
        examNumText.setNumber(todayExam);
        if (TextUtils.isEmpty(historyExam)) {
            return;
        }
        String historyText = getContext().getResources().getString(R.string.history_examine, historyExam);
        this.historyText.setText(historyText);
    }

    @Override
    public void refreshList() {

    }

    /**
     * Each call inflates a new, unattached view from the error layout.
     */
    @Override
    public View getContentView() {
        return LayoutInflater.from(getContext()).inflate(com.hyphenate.im.R.layout.widget_error_view_new, null, false);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return stockList;
    }

    /**
     * Each call inflates a new, unattached view from the empty layout.
     */
    @Override
    public View getLoadingView() {
        return LayoutInflater.from(getContext()).inflate(com.hyphenate.im.R.layout.widget_empty_view_new, null, false);
    }

    /**
     * The code field and the exam button start the same exam flow and differ only in the event
     * they log. tv_more opens details and logs a stock-card click only once currentStock exists.
     * trackViewOnClick runs for every click, including unmatched ids.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                startExam();
                //诊股首页-股票代码输入框点击次数，点一次表记一次
                SensorsBaseEvent.onEvent("click_zhengu_input");
                break;
            case R.id.tv_more:
                if (currentStock != null) {
                    presenter.openStockDetail(currentStock, "other");
                    trackStockClick(currentStock);
                }
                break;
            case R.id.tv_exam:
                startExam();
                SensorsBaseEvent.onEvent("click_zhengu_button");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Cancels what can outlive the view: the animator set, whose cancel listener resets alpha and
     * margin, both endless rotations, the raise-rate animation and any pending permission-card
     * request. The null checks cover animations that were never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (outerRotateAnim != null) {
            outerRotateAnim.cancel();
        }
        if (innerRotateAnim != null) {
            innerRotateAnim.cancel();
        }
        if (raiseRateText != null) {
            raiseRateText.cancelRaiseAnimation();
        }
        DisposableUtils.dispose(cardDisposable);
    }

    /**
     * Ends the exposure begun in onResume, using the id it returned.
     */
    @Override
    public void onPause() {
        super.onPause();
        FeatureTraceEventKt.featureExposureEnd(exposureId, "zhengu_mainpage_button");
    }

    @Override
    public void onResume() {
        super.onResume();
        exposureId = FeatureTraceEventKt.featureExposureStart("zhengu_mainpage_button");
    }

    /**
     * The search intent is built up front but only started from a permission-card dialog callback.
     * request() is the callback handed to openWithLoginCheck.
     */
    public final void startExam() {
        NBBaseActivity nbActivity = (NBBaseActivity) requireActivity();
        Intent startIntent = SearchActivity.createIntent(getContext(), SearchUsage.AI_EXAMINE, "other");
        StockNavigator.openWithLoginCheck(nbActivity, startIntent, "大数据诊股主页", "立即诊股", new StockNavigator.ActionCallback() {
            @Override
            public void request() {
                // Dropping any earlier request means only the latest response can open a dialog or
                // a page.
                DisposableUtils.dispose(cardDisposable);
                cardDisposable = HttpApiFactory.getNewStockApiV2().fetchCheckPermissionCard().observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<Result<PermissionCardBean>>() {
                    @Override
                    public void onNext(Result<PermissionCardBean> beanResult) {
                        super.onNext(beanResult);
                        // The response is handled on the main thread. The null check on getType
                        // comes before the comparisons, which unbox the Integer. Type 0 shows the
                        // open-type dialog and type 1 the activate-type dialog, and each dialog's
                        // callback starts the search intent. Any other type, a failed result or
                        // missing data opens the main examine page instead.
                        if (beanResult.isNewSuccess() && beanResult.data != null && beanResult.data.getType() != null) {
                            PermissionCardBean cardBean = beanResult.data;
                            Integer type = cardBean.getType();
                            if (type == 0) {
                                new PermissionCardDialog(requireActivity(), PermissionCardDialog.TYPE_OPEN, cardBean, () -> {
                                    startOpenIntent(startIntent);
                                    return null;
                                }).enqueue();
                            } else if (1 == type) {
                                new PermissionCardDialog(requireActivity(), PermissionCardDialog.TYPE_ACTIVATE, cardBean, () -> {
                                    startActivateIntent(startIntent);
                                    return null;
                                }).enqueue();
                            } else {
                                StockNavigator.openZhenguMainPage(nbActivity);
                            }
                        } else {
                            StockNavigator.openZhenguMainPage(nbActivity);
                        }
                    }

                    // An error from the request also falls back to the main examine page.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        StockNavigator.openZhenguMainPage(nbActivity);
                    }
                });
            }
        });
    }

    /**
     * Both this method and startActivateIntent start the same search intent; they differ only in
     * which dialog calls them.
     */
    private void startOpenIntent(Intent intent) {
        startActivity(intent);
    }

    private void startActivateIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Builds a Stock with only market and symbol, which StockUtils uses to derive the type and
     * market parameters of the NativeAppClick event. The code and title come straight from the
     * StarStock.
     */
    public final void trackStockClick(StarStock stock) {
        Stock s = new Stock();
        s.market = stock.market;
        s.symbol = stock.symbol;

        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_zhengu_stockcard")
                .withParam("position", "zhengu_head")
                .withParam("type", StockUtils.getStockType(s))
                .withParam("code", stock.symbol)
                .withParam("title", stock.stock)
                .withParam("market", StockUtils.getCategory(s))
                .track();
    }
}
