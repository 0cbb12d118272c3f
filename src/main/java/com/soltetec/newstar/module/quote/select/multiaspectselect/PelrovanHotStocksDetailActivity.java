/*
 * Runs the hot-stock screen. onCreate binds views, builds the data provider and the three-column
 * list, wires the filter boxes and asks the presenter for the first load. Each page passed to
 * onDataLoaded is appended, quote subscriptions are renewed for the rows on screen, and the
 * progress pane switches between empty and content. An idle scroll renews subscriptions, and one
 * that ends within two rows of the end requests another page. Between onResume and onPause,
 * StockEvents from EventBus are merged into the provider, which batches the redraw.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.lorneza.data.Stock;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.support.widget.OrientationsRecyclerView;
import com.soltetec.newstar.support.widget.RedCheckBox;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.util.List;

import app.pelrovan.LinearLayoutManagerFactory;
import app.pelrovan.PelrovanHotStocksPresenter;
import app.pelrovan.PelrovanPresenterBase;
import app.news2.StockEvent;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util2.StockUtils;
import app.webview.WebViewActivityUtil;
import app.dialog8.AssistantDialog;
import mvp.BaseView;
import home.feed.WebLoginNavigator;
import webview.WebTitleBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hot-stock list screen with three filter boxes. mPresenter loads pages and manages quote
 * subscriptions; dataProvider holds the rows shown by the list's adapters.
 */
