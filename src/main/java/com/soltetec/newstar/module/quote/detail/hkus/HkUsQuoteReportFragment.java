/*
 * Shows a paged announcement list for one stock. For stocks where isOtherMarket holds and
 * isBjStock does not, it also adds a header showing the first board-secretary question, and
 * tapping the header opens the Q&A screen. createPresenter reads the stock from the arguments and
 * picks a presenter variant by market. onViewCreated inflates the header and registers for
 * StockEvent, onUserVisible refreshes the header text, and onDestroyView unregisters. The header
 * request casts presenter to StockAnnouncementPresenter, which is the only type createPresenter
 * returns.
 */
package com.soltetec.newstar.module.quote.detail.hkus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorneza.data.Stock;
import com.hyphenate.im.R;
import com.soltetec.newstar.module.quote.normeto.NormeToQAActivity;
import com.sina.ggt.httpprovider.data.BoardSecretarys;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.base.arch.ResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.uber.autodispose.AutoDispose;

import app.webview.WebViewActivityUtil;

import app.util.CollectionUtils;

import delegate.BaseQuoteDelegate;
import app.news.item.NewsItemDelegate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.quote3.BaseLoadMorePresenter;
import app.quote3.StockAnnouncementPresenter;

import app.ext.ViewExtKt;

import app.util2.StockUtils;

import app.news2.StockEvent;

import app.stock.format.StockFormatter;

import eventbus.EventBusHelper;

import kotlin.Unit;

public class HkUsQuoteReportFragment extends BaseLoadMoreFragment {

    public Stock stock;
    /**
     * Only set for stocks that pass the market check in onViewCreated, and setContentText
     * dereferences it without a null check.
     */
    public View secretaryTitleView;

    public static HkUsQuoteReportFragment newInstance(Stock stock) {
        HkUsQuoteReportFragment fragment = new HkUsQuoteReportFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("stock_data", stock);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockEvent(StockEvent event) {
        // Copies only the name, and only when the event refers to the same valid stock, so the
        // stock object held here stays the one shared with the presenter.
        if (StockUtils.isSameValidItem(event, stock)) {
            stock.name = event.stock.name;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusHelper.register(this);
        // This must stay identical to the check in onUserVisible, because requestSecretary writes
        // into the header that is inflated only here.
        if (StockFormatter.isOtherMarket(stock.exchange) && !StockUtils.isBjStock(stock)) {
            secretaryTitleView = inflateTitleView(com.nortevio.silver.R.layout.layout_board_secretary_title);
            ViewExtKt.setDebouncedClick(secretaryTitleView, this::openSecretaryQa);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Runs on every visibility change, so the header is refetched each time the tab is shown.
        if (StockFormatter.isOtherMarket(stock.exchange) && !StockUtils.isBjStock(stock)) {
            requestSecretary();
        }
    }

    /**
     * Fetches the board-secretary list, delivers it on the main thread, and auto-disposes with
     * this fragment's lifecycle. A successful result with a non-empty list shows the first item's
     * problem statement. Anything else shows the "暂无问答数据" placeholder. An error only reaches
     * super.onError, so the header keeps its previous text.
     */
    public final void requestSecretary() {
        ((StockAnnouncementPresenter) presenter).getBoardSecretarys()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ResultObserver<Result<BoardSecretarys>>() {
                    @Override
                    public void onNext(Result<BoardSecretarys> result) {
                        super.onNext(result);
                        if (result.isNewSuccess() && !CollectionUtils.isEmpty(result.data.getList())) {
                            setContentText(result.data.getList().get(0).getProblemStatement());
                        } else {
                            setContentText("暂无问答数据");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public final void setContentText(String text) {
        TextView tvTitle = secretaryTitleView.findViewById(R.id.tv_content);
        tvTitle.setText(text);
    }

    /**
     * Declared to return Unit so it fits the handler type that setDebouncedClick takes as a method
     * reference.
     */
    private Unit openSecretaryQa(View view) {
        NormeToQAActivity.Companion.start(requireContext(), stock);
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated, so name updates stop once the view is
        // gone.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onNewsClick(Object data) {
        if (data instanceof HkUsQuoteNews && stock != null && getActivity() != null) {
            HkUsQuoteNews news = (HkUsQuoteNews) data;
            // Unlike the news tab, this builds an announcement detail intent.
            getActivity().startActivity(WebViewActivityUtil.buildAnnouncementDetailIntent(getActivity(), news, stock));
        }
    }

    @Override
    public BaseLoadMorePresenter createPresenter() {
        stock = getArguments().getParcelable("stock_data");
        // Stocks where isOtherMarket holds get the presenter built with the extra argument 1; all
        // others use the two-argument form.
        return StockFormatter.isOtherMarket(stock.exchange)
                ? new StockAnnouncementPresenter(this, stock, 1)
                : new StockAnnouncementPresenter(this, stock);
    }

    @Override
    public BaseQuoteDelegate createModel() {
        return new NewsItemDelegate();
    }
}
