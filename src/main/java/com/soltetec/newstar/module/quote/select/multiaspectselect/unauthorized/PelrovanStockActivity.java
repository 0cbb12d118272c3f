/*
 * Shows the bull-bear stock list to users who lack that permission, with the app bar fading in as
 * the page scrolls. onCreate sets the layout, binds views, creates the page trace and builds the
 * views in initView, and only then registers with EventBus; onDestroy releases the adapter and
 * unregisters. The presenter reports its loading state through showLoading, showQuotations,
 * showEmpty and showError, which drive the ProgressContent widget. EventBus delivers permission
 * changes, login results and live stock ticks, and each tick is merged into the adapter's rows by
 * market code.
 */
package com.soltetec.newstar.module.quote.select.multiaspectselect.unauthorized;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.bumptech.glide.load.DecodeFormat;
import com.google.android.material.appbar.AppBarLayout;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.quote.select.multiaspectselect.PelrovanHotStocksDetailActivity;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sina.ggt.sensorsdata.FeatureTraceEvent;

import app.galnolix.GalnoLixPresenter;
import app.galnolix.GalnoLixView;
import app.news2.StockEvent;
import app.data.UserPermissionChangedEvent;
import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;
import app.user.UserHelper;
import app.util.StatusBarUtils;
import app.util2.AppBarUtils;
import app.util2.StockNavigator;
import app.util2.StockUtils;
import webview.WebTitleBarHelper;
import common.BooleanHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for users without BULL_BEAR_STOCK permission. When the permission turns up through an
 * EventBus event, it opens PelrovanHotStocksDetailActivity and finishes itself, so the locked
 * and unlocked screens never stay open together.
 */
public class PelrovanStockActivity extends NBBaseActivity<GalnoLixPresenter> implements GalnoLixView,
    ProgressContent.ProgressItemClickListener {

    /**
     * The intent carries no extras, so the screen needs no input to open.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, PelrovanStockActivity.class);
    }

    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.progress_widget)
    public ProgressContent progressContent;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.btn_copy_wechat)
    public TextView tvAddWechat;

    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.tv_go)
    public ImageView go;

    /**
     * Created in initView and released in onDestroy; live ticks from onStockEvent are merged into
     * its rows.
     */
    public PelrovanStockAdapter adapter;

    /**
     * Created in onCreate so it exists before the first onResume or onPause uses it.
     */
    public FeatureTraceEvent pageTrace;

    @Override
    public GalnoLixPresenter createPresenter() {
        return new GalnoLixPresenter(this);
    }

    /**
     * Logged-out users get the login prompt text and logged-in users without the permission get
     * the other prompt; a logged-in, authorized user keeps whatever text the button already shows.
     */
    public final void updateWechatButton() {
        if (!UserHelper.getInstance().isLogin()) {
            tvAddWechat.setText(getString(R.string.select_stock_login_all_stock_pool));
        } else if (!UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.BULL_BEAR_STOCK)) {
            tvAddWechat.setText(getString(R.string.select_stock_wechat_all_stock_pool));
        }
    }

    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    public void onErrorClick() {
        // The reload's result comes back through showQuotations, showEmpty or showError, which
        // replace the error state.
        presenter.loadDkStocks();
    }

    /**
     * Runs only after ButterKnife.bind, because every view used here is a bound field.
     */
    public final void initView() {
        int transparentColor = getResources().getColor(android.R.color.transparent);
        int blueColor = getResources().getColor(com.hyphenate.im.R.color.common_brand_blue);
        float bannerHeightInPx =
            getResources().getDimensionPixelSize(com.hyphenate.im.R.dimen.common_search_header_height);
        TextView textView = titleBar.getTvTitle();
        textView.setTextColor(0xffffffff);
        textView.setText("多空选股");
        setStatusBarColor2(transparentColor);
        AppBarUtils.setBackgroundColor(appBarLayout, blueColor);

        titleBar.setBgColor(Color.TRANSPARENT);
        titleBar.getTvTitle().setTextColor(0xffffffff);
        WebTitleBarHelper.setupBlankBar(titleBar, this);

        // R.mipmap.go is loaded as an animated GIF decoded in ARGB_8888.
        GlideRequestManagers.getRequestManager(this).asGif()
            .load(R.mipmap.go)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(go);
        // The list is a vertical LinearLayoutManager that is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false));
        adapter = new PelrovanStockAdapter(this);
        recyclerView.setAdapter(adapter);
        progressContent.setProgressItemClickListener(this);

        // Fade the app bar background in as the content scrolls past the header
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Only scrollY is used, together with the header height read once above; AppBarUtils
            // turns these into the app bar alpha.
            AppBarUtils.setBackgroundAlpha(appBarLayout, scrollY, bannerHeightInPx);
        });
        updateWechatButton();
    }


    @Override
    public void showLoading() {
        progressContent.showProgress();
    }

    @Override
    public void showEmpty() {
        progressContent.showEmpty();
    }

    @Override
    public void onRetry() {
    }

    @OnClick(R.id.btn_copy_wechat)
    public void onClickCopyWechat() {
        // Whatever label updateWechatButton set, a tap opens the bull-bear stock page through
        // StockNavigator.
        StockNavigator.openBullBearStock(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before initView, which
        // reads the bound views.
        setContentView(R.layout.activity_unauthorized_multiaspace_stock);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        pageTrace = new FeatureTraceEvent("duokong_icon");
        initView();
        // Registering last means no event handler can run before the adapter exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onUserPermission(UserPermissionChangedEvent event) {
        // The permission is read again from UserPermissionManager rather than from the event; if
        // it is still missing, nothing changes and this screen stays open.
        if (UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.BULL_BEAR_STOCK)) {
            startActivity(PelrovanHotStocksDetailActivity.createIntent(this));
            finish();
        }
    }

    @Subscribe
    public void onLoginSuccess(BooleanHolder booleanHolder) {
        // Both conditions must hold before the unlocked screen opens; in every case the button
        // label is refreshed afterwards, even when finish() has just been called.
        if (booleanHolder.enabled && UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.BULL_BEAR_STOCK)) {
            startActivity(PelrovanHotStocksDetailActivity.createIntent(this));
            finish();
        }
        updateWechatButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release drops the pending refresh callback, so the adapter does not notify after the
        // screen is gone; unregister pairs with the register call in onCreate.
        adapter.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageTrace.onUserInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is traced only for logged-in users, while onPause always reports the page as
        // invisible.
        if (UserHelper.getInstance().isLogin()) {
            pageTrace.onUserVisible();
        }
    }

    @Subscribe
    public void onStockEvent(StockEvent event) {
        // Ticks without a stock are ignored, and a null result from StockUtils.updateQuotation is
        // skipped; the adapter also ignores quotations whose market code is not in the list.
        if (adapter != null && event.stock != null) {
            Quotation quotation = StockUtils.updateQuotation(event.stock, null);
            if (quotation == null) {
                return;
            }
            adapter.updateQuotation(quotation);
        }
    }


    @Override
    public void showQuotations(List<Quotation> quotations) {
        // The content must be shown before the data is set; setNewData also indexes each row by
        // market code so later ticks can find it.
        progressContent.showContent();
        adapter.setNewData(quotations);
    }
}