public class PelrovanHotStocksDetailActivity extends NBBaseActivity<PelrovanHotStocksPresenter>
    implements BaseView, ProgressContent.ProgressItemClickListener, PelrovanDataProvider.ActivityCallback,
    RedCheckBox.OnCheckChangeListener {

  @BindView(R.id.title_bar)
  public TitleBar titleBar;

  @BindView(R.id.pc)
  public ProgressContent progressContent;

  @BindView(R.id.orv)
  public OrientationsRecyclerView orientationsRecyclerView;

  @BindView(R.id.cb_whfl)
  public RedCheckBox redCheckBoxHeavyVolume;

  @BindView(R.id.cb_zjlr)
  public RedCheckBox redCheckBoxCapitalInflow;

  @BindView(R.id.cb_dtqs)
  public RedCheckBox redCheckBoxBullMarket;

  public static Intent createIntent(Context context) {
    return new Intent(context, PelrovanHotStocksDetailActivity.class);
  }

  public Unbinder unbinder;

  /**
   * Set in onResume and cleared in onPause, next to the EventBus register and unregister calls.
   */
  public boolean inForeground;

  public PelrovanDataProvider dataProvider;

  /**
   * getThirdManager() is the manager whose visible range is passed to the presenter for
   * subscriptions.
   */
  public LinearLayoutManagerFactory layoutHelper;

  @Override
  public void onAddOptional(Quotation quotation) {
    // Shows the added message and records the tap. The Stock carries only the market, from which
    // trackAddOptional derives type and category.
    ToastUtil.showToast(NBApplication.getInstance().getResources().getString(R.string.text_added));
    Stock stock = new Stock();
    stock.market = quotation.market;
    trackAddOptional(quotation, stock);
  }

  public final void initRecyclerView() {
    dataProvider = new PelrovanDataProvider();
    dataProvider.setListener(this);
    layoutHelper = new LinearLayoutManagerFactory(getApplicationContext());
    orientationsRecyclerView.bindData(dataProvider, layoutHelper);
    //监听滚动状态，处理刷新
    orientationsRecyclerView.addScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // On every idle state, re-subscribe quotes for the rows now on screen. inForeground tells
          // the presenter whether the activity is between onResume and onPause.
          presenter.subscribeVisibleQuotes(inForeground, dataProvider.getQuotes(),
              (LinearLayoutManager) layoutHelper.getThirdManager());
        }
        // Subscription runs before this check, so visible quotes are renewed even while a page
        // loads; only the next-page request is skipped.
        if (presenter.isLoading()) {
          return;
        }
        if (dataProvider != null && dataProvider.getDisplayCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
          LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
          int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
          // For example, 20 quotes give a display count of 21. When the last visible position is
          // 19, 21 - 19 = 2, so the next page is requested.
          if (dataProvider.getDisplayCount() - lastVisibleItemPosition <= 2) {
            requestNextPage();
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  public void requestNextPage() {
      // Makes the same presenter call as the first load and retry; no page argument is passed from
      // here.
      presenter.onRefresh();
  }

  public final ImageView getLoadingImage() {
    if (orientationsRecyclerView == null) {
      return null;
    }

    // Searches the left title list for the footer's refresh image. It returns null when no such
    // view is attached, for example while the list is empty and has no footer.
    View loadMoreView = orientationsRecyclerView.getLeftTitleRecyclerView()
        .findViewById(com.hyphenate.im.R.id.iv_refresh_foot);
    return loadMoreView != null ? (ImageView) loadMoreView : null;
  }

  public final void refreshData() {
    // Emptying the provider first means onDataLoaded appends the reload to a blank list.
    dataProvider.clearAll();
    presenter.onRefresh();
  }

  /**
   * 筛选回调
   **/
  @Override
  public void onCheckChanged(RedCheckBox redCheckBox) {
    // Defaults to 2, so any box other than the first two ids maps to the third filter;
    // toggleCheckBox uses the same 0, 1, 2 order.
    int position = 2;
    if (redCheckBox.getId() == R.id.cb_whfl) {
      position = 0;
    } else if (redCheckBox.getId() == R.id.cb_zjlr) {
      position = 1;
    }
    // isChecked already reflects the new state when this callback runs.
    presenter.setFilter(this, position, redCheckBox.isChecked());
  }

  public void toggleCheckBox(int position) {
    if (position == 0) {
      redCheckBoxHeavyVolume.setCheckState(!redCheckBoxHeavyVolume.isChecked());
    } else if (position == 1) {
      redCheckBoxCapitalInflow.setCheckState(!redCheckBoxCapitalInflow.isChecked());
    } else if (position == 2) {
      redCheckBoxBullMarket.setCheckState(!redCheckBoxBullMarket.isChecked());
    }
  }

  public void showLoading5() {
    showLoadingAnimation();
  }

  public void hideLoading5() {
    hideLoadingAnimation();
  }

  public void resetAndRefresh() {
    // The page state is reset before the list is cleared and the reload is requested.
    requestFirstPage();
    refreshData();
  }

  @OnClick(R.id.tv_question)
  /**
   * 问号点击
   **/
  public void onQuestionClick(View view) {
    startActivity(WebViewActivityUtil.buildWelmeVanExplainIntent(this, "多空选股", "bullAndBear"));
  }

  public void showLoadingAnimation() {
    if (getLoadingImage() == null) {
      return;
    }
    getLoadingImage().setVisibility(View.VISIBLE);
    getLoadingImage().setImageResource(com.hyphenate.im.R.drawable.anim_loading);
    // The cast depends on anim_loading, just set above, being an animation drawable.
    AnimationDrawable animation = (AnimationDrawable) getLoadingImage().getDrawable();
    // The isRunning check avoids restarting an animation that is already playing when loading is
    // shown twice.
    if (!animation.isRunning()) {
      animation.start();
    }
  }

  public void hideLoadingAnimation() {
    if (getLoadingImage() == null) {
      return;
    }

    Drawable drawable = getLoadingImage().getDrawable();
    if (drawable != null && drawable instanceof AnimationDrawable) {
      AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
      if (animationDrawable.isRunning()) {
        animationDrawable.stop();
      }
    }
    // INVISIBLE keeps the footer's space, so the list does not shift when loading ends.
    getLoadingImage().setVisibility(View.INVISIBLE);
  }

  @Override
  public void onOpenDetail(Quotation quotation) {
    // Opens the detail screen with a Stock copied from the quotation, plus a fixed source tag.
    startActivity(QuotationDetailActivity.buildIntent(this,
        StockUtils.fromQuotationCopy(quotation), "xuangu_dkxg"));
  }

  public final void requestFirstPage() {
    presenter.resetPage();
  }

  public void showQuestionDialog() {
    new AssistantDialog(this).show();
  }

  public void trackDuokong(String position) {
    WebLoginNavigator.navigate(this, 13, "click_duokong_button");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_multia_spect_hot_stocks_detail);
    StatusBarUtils.setStatusBar(this);
    // Views must be bound before initView, which reads the bound fields.
    unbinder = ButterKnife.bind(this);
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
    // The view fields are null after unbind; clearAll works only on the provider and its adapters.
    dataProvider.clearAll();
  }

  public final void initView() {
    titleBar.getTvTitle().setTextColor(Color.WHITE);
    titleBar.setTitleBarBgColor(Color.TRANSPARENT);
    WebTitleBarHelper.setupBlankBar(titleBar, this);
    initRecyclerView();
    bindCheckBoxListeners();
    progressContent.setProgressItemClickListener(this);
    // Starts the first load once the list, filters and retry listener are ready.
    presenter.onRefresh();
  }

  @Override
  public void onRetry() {
    // Shows the spinner before asking the presenter again.
    progressContent.showProgress();
    presenter.onRefresh();
  }

  public void showContent() {
    progressContent.showContent();
  }

  public void showLoadingContent() {
    progressContent.showProgress();
  }

  public void showEmpty() {
    progressContent.showEmpty();
  }

  public void onLoadingComplete() {

  }

  public void showError() {
    progressContent.showError();
  }

  @Override
  public void onPause() {
    super.onPause();
    // StockEvents posted while the screen is paused are not received, so rows keep their last
    // values until new events arrive after resume.
    EventBus.getDefault().unregister(this);
    inForeground = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
    inForeground = true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStockEvent(StockEvent event) {
    // Events can arrive before initRecyclerView has run, or without a stock; both cases are
    // ignored.
    if (dataProvider == null || event.stock == null) {
      return;
    }
    // Builds a Quotation from the event's stock; a null result leaves nothing to merge.
    Quotation quotation = StockUtils.updateQuotation(event.stock, null);
    if (quotation == null) {
      return;
    }
    // Only quotes already in the provider change, and the provider batches the redraw.
    dataProvider.updateQuotation(quotation);
  }

  public final void trackAddOptional(Quotation quotation, Stock stock) {
    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withElementContent("add_optional")
        .withParam("select_source", "duokong")
        .withParam("source", "xuangu_dkxg")
        .withParam("type", StockUtils.getStockType(stock))
        .withParam("market", StockUtils.getCategory(stock))
        .withParam("title", quotation.name)
        .withParam("code", quotation.code)
        .track();
  }

  @Override
  public PelrovanHotStocksPresenter createPresenter() {
    // The presenter receives this activity as its view.
    return new PelrovanHotStocksPresenter(new PelrovanPresenterBase(), this);
  }

  public void onDataLoaded(List<Quotation> quotations) {
    dataProvider.addQuotes(quotations);
    // Subscriptions are renewed after the append, so rows that just became visible are included.
    presenter.subscribeVisibleQuotes(inForeground, dataProvider.getQuotes(),
        (LinearLayoutManager) layoutHelper.getThirdManager());
    updateEmptyState();
  }

  public final void updateEmptyState() {
    // Picks the empty or the content pane from the provider's display count.
    if (dataProvider.getDisplayCount() == 0) {
      progressContent.showEmpty();
    } else {
      progressContent.showContent();
    }
  }

  //绑定筛选器
  public final void bindCheckBoxListeners() {
    // This activity is the single listener for all three boxes; onCheckChanged tells them apart by
    // view id.
    redCheckBoxHeavyVolume.setRedCheckBoxClickListener(this);
    redCheckBoxCapitalInflow.setRedCheckBoxClickListener(this);
    redCheckBoxBullMarket.setRedCheckBoxClickListener(this);
  }
}
